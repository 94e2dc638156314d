/*
 * Read-only data for one followed account.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 关注的文旅号；count 是粉丝数
 */
public class FollowBean extends BaseModel {
    private int culturalId;
    private String headImg;
    private String name;
    private String signature;
    /**
     * Kept as a String, so using the follower count as a number needs parsing first.
     */
    private String count;

    public int getCulturalId() {
        return culturalId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    public String getCount() {
        return count;
    }
}
