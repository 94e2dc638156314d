/*
 * Holds one search result: identifiers, a title and content type, author fields prefixed cultural,
 * source and release details, plus three flags. All values come in and go out through one-field
 * getters and setters with no checks, so the object mirrors whatever was set.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * Intro : 用户搜索
 */

public class SearchResultBean extends BaseModel {

    /**
     * id : 2
     * contentId : 32
     * type : 1
     * title : 名片：《人民的农业》系列专著发布
     * contentType : 1
     * timeStamp : 0
     */

    private int id;
    /**
     * id and contentId are separate int fields that both default to 0; nothing here links one to
     * the other.
     */
    private int contentId;
    /**
     * type and contentType are kept as strings, so comparing them with numeric codes needs string
     * comparison or parsing by the caller.
     */
    private String type;
    private String title;
    private String contentType;
    /**
     * timeStamp and releaseTime are text rather than numbers, so no time arithmetic or format
     * check happens in this class.
     */
    private String timeStamp;
    private String word;
    private String videoUpload;
    private String culturalAvatar;
    private String culturalName;
    private String culturalSignature;
    /**
     * culturalUserId is an int here, reading 0 when unset, unlike the String field of the same
     * name in UserBean.
     */
    private int culturalUserId;
    /**
     * isFlag has no initial value, so getFlag returns null until setFlag runs; unboxing it to
     * boolean before then throws NullPointerException.
     */
    private Boolean isFlag;
    private String iconUrl;
    private String originalTitle;
    private String releaseTime;
    private String sourceLink;
    private String sourceName;
    /**
     * openFlag is a primitive boolean, so it reads false by default and can never be null, unlike
     * isFlag and isShowDelete.
     */
    private boolean openFlag;

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getVideoUpload() {
        return videoUpload;
    }

    public void setVideoUpload(String videoUpload) {
        this.videoUpload = videoUpload;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public Boolean getFlag() {
        return isFlag;
    }

    public void setFlag(Boolean flag) {
        this.isFlag = flag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCulturalUserId() {
        return culturalUserId;
    }

    public void setCulturalUserId(int culturalUserId) {
        this.culturalUserId = culturalUserId;
    }

    public String getCulturalSignature() {
        return culturalSignature;
    }

    public void setCulturalSignature(String culturalSignature) {
        this.culturalSignature = culturalSignature;
    }

    public String getCulturalName() {
        return culturalName;
    }

    public void setCulturalName(String culturalName) {
        this.culturalName = culturalName;
    }

    public String getCulturalAvatar() {
        return culturalAvatar;
    }

    public void setCulturalAvatar(String culturalAvatar) {
        this.culturalAvatar = culturalAvatar;
    }

    /**
     * isShowDelete sits among the methods but is an ordinary instance field; it starts false, so a
     * new result reads as not showing delete until setShowDelete changes it.
     */
    private Boolean isShowDelete = false;

    public Boolean getShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(Boolean showDelete) {
        isShowDelete = showDelete;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getWord() {
        return word;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
