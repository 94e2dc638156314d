/** Stand-in for XBanner's SimpleBannerInfo (not served): a banner model base whose title is null unless a subclass gives one. */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
