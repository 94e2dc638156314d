/*
 * Describes one slide of the home banner. Extending SimpleBannerInfo lets the XBanner library take
 * the slide's image from getXBannerUrl.
 */
package com.dorvatia.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * 首页新版轮播图的一项；asId 是内容 id 的文字
 */
public class XBannerBeanNew extends SimpleBannerInfo {
    private String iconUrl;
    private String title;
    private int type;
    private String contentType;
    private String asId;
    private String link;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getContentType() {
        return contentType;
    }

    public String getAsId() {
        return asId;
    }

    public String getLink() {
        return link;
    }

    /**
     * The banner library loads this value as the slide image, so iconUrl is what the slide shows,
     * while title, type and link are only carried for the caller.
     */
    @Override
    public Object getXBannerUrl() {
        return iconUrl;
    }
}
