package org.garlebex.hms.media;

/** The device type that the loaders pass to the ad SDK with each request. */
public class DeviceType {
    /**
     * The only type defined; both loaders send it with every request.
     */
    public static final int PHONE = 4;
}
