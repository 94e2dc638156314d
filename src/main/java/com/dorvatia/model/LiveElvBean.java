/*
 * Read-only data for one live-room comment; time is kept as text and is not parsed here.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 直播间的一条评论
 */
public class LiveElvBean extends BaseModel {
    private String userAvatar;
    private String username;
    private String comment;
    private String time;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
