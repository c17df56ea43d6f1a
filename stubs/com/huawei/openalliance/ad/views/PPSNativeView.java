// Stand-in for the Huawei ads SDK's native ad view (an ad service, not rebuilt here): a LinearLayout
// that marks its registered ad clicked when it is clicked.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class PPSNativeView extends LinearLayout {
    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd ad) {
        setOnClickListener((View.OnClickListener) ad);
    }
}
