package org.garlebex.hms.media;

/**
 * The native banner: BannerLoader for Constants.NATIVE_BANNER_POS_ID.
 */
public class NativeBannerLoader extends BannerLoader {
    /**
     * Read once in init; later changes to the constant do not move the slot.
     */
    @Override
    protected String getPosId() {
        return Constants.NATIVE_BANNER_POS_ID;
    }
}
