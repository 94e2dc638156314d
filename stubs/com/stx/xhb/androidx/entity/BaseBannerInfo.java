/** Stand-in for XBanner's BaseBannerInfo (not served): a banner model with an image and a title. */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
