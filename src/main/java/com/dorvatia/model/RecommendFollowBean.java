/*
 * Holds one recommended account as a title and a follow flag; both can be set, so the follow state
 * can be toggled in place.
 */
package com.dorvatia.model;

/**
 * 推荐关注的一项
 */
public class RecommendFollowBean {
    private String title;
    private boolean follow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
