/*
 * Carries one content item for a list: its title, author details, media links, counters and two
 * flags, behind plain getters and setters. Counters such as collects, comments, ups and views are
 * Strings rather than numbers, so callers must parse them. Only culturalUserId and id are ints.
 * The two lists and every String field are null until set, while the two boolean flags read false.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.util.ArrayList;

public class CultureMostBean extends BaseModel {


    /**
     * A String, not a boolean, so checks against it compare whatever text the caller stored.
     */
    private String advertisingFlag;
    private String bannerUrl;
    private String collects;
    private String comments;
    private String contentType;
    private String culturalAvatar;
    private String culturalName;
    private String culturalSignature;
    /**
     * Reads 0 until set, because it is an int field.
     */
    private int culturalUserId;
    private String iconUrl;
    private int id;
    private String outLink;
    private String releaseTime;
    private String sourceName;
    private String time;
    private String title;
    private String ups;
    private String videoUpload;
    private String views;

    /**
     * Kept by reference: setCoverList stores the caller's list and getCoverList returns that same
     * object, so changes through either are shared. It is null until set.
     */
    private ArrayList<String> coverList;

    /**
     * Shares coverList's reference behaviour and is null until setFileUpload is called.
     */
    private ArrayList<String> fileUpload;
    /**
     * These primitive flags default to false and cannot hold null, unlike the Boolean flags in the
     * other beans.
     */
    private boolean isFlag;
    private boolean view_on_off;

    /**
     * The accessor names keep the field's underscores, giving isView_on_off and setView_on_off.
     */
    public boolean isView_on_off() {
        return view_on_off;
    }

    public void setView_on_off(boolean view_on_off) {
        this.view_on_off = view_on_off;
    }

    public boolean isIsFlag() {
        return isFlag;
    }

    public void setIsFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }


    public String getAdvertisingFlag() {
        return advertisingFlag;
    }

    public void setAdvertisingFlag(String advertisingFlag) {
        this.advertisingFlag = advertisingFlag;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getCollects() {
        return collects;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCulturalAvatar() {
        return culturalAvatar;
    }

    public void setCulturalAvatar(String culturalAvatar) {
        this.culturalAvatar = culturalAvatar;
    }

    public String getCulturalName() {
        return culturalName;
    }

    public void setCulturalName(String culturalName) {
        this.culturalName = culturalName;
    }

    public String getCulturalSignature() {
        return culturalSignature;
    }

    public void setCulturalSignature(String culturalSignature) {
        this.culturalSignature = culturalSignature;
    }

    public int getCulturalUserId() {
        return culturalUserId;
    }

    public void setCulturalUserId(int culturalUserId) {
        this.culturalUserId = culturalUserId;
    }


    public ArrayList<String> getCoverList() {
        return coverList;
    }

    public void setCoverList(ArrayList<String> coverList) {
        this.coverList = coverList;
    }


    public ArrayList<String> getFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(ArrayList<String> fileUpload) {
        this.fileUpload = fileUpload;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public String getVideoUpload() {
        return videoUpload;
    }

    public void setVideoUpload(String videoUpload) {
        this.videoUpload = videoUpload;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
