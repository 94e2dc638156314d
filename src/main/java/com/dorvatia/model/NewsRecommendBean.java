/*
 * Describes one item of a news feed: its title, source, counts, images, optional video and outside
 * link, and a list of related entries held as nested RelatedBean objects. Every field is exposed
 * read-only except contentType, which is the one value a caller can rewrite after the item is
 * filled. RelatedBean implements Serializable on its own, so a related entry can be handed around
 * without its parent item.
 */
package com.dorvatia.model;

import function.model.BaseModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资讯列表的一条；contentType 是内容类型（PageType 的名称），videoUpload 不为空时是视频
 */
public class NewsRecommendBean extends BaseModel {
    private int id;
    private String title;
    private String sourceName;
    private String time;
    /**
     * Comment and collect counts arrive as text and are shown as-is rather than computed.
     */
    private String comments;
    private String collects;
    private String iconUrl;
    private String bannerUrl;
    private String videoUpload;
    private String outLink;
    private String advertisingFlag;
    private String contentType;
    /**
     * Starts empty, so an item without related entries gives an empty list rather than null unless
     * the field is overwritten.
     */
    private ArrayList<RelatedBean> relatedList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTime() {
        return time;
    }

    public String getComments() {
        return comments;
    }

    public String getCollects() {
        return collects;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getVideoUpload() {
        return videoUpload;
    }

    public String getOutLink() {
        return outLink;
    }

    public String getAdvertisingFlag() {
        return advertisingFlag;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * The only setter in the class; a caller can relabel the item's content type after the item is
     * filled.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public ArrayList<RelatedBean> getRelatedList() {
        return relatedList;
    }

    /**
     * 相关内容：relatedType 为 "1" 是文字，其他是视频
     */
    public static class RelatedBean implements Serializable {
        private String relatedTitle;
        private String relatedLink;
        /**
         * Compared as text, so "1" must match exactly to mean a text entry.
         */
        private String relatedType;

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public String getRelatedLink() {
            return relatedLink;
        }

        public String getRelatedType() {
            return relatedType;
        }
    }
}
