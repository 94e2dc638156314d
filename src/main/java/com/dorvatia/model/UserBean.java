/*
 * Holds one user profile: area, the cultural-prefixed name, avatar, signature and id, sex,
 * telPhone, three count fields, three capitalised name fields and an openFlag. Each accessor reads
 * or writes a single field unchanged, so the bean carries only what it was given.
 */
package com.dorvatia.model;

import function.model.BaseModel;

public class UserBean  extends BaseModel {
    /**
     *
     * {
     * "area":"",
     * "culturalAvatar":"",
     * "culturalName":"12345678",
     * "culturalSignature":"tomorrow is another day",
     * "culturalUserId":500,
     * "sex":0,
     * "telPhone":"",
     * "userCommentCount":"",
     * "userFocusCount":"",
     * "userLikeCount":""
     *
     * }
     */


    private String area;
    private String culturalAvatar;
    private String culturalName;
    private String culturalSignature;
    /**
     * culturalUserId is a String here, while SearchResultBean keeps a field of the same name as
     * int, so passing the value between them needs conversion.
     */
    private String culturalUserId;
    /**
     * sex is the only int field and reads 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int sex;
    private String telPhone;
    /**
     * userCommentCount, userFocusCount and userLikeCount are strings, so they need parsing before
     * any arithmetic and may be null or empty.
     */
    private String userCommentCount;
    private String userFocusCount;
    private String userLikeCount;
    /**
     * WCName, WBName and QQName start with capitals, and their accessors keep that spelling as
     * getWCName, getWBName and getQQName.
     */
    private String WCName;
    private String WBName;
    private String QQName;
    /**
     * openFlag is a boxed Boolean starting at false; setOpenFlag(null) is stored as given, after
     * which unboxing getOpenFlag() throws NullPointerException.
     */
    private Boolean openFlag = false;

    public String getArea() {
        return area;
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

    public String getCulturalUserId() {
        return culturalUserId;
    }

    public Boolean getOpenFlag() {
        return openFlag;
    }

    public String getQQName() {
        return QQName;
    }

    public int getSex() {
        return sex;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getUserCommentCount() {
        return userCommentCount;
    }

    public String getUserFocusCount() {
        return userFocusCount;
    }

    public String getUserLikeCount() {
        return userLikeCount;
    }

    public String getWBName() {
        return WBName;
    }

    public String getWCName() {
        return WCName;
    }

    public void setArea(String area) {
        this.area = area;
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

    public void setCulturalUserId(String culturalUserId) {
        this.culturalUserId = culturalUserId;
    }

    public void setOpenFlag(Boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setQQName(String QQName) {
        this.QQName = QQName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setUserCommentCount(String userCommentCount) {
        this.userCommentCount = userCommentCount;
    }

    public void setUserFocusCount(String userFocusCount) {
        this.userFocusCount = userFocusCount;
    }

    public void setUserLikeCount(String userLikeCount) {
        this.userLikeCount = userLikeCount;
    }

    public void setWBName(String WBName) {
        this.WBName = WBName;
    }

    public void setWCName(String WCName) {
        this.WCName = WCName;
    }
}
