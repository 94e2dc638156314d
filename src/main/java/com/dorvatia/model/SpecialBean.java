/*
 * Describes a set of channels: a title, a peopleNum string, a channelList of ChannelListBean
 * entries and a list of ListBean groups, where each group names a channel and holds its
 * ContentListBean items. The three nested classes are static and Serializable, so they can be
 * created and passed on without the outer bean. Every accessor is a direct field read or write
 * with no derived values.
 */
package com.dorvatia.model;

import com.google.gson.annotations.SerializedName;

import function.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialBean extends BaseModel {

    /**
     * peopleNum is held as text, so any use as a count needs parsing by the caller.
     */
    private String peopleNum;
    private String title;
    private ArrayList<ChannelListBean> channelList;
    private ArrayList<ListBean> list;

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared to return List while the field and setter use ArrayList; the same list object comes
     * back either way, so callers still change this bean's list through it.
     */
    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelList(ArrayList<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Entry of channelList: an int channelId that reads 0 when unset, a channelName, and two
     * further string fields, iconUrl and imageIoc, that are set independently of each other.
     */
    public static class ChannelListBean implements Serializable {
        /**
         * channelId : 1
         * channelName : 微课堂
         * iconUrl :
         */

        private int channelId;
        private String channelName;
        private String iconUrl;
        private String imageIoc;

        public String getImageIoc() {
            return imageIoc;
        }

        public void setImageIoc(String imageIoc) {
            this.imageIoc = imageIoc;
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

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    public static class ListBean implements Serializable {
        /**
         * channelId : 1
         * channelName : 微课堂
         * contentList : [{"iconUrl":"","id":32,"title":"1","views":""},{"iconUrl":"","id":33,"title":"微课堂首页轮播图","views":""}]
         */

        private int channelId;
        private String channelName;
        /**
         * contentList is null until set and is returned and stored by reference, as with the outer
         * bean's lists.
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
         * Item class nested inside ListBean; it shares its simple name with
         * SpecialChildBean.ContentListBean but is a different type, so the two cannot be mixed in
         * one list.
         */
        public static class ContentListBean implements Serializable {
            /**
             * iconUrl :
             * id : 32
             * title : 1
             * views :
             */
            @SerializedName("title")
            private String titleX;
            private String iconUrl;
            private int id;
            private String views;

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public String getTitleX() {
                return titleX;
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

            public void setTitleX(String titleX) {
                this.titleX = titleX;
            }

            public void setViews(String views) {
                this.views = views;
            }


        }
    }
}
