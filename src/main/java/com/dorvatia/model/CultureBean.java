/*
 * Holds one cultural profile: its counts, identifiers and two boxed flags that start as false,
 * exposed only through getters and setters. isFlag is reached through two accessor pairs,
 * getFlag/setFlag and getIsFlag/setIsFlag, and all four touch the same field. focusFlag is an int
 * kept apart from isFollow, and nothing here keeps the two in step.
 */
package com.dorvatia.model;

import function.model.BaseModel;

public class CultureBean extends BaseModel {
    /**
     * An int, so it reads 0 until setCount is called.
     */
    private int count;

    private String culturalAvatar;

    private int culturalId;

    private String culturalName;

    private String culturalSignature;

    private int culturalUserId;


    /**
     * Independent of isFollow; changing one leaves the other as it was.
     */
    private int focusFlag;

    private String headImg;

    private int id;

    private String name;

    private String signature;

    private String title;

    private int type;

    /**
     * Declared above its field, which Java allows; it returns the same value as getIsFlag.
     */
    public Boolean getFlag() {
        return isFlag;
    }

    private Boolean isFlag =false;
    private Boolean isFollow =false;

    public Boolean getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(Boolean isFlag) {
        this.isFlag = isFlag;
    }

    public Boolean getFollow() {
        return isFollow;
    }

    public void setFollow(Boolean follow) {
        isFollow = follow;
    }

    public void setFlag(Boolean flag) {
        isFlag = flag;
    }

    public int getCount() {
        return count;
    }


    public void setCount(int count) {
        this.count = count;
    }



    public String getCulturalAvatar() {
        return culturalAvatar;
    }

    public void setCulturalAvatar(String culturalAvatar) {
        this.culturalAvatar = culturalAvatar;
    }

    public int getCulturalId() {
        return culturalId;
    }
    public void setCulturalId(int culturalId) {
        this.culturalId = culturalId;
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

    public int getFocusFlag() {
        return focusFlag;
    }

    public void setFocusFlag(int focusFlag) {
        this.focusFlag = focusFlag;
    }


    public String getHeadImg() {
        return headImg;
    }


    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
