// Stand-in for the Huawei ads SDK (an ad service, not rebuilt here).
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    String getTitle();

    List<ImageInfo> getImageInfos();

    int getCreativeType();

    boolean isValid();

    boolean isExpired();

    boolean isClicked();
}
