/*
 * Holds one banner entry and passes its image address to the banner view through getXBannerUrl,
 * which returns bannerUrl. Apart from that override, every method only gets or sets its own field
 * without checks. id is an int, so it reads 0 until it is set.
 */
package com.dorvatia.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * Banner item for the banner component, built on SimpleBannerInfo. It holds the link, the icon and
 * the "top" ranking fields, all as Strings.
 */
public class XBannerBean extends SimpleBannerInfo {

    private String advertisingFlag;

    private String bannerUrl;

    private String iconUrl;
    private int id;
    /**
     * 外部链接
     */
    private String outLink;
    /**
     * 标题
     */
    private String title;

    /**
     * top名称
     */
    private String topName;

    /**
     * top期数
     */
    private String topPeriodsNumber;

    /**
     * top类型
     */

    private String topType;

    /**
     * topUnid and topUuid are two separate String fields, and nothing here links or checks them
     * against each other.
     */
    private String topUnid;

    private String topUuid;
    /**
     * 类型
     */
    private String type;

    public String getAdvertisingFlag() {
        return advertisingFlag;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getOutLink() {
        return outLink;
    }

    public String getTitle() {
        return title;
    }

    public String getTopName() {
        return topName;
    }

    public String getTopPeriodsNumber() {
        return topPeriodsNumber;
    }

    public String getTopType() {
        return topType;
    }

    public String getTopUnid() {
        return topUnid;
    }

    public String getTopUuid() {
        return topUuid;
    }

    public String getType() {
        return type;
    }


    /**
     * The banner asks each SimpleBannerInfo for its image source through this method. Here it
     * returns bannerUrl as an Object, so a null bannerUrl gives a null source, and returning
     * another field would change the image for every item.
     */
    @Override
    public Object getXBannerUrl() {
        return bannerUrl;
    }

    public void setAdvertisingFlag(String advertisingFlag) {
        this.advertisingFlag = advertisingFlag;
    }

    /**
     * This also changes what getXBannerUrl returns, since both use this field.
     */
    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public void setTopPeriodsNumber(String topPeriodsNumber) {
        this.topPeriodsNumber = topPeriodsNumber;
    }

    public void setTopType(String topType) {
        this.topType = topType;
    }

    public void setTopUnid(String topUnid) {
        this.topUnid = topUnid;
    }

    public void setTopUuid(String topUuid) {
        this.topUuid = topUuid;
    }

    public void setType(String type) {
        this.type = type;
    }


}
