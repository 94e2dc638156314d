/*
 * One entry in the user's comment list. The text fields have getters only, while title, show and
 * select also have setters, so they can change after loading.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 我的评论的一条；show、select 是编辑状态（不来自服务器）
 */
public class CommentBean extends BaseModel {
    private String name;
    private String releaseTime;
    private String title;
    private String culturalAvatar;
    private String iconUrl;
    private String time;
    private String myContent;
    private String sourceName;
    /**
     * Held as text, not as a number.
     */
    private String comments;
    /**
     * Both flags start as false and use getShow and getSelect rather than is-style getters.
     */
    private boolean show;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCulturalAvatar() {
        return culturalAvatar;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTime() {
        return time;
    }

    public String getMyContent() {
        return myContent;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getComments() {
        return comments;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
