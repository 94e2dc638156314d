/*
 * Holds the header data for one cultural user's page: name, avatar, signature, a focus flag and
 * totals, with plain getters and setters. The count and both totals are stored as Strings, so
 * callers must parse them before doing arithmetic. culturalUserId is the only int field.
 */
package com.dorvatia.model;

import function.model.BaseModel;

public class CultureHomeBean extends BaseModel {
    private String count;
    private String culturalAvatar;
    private String culturalName;
    private String culturalSignature;
    private int culturalUserId;
    /**
     * A primitive, so it reads false until set and can never be null. Its accessors carry a
     * doubled "Is": isIsFocusCultural and setIsFocusCultural.
     */
    private boolean isFocusCultural;
    private String totalContent;
    private String totalUps;

    public String getCount() {
        return count;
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

    public String getTotalContent() {
        return totalContent;
    }

    public String getTotalUps() {
        return totalUps;
    }

    public boolean isIsFocusCultural() {
        return isFocusCultural;
    }

    public void setCount(String count) {
        this.count = count;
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

    public void setIsFocusCultural(boolean isFocusCultural) {
        this.isFocusCultural = isFocusCultural;
    }

    public void setTotalContent(String totalContent) {
        this.totalContent = totalContent;
    }

    public void setTotalUps(String totalUps) {
        this.totalUps = totalUps;
    }
}
