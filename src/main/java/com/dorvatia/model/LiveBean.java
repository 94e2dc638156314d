/*
 * Carries one item with titles, author details, a cover image, RTMP and MP4 addresses, counts and
 * a status, for display through the XBanner library. It extends SimpleBannerInfo so instances can
 * be passed to that library, and it is Serializable. Accessors only copy values in and out, with
 * no checks.
 */
package com.dorvatia.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class LiveBean extends SimpleBannerInfo implements Serializable
{
    private int  id;
    private String time;
    private String title;
    /**
     * comments and commentNumber are separate String fields, so setting one leaves the other
     * unchanged.
     */
    private String comments ;

    private String authorityAvatar;
    private String authorityName;
    private String coverImage;
    private String playRTMP;

    /**
     * screeType and status are ints whose values the code does not interpret; both read 0 when
     * unset.
     */
    private int screeType;
    private String  commentNumber;
    private String    liveTitle;
    private String iconUrl;
    private String sourceName;


    /**
     * time, timeStamp and startTime are all Strings, so comparing them chronologically needs
     * parsing.
     */
    private String  timeStamp;
    private int    status;

    private String mp4Url;
    private String startTime;
    /**
     * An int here, while LiveDetailBean keeps its playCount as a String, so copying between the
     * two needs parsing or formatting.
     */
    private int playCount;

    public String getAuthorityAvatar() {
        return authorityAvatar;
    }

    public void setAuthorityAvatar(String authorityAvatar) {
        this.authorityAvatar = authorityAvatar;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getPlayRTMP() {
        return playRTMP;
    }

    public void setPlayRTMP(String playRTMP) {
        this.playRTMP = playRTMP;
    }

    public int getScreeType() {
        return screeType;
    }

    public void setScreeType(int screeType) {
        this.screeType = screeType;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }


    /**
     * Returns a newly built empty LiveBean on every call, not this object, so the value carries
     * none of this item's fields.
     */
    @Override
    public Object getXBannerUrl() {
        return new LiveBean();
    }

}
