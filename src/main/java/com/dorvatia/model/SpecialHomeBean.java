/*
 * Holds a channel's header fields (channelDesc, channelId, channelName, iconUrl, imageIoc) and a
 * list of ListBean groups, each naming a channel and carrying ContentBean items. Data goes in
 * through plain setters and back out through getters; nothing is computed, checked or defaulted
 * beyond Java's own field defaults. The nested ListBean and ContentBean are static and
 * Serializable, so groups and items can be passed around on their own.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialHomeBean extends BaseModel {

    /**
     * channelId is the only number among the header fields and reads 0 until set; the string
     * fields read null.
     */
    private String channelDesc;
    private int channelId;
    private String channelName;
    private String iconUrl;
    private String imageIoc;
    /**
     * list is null until setList runs; getList hands back that same ArrayList, so edits through it
     * change this bean.
     */
    private ArrayList<ListBean> list;

    public String getChannelDesc() {
        return channelDesc;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageIoc() {
        return imageIoc;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageIoc(String imageIoc) {
        this.imageIoc = imageIoc;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Pairs a channel id and name with its content items; its channelId is separate from the outer
     * channelId and nothing keeps the two in step.
     */
    public static class ListBean implements Serializable {
        /**
         * channelId : 1
         * channelName : 微课堂
         * content : [{"advertisingFlag":"","collects":0,"comments":"0","contentType":"1","coverList":[],"fileUpload":[],"iconUrl":"","id":32,"openFlag":true,"outLink":"","releaseTime":0,"sourceLink":"","sourceName":"","time":"","title":"1","ups":0,"videoUpload":"","view_on_off":true,"views":0},{"advertisingFlag":"","collects":0,"comments":"0","contentType":"1","coverList":[],"fileUpload":[],"iconUrl":"","id":34,"openFlag":true,"outLink":"","releaseTime":0,"sourceLink":"","sourceName":"","time":"","title":"微课堂轮播图3","ups":0,"videoUpload":"","view_on_off":true,"views":0}]
         */

        private int channelId;
        private String channelName;
        /**
         * content starts null rather than empty, so callers iterating groups should check it
         * before looping.
         */
        private ArrayList<ContentBean> content;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public ArrayList<ContentBean> getContent() {
            return content;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setContent(ArrayList<ContentBean> content) {
            this.content = content;
        }

        /**
         * One content item. Counters and flags use primitive types, so missing values read as 0 or
         * false rather than null, while text and list fields read as null.
         */
        public static class ContentBean implements Serializable {
            /**
             * advertisingFlag :
             * collects : 0
             * comments : 0
             * contentType : 1
             * coverList : []
             * fileUpload : []
             * iconUrl :
             * id : 32
             * openFlag : true
             * outLink :
             * releaseTime : 0
             * sourceLink :
             * sourceName :
             * time :
             * title : 1
             * ups : 0
             * videoUpload :
             * view_on_off : true
             * views : 0
             */

            private String advertisingFlag;
            /**
             * collects, ups and views are ints but comments is a String, so summing all four needs
             * comments parsed first, which throws NumberFormatException on null or non-numeric
             * text.
             */
            private int collects;
            private String comments;
            private String contentType;
            private String iconUrl;
            private int id;
            /**
             * openFlag and view_on_off are primitive booleans, so an unset item reads false for
             * both.
             */
            private boolean openFlag;
            private String outLink;
            /**
             * releaseTime is a long defaulting to 0, while time is a separate String; this class
             * does not convert between them.
             */
            private long releaseTime;
            private String sourceLink;
            private String sourceName;
            private String time;
            private String title;
            private int ups;
            private String videoUpload;
            /**
             * The field keeps its underscored name and its accessors follow it as isView_on_off
             * and setView_on_off, so property-based binding sees the name view_on_off.
             */
            private boolean view_on_off;
            private int views;
            /**
             * coverList holds plain strings and, like fileUpload, is null until set and shared by
             * reference with the caller.
             */
            private List<String> coverList;
            /**
             * fileUpload is typed List<?>, so callers can read its elements only as Object and
             * must cast them; the setter accepts a list of any element type.
             */
            private List<?> fileUpload;

            public String getAdvertisingFlag() {
                return advertisingFlag;
            }

            public int getCollects() {
                return collects;
            }

            public String getComments() {
                return comments;
            }

            public String getContentType() {
                return contentType;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public boolean isOpenFlag() {
                return openFlag;
            }

            public String getOutLink() {
                return outLink;
            }

            public long getReleaseTime() {
                return releaseTime;
            }

            public String getSourceLink() {
                return sourceLink;
            }

            public String getSourceName() {
                return sourceName;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public int getUps() {
                return ups;
            }

            public String getVideoUpload() {
                return videoUpload;
            }

            public boolean isView_on_off() {
                return view_on_off;
            }

            public int getViews() {
                return views;
            }

            public List<String> getCoverList() {
                return coverList;
            }

            public List<?> getFileUpload() {
                return fileUpload;
            }

            public void setAdvertisingFlag(String advertisingFlag) {
                this.advertisingFlag = advertisingFlag;
            }

            public void setCollects(int collects) {
                this.collects = collects;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOpenFlag(boolean openFlag) {
                this.openFlag = openFlag;
            }

            public void setOutLink(String outLink) {
                this.outLink = outLink;
            }

            public void setReleaseTime(long releaseTime) {
                this.releaseTime = releaseTime;
            }

            public void setSourceLink(String sourceLink) {
                this.sourceLink = sourceLink;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUps(int ups) {
                this.ups = ups;
            }

            public void setVideoUpload(String videoUpload) {
                this.videoUpload = videoUpload;
            }

            public void setView_on_off(boolean view_on_off) {
                this.view_on_off = view_on_off;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setCoverList(List<String> coverList) {
                this.coverList = coverList;
            }

            public void setFileUpload(List<?> fileUpload) {
                this.fileUpload = fileUpload;
            }
        }
    }
}
