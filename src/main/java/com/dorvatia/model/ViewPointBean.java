/*
 * Holds one content item's fields as plain mutable state, with each getter returning its field and
 * each setter overwriting it unchecked. It shares most fields with VideoDetailBean but has no like
 * or collect flags, no txt, auditor, editor, channelId or bannerUrl, and adds author, character,
 * characterPhoto, openFlag, rank and sourceLink. The counts and rank are Strings, and the two
 * lists are List<?>, so their elements come out only as Object.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.util.List;

public class ViewPointBean extends BaseModel {

    private String advertisingFlag;
    private String author;
    private String character;
    private String characterPhoto;
    /**
     * 收藏数
     */
    private String collects;
    /**
     * 评论数
     */
    private String comments;
    private String contentType;
    /**
     * The wildcard type lets any List be stored, but readers get elements as Object and can add
     * nothing but null; coverList here is not tied to String as it is in VideoDetailBean.
     */
    private List<?> coverList;
    private String description;
    private List<?> fileUpload;
    private String iconUrl;
    /**
     * An int, so 0 is both the default and a possible real id.
     */
    private int id;
    /**
     * Starts false and changes only through setOpenFlag.
     */
    private boolean openFlag;
    private String outLink;
    /**
     * rank is a String, so ordering by it as text puts "10" before "9"; numeric ordering needs
     * parsing.
     */
    private String rank;
    private String releaseTime;
    private String sourceLink;
    private String sourceName;
    private String time;
    private String title;
    private String type;
    /**
     * 点赞数
     */
    private String ups;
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

    public String getAuthor() {
        return author;
    }

    public String getCharacter() {
        return character;
    }

    public String getCharacterPhoto() {
        return characterPhoto;
    }

    /**
     * Count returned exactly as stored, for example "3" or null.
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
     * Returns the stored list itself, not a copy.
     */
    public List<?> getCoverList() {
        return coverList;
    }

    public String getDescription() {
        return description;
    }

    public List<?> getFileUpload() {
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

    public String getRank() {
        return rank;
    }

    public String getReleaseTime() {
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

    public boolean isOpenFlag() {
        return openFlag;
    }

    /**
     * Defaults to false; views is kept regardless of this flag.
     */
    public boolean isView_on_off() {
        return view_on_off;
    }

    public void setAdvertisingFlag(String advertisingFlag) {
        this.advertisingFlag = advertisingFlag;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setCharacterPhoto(String characterPhoto) {
        this.characterPhoto = characterPhoto;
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
     * Stores the given reference; a List of any element type fits, so nothing here checks that the
     * elements are Strings.
     */
    public void setCoverList(List<?> coverList) {
        this.coverList = coverList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileUpload(List<?> fileUpload) {
        this.fileUpload = fileUpload;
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

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setReleaseTime(String releaseTime) {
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
