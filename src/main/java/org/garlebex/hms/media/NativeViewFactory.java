package org.garlebex.hms.media;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.PPSNativeView;

/**
 * Builds ad views from the layouts in res/layout, found by name.
 */
public class NativeViewFactory {
    /**
     * Inflates zhexin_native_big_img for parent, not attached to it: a PPSNativeView root with the
     * ad's first image and its title, registered with the ad.
     */
    public static View createBigImg4InterstitialAdView(INativeAd ad, ViewGroup parent) {
        // The cast needs the layout's root to be a PPSNativeView; false leaves adding the view to
        // the caller.
        PPSNativeView adView = (PPSNativeView) LayoutInflater.from(parent.getContext())
                .inflate(HMSMediaManager.getResourceLayout("zhexin_native_big_img"), parent, false);
        ImageView imageView = adView.findViewById(HMSMediaManager.getResourceId("zhexin_ad_image"));
        // Needs at least one image; BannerLoader checks for one before calling.
        imageView.setImageURI(Uri.parse(ad.getImageInfos().get(0).getUrl()));
        TextView titleView = adView.findViewById(HMSMediaManager.getResourceId("zhexin_ad_title"));
        titleView.setText(ad.getTitle());
        adView.register(ad);
        return adView;
    }
}
