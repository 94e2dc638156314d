/*
 * Holds one interaction notice, pairing the other user's avatar, name and content with the current
 * user's own content, plus a name and a time, all as read-only text.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 互动消息的一条（回复我的、赞）
 */
public class NoteBean extends BaseModel {
    private String reAvatar;
    private String reUserName;
    private String reContent;
    private String myContent;
    private String name;
    /**
     * Kept as text rather than a timestamp, so it is displayed without conversion.
     */
    private String time;

    public String getReAvatar() {
        return reAvatar;
    }

    public String getReUserName() {
        return reUserName;
    }

    public String getReContent() {
        return reContent;
    }

    public String getMyContent() {
        return myContent;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
