/*
 * Holds an openId, accessToken and thirdType, plus a nickname and HeadImgUrl that only their
 * setters fill.
 */
package com.dorvatia.model;

import function.model.BaseModel;

public class ThirdPartyBean extends BaseModel {

    private String nickname;
    private String accessToken;
    private String HeadImgUrl;
    private String openId;
    private String thirdType;

    /**
     * Leaves every field null, so all values must come through setters.
     */
    public ThirdPartyBean() {
    }

    /**
     * Sets only openId, accessToken and thirdType; nickname and HeadImgUrl stay null until their
     * setters run.
     */
    public ThirdPartyBean(String openId, String accessToken, String thirdType) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.thirdType = thirdType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The field name starts with a capital H, so the parameter headImgUrl does not shadow it and
     * the assignment needs no this prefix.
     */
    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
