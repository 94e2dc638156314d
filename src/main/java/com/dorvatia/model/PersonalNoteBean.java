/*
 * Holds one of the user's own messages with its images and the replies it received, each reply a
 * nested ReListBean. Every value is read-only.
 */
package com.dorvatia.model;

import function.model.BaseModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的留言的一条；isFlag 表示文旅号已回复
 */
public class PersonalNoteBean extends BaseModel {
    private String culturalAvatar;
    private String name;
    private String time;
    private String myContent;
    /**
     * The like count is text, so it is shown as given.
     */
    private String ups;
    /**
     * A boxed Boolean, so it is null when the value is absent; unboxing it directly in a condition
     * would then throw NullPointerException.
     */
    private Boolean isFlag;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Both lists start empty, so a message with no images or replies gives empty lists rather than
     * null unless the fields are overwritten.
     */
    private ArrayList<ReListBean> reList = new ArrayList<>();

    public String getCulturalAvatar() {
        return culturalAvatar;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getMyContent() {
        return myContent;
    }

    public String getUps() {
        return ups;
    }

    public Boolean getIsFlag() {
        return isFlag;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public ArrayList<ReListBean> getReList() {
        return reList;
    }

    /**
     * 留言的回复
     */
    public static class ReListBean implements Serializable {
        private String reUserName;
        private String reContent;
        private String reTime;

        public String getReUserName() {
            return reUserName;
        }

        public String getReContent() {
            return reContent;
        }

        public String getReTime() {
            return reTime;
        }
    }
}
