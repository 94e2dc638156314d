/*
 * Holds one channel, its int channelId, its channelName and a contentList of items, where each
 * item keeps an iconUrl, id, title, views text and an int viewSetting; every accessor reads or
 * writes a single field directly.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialChildBean extends BaseModel {
    /**
     * channelId : 1
     * channelName : 微课堂
     * contentList : [{"iconUrl":"","id":32,"title":"1","views":""},{"iconUrl":"","id":33,"title":"微课堂首页轮播图","views":""}]
     */

    private int channelId;
    private String channelName;
    /**
     * contentList is null until set, and the getter and setter pass the same ArrayList reference
     * through without copying.
     */
    private ArrayList<ContentListBean> contentList;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public ArrayList<ContentListBean> getContentList() {
        return contentList;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentList(ArrayList<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * Unlike SpecialBean.ListBean.ContentListBean, this item uses a plain title field with no
     * annotation and adds viewSetting.
     */
    public static class ContentListBean implements Serializable {
        /**
         * iconUrl :
         * id : 32
         * title : 1
         * views :
         */

        private String iconUrl;
        private int id;
        private String title;
        private String views;
        /**
         * viewSetting is an int that reads 0 until set, while views is stored as text.
         */
        private int viewSetting;

        public int getViewSetting() {
            return viewSetting;
        }

        public void setViewSetting(int viewSetting) {
            this.viewSetting = viewSetting;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getViews() {
            return views;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
