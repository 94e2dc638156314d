/*
 * Carries one collected item's display data as fields with matching getters and setters and no
 * other behaviour. Title and type start as empty strings and the three boxed flags start as false,
 * so they read as non-null until a setter passes null. Every other reference field stays null
 * until it is set.
 */
package com.dorvatia.model;

import function.model.BaseModel;

public class CollectBean extends BaseModel {
    private int id;
    /**
     * Starts non-null, but setTitle and setType store whatever they receive, including null, with
     * no check.
     */
    private String title ="";
    private String type ="";
    private String iconUrl;
    private String  sourceName;
    private String createUser;
    private String  description;
    private String time;
    private String  comments;
    private String culturalName;
    private String culturalAvatar;
    private String culturalSignature;
    /**
     * An int, so it reads 0 when never set, while the String fields around it read null.
     */
    private int culturalUserId;
    private String url;
    /**
     * isSelect, isShow and isFlag are independent, and no setter changes any field but its own.
     * Each getter returns the boxed value, so unboxing one into a boolean after a null was set
     * throws NullPointerException.
     */
    private Boolean isSelect =false;
    private String channelId;
    private Boolean isShow =false;
    private Boolean isFlag =false;

    public String getChannelId() {
        return channelId;
    }

    public String getComments() {
        return comments;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCulturalAvatar() {
        return culturalAvatar;
    }

    public String getCulturalName() {
        return culturalName;
    }

    public String getCulturalSignature() {
        return culturalSignature;
    }

    public int getCulturalUserId() {
        return culturalUserId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads isFlag under a name without the "is" prefix; setFlag is its matching setter.
     */
    public Boolean getFlag() {
        return isFlag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public Boolean getShow() {
        return isShow;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCulturalAvatar(String culturalAvatar) {
        this.culturalAvatar = culturalAvatar;
    }

    public void setCulturalName(String culturalName) {
        this.culturalName = culturalName;
    }

    public void setCulturalSignature(String culturalSignature) {
        this.culturalSignature = culturalSignature;
    }

    public void setCulturalUserId(int culturalUserId) {
        this.culturalUserId = culturalUserId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(Boolean flag) {
        isFlag = flag;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
