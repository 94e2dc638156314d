/*
 * Holds one article or video detail as plain mutable fields: each getter returns its field as
 * stored, and each setter overwrites it with no checks, conversion or derived values. The counts
 * collects, comments, ups and views are Strings, so arithmetic on them needs parsing first. Until
 * the setters run, a new object holds Java defaults: null for the Strings and lists, 0 for the two
 * ints and false for the three booleans.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.util.ArrayList;

public class VideoDetailBean extends BaseModel {

    /**
     * 广告标识
     */
    private String advertisingFlag;
    /**
     * 审核人
     */
    private String auditor;
    private String bannerUrl;
    /**
     * channelId and id are ints, so an unset value reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int channelId;
    /**
     * 当前收藏状态
     */
    private boolean collectFlag;
    /**
     * 收藏数
     */
    private String collects;
    /**
     * 评论数
     */
    private String comments;
    /**
     * 内容类型
     */
    private String contentType;
    /**
     * 封面图
     */
    private ArrayList<String> coverList;
    /**
     * 描述
     */
    private String description;
    /**
     * 编辑
     */
    private String editor;
    /**
     * fileUpload and coverList are the only collections here, both ArrayList<String> held by
     * reference.
     */
    private ArrayList<String> fileUpload;
    private String iconUrl;
    /**
     * 文章id
     */
    private int id;
    /**
     * 当前点赞状态
     */
    private boolean likeFlag;
    /**
     * 外部链接
     */
    private String outLink;
    /**
     * 发布时间
     */
    private String releaseTime;
    /**
     * 来源
     */
    private String sourceName;
    /**
     * 时间
     */
    private String time;
    /**
     * 文章标题
     */
    private String title;
    /**
     * 文章内容
     */
    private String txt;
    /**
     * 类型
     */
    private String type;
    /**
     * 点赞数
     */
    private String ups;
    /**
     * videoUpload is a single String, while fileUpload above it holds a list.
     */
    private String videoUpload;

    /**
     * 是否显示浏览数
     */
    private boolean view_on_off;
    /**
     * 浏览数
     */
    private String views;


    public String getAdvertisingFlag() {
        return advertisingFlag;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Returned exactly as set, for example "12" or null, so callers wanting a number must parse it
     * and handle null or non-numeric text.
     */
    public String getCollects() {
        return collects;
    }

    public String getComments() {
        return comments;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Returns the very list stored by setCoverList, not a copy, so changes made through the result
     * show up in this bean.
     */
    public ArrayList<String> getCoverList() {
        return coverList;
    }

    public String getDescription() {
        return description;
    }

    public String getEditor() {
        return editor;
    }

    public ArrayList<String> getFileUpload() {
        return fileUpload;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getOutLink() {
        return outLink;
    }


    public String getReleaseTime() {
        return releaseTime;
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

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public String getUps() {
        return ups;
    }

    public String getVideoUpload() {
        return videoUpload;
    }

    public String getViews() {
        return views;
    }

    /**
     * The flag and the collects count are separate fields, and neither is derived from the other.
     */
    public boolean isCollectFlag() {
        return collectFlag;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    /**
     * Keeps the field's underscore name and defaults to false; views is stored whatever this flag
     * holds.
     */
    public boolean isView_on_off() {
        return view_on_off;
    }

    public void setAdvertisingFlag(String advertisingFlag) {
        this.advertisingFlag = advertisingFlag;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Changes only the flag and leaves collects as it was, so a caller toggling the collect state
     * must also set the count, for example from "5" to "6".
     */
    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Stores the caller's list itself and accepts null, so later edits the caller makes to that
     * list are seen here.
     */
    public void setCoverList(ArrayList<String> coverList) {
        this.coverList = coverList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFileUpload(ArrayList<String> fileUpload) {
        this.fileUpload = fileUpload;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * As with setCollectFlag, ups is not touched, so the count must be updated separately, for
     * example from "0" to "1".
     */
    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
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

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public void setVideoUpload(String videoUpload) {
        this.videoUpload = videoUpload;
    }

    public void setView_on_off(boolean view_on_off) {
        this.view_on_off = view_on_off;
    }

    public void setViews(String views) {
        this.views = views;
    }


}
