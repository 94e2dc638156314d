/*
 * Carries one message-board post with its reply and its images as plain fields. They are exposed
 * only through getters, so nothing in the class changes a value once it is filled.
 */
package com.dorvatia.model;

import function.model.BaseModel;
import java.util.ArrayList;
import java.util.List;

/**
 * 留言板的一条留言；likedFlag 1 为已点赞，replyStatus 0 为未回复
 */
public class MessageBoardBean extends BaseModel {
    private int id;
    private String userName;
    private String userAvatar;
    private String content;
    private long sendTimeStamp;
    /**
     * The like count is held as text, so it is shown as given and must be parsed before any
     * arithmetic.
     */
    private String likeNum;
    private int likedFlag;
    private int replyStatus;
    private String replyUserName;
    private String replyContent;
    private long replyTimeStamp;
    /**
     * Starts as an empty list, so a post without images yields an empty list rather than null
     * unless the field is overwritten.
     */
    private List<String> imgList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public long getSendTimeStamp() {
        return sendTimeStamp;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public int getLikedFlag() {
        return likedFlag;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getReplyTimeStamp() {
        return replyTimeStamp;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
