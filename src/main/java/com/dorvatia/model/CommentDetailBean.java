/*
 * Models one comment with its like state and a list of replies, each reply held as a nested
 * ChildListBean. A reply has a similar field set plus the name of the user it answers. The
 * top-level comment also carries an open flag that starts as false, and replies have no such flag.
 * The beans only store and return values; nothing here fills childList, counts likes or formats
 * times.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentDetailBean extends BaseModel {

    private int id;
    private String commentTime;
    private String content;
    private String userName;
    private String userAvatar;
    /**
     * Has no initializer, so getLikeFlag returns null until setLikeFlag is called, unlike isOpen,
     * which starts as false.
     */
    private Boolean likeFlag;
    /**
     * Held as a String, so a caller must parse it before doing any arithmetic on the like count.
     */
    private String likeNum;
    private String timeStamp;
    private String commentShowTime;
    /**
     * Starts as false; setOpen stores whatever it is given, including null.
     */
    private Boolean isOpen =false;

    public Boolean getOpen() {
        return isOpen;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }


    /**
     * Null until setChildList runs. The getter returns the stored list itself, so adding to it
     * changes this comment's replies directly.
     */
    private ArrayList<ChildListBean> childList;

    public ArrayList<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<ChildListBean> childList) {
        this.childList = childList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads the userAvatar field under the UserImg name, and setUserImg writes that same field.
     */
    public String getUserImg() {
        return userAvatar;
    }

    public void setUserImg(String userImg) {
        this.userAvatar = userImg;
    }

    public Boolean getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(Boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCommentShowTime() {
        return commentShowTime;
    }

    public void setCommentShowTime(String commentShowTime) {
        this.commentShowTime = commentShowTime;
    }

    /**
     * Implements Serializable directly, unlike the outer class, which extends BaseModel. Because
     * it is static, it holds no reference to an enclosing comment.
     */
    public static class ChildListBean implements Serializable {

        private int id;
        private String commentTime;
        private String content;
        private String userName;
        private String userAvatar;
        /**
         * The user this reply answers; the top-level comment has no matching field.
         */
        private String reUserName;
        private Boolean likeFlag;
        private String likeNum;
        private String timeStamp;
        private String commentShowTime;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * As in the outer class, the UserImg accessors read and write the userAvatar field.
         */
        public String getUserImg() {
            return userAvatar;
        }

        public void setUserImg(String userImg) {
            this.userAvatar = userImg;
        }

        public String getReUserName() {
            return reUserName;
        }

        public void setReUserName(String reUserName) {
            this.reUserName = reUserName;
        }

        public Boolean getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(Boolean likeFlag) {
            this.likeFlag = likeFlag;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getCommentShowTime() {
            return commentShowTime;
        }

        public void setCommentShowTime(String commentShowTime) {
            this.commentShowTime = commentShowTime;
        }
    }

}
