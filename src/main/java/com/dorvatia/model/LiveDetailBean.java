/*
 * Holds the full record of one live item as a plain bean: author and cover, title and description,
 * several playback and push address strings, timing, counters, and creator and updater fields.
 * Each accessor reads or writes one field with no checks, and the class adds no behaviour beyond
 * what BaseModel provides. Unlike LiveBean, it does not extend SimpleBannerInfo, so it is not a
 * banner item.
 */
package com.dorvatia.model;

import function.model.BaseModel;

public class LiveDetailBean extends BaseModel {

    private String authorityAvatar;
    private String authorityName;
    private String backURL;
    /**
     * commentSet, notice and official are ints whose values the code does not interpret. Each
     * reads 0 when left unset, so 0 cannot be told apart from a missing value.
     */
    private int commentSet;
    private String coverImage;
    private String createTime;
    private String createUser;
    private String endTime;
    /**
     * id and userId are separate ints, both 0 until set, and nothing here relates one to the
     * other.
     */
    private int id;
    private String liveDescription;
    private String livePlayBack;
    private String liveTitle;
    private int notice;
    private int official;
    /**
     * Kept as a String, unlike LiveBean's int playCount, so copying between them needs
     * Integer.parseInt. That call throws NumberFormatException on null or non-numeric text.
     */
    private String playCount;
    /**
     * playFLV, playM3U8, playRTMP and playUDP are independent address strings. Any of them may be
     * null, and nothing here chooses among them.
     */
    private String playFLV;
    private String playM3U8;
    private String playRTMP;
    private String playUDP;
    /**
     * pushFlow, backURL and livePlayBack are further strings stored exactly as given, with no
     * format check.
     */
    private String pushFlow;
    private int screeType;
    /**
     * startTime, endTime, createTime, updateTime and time are all Strings, so ordering them needs
     * parsing. Nothing checks that endTime falls after startTime.
     */
    private String startTime;
    private int status;
    private String time;
    private String updateTime;
    private String updateUser;
    private int userId;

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

    public String getBackURL() {
        return backURL;
    }

    public void setBackURL(String backURL) {
        this.backURL = backURL;
    }

    public int getCommentSet() {
        return commentSet;
    }

    public void setCommentSet(int commentSet) {
        this.commentSet = commentSet;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLiveDescription() {
        return liveDescription;
    }

    public void setLiveDescription(String liveDescription) {
        this.liveDescription = liveDescription;
    }

    public String getLivePlayBack() {
        return livePlayBack;
    }

    public void setLivePlayBack(String livePlayBack) {
        this.livePlayBack = livePlayBack;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getPlayFLV() {
        return playFLV;
    }

    public void setPlayFLV(String playFLV) {
        this.playFLV = playFLV;
    }

    public String getPlayM3U8() {
        return playM3U8;
    }

    public void setPlayM3U8(String playM3U8) {
        this.playM3U8 = playM3U8;
    }

    public String getPlayRTMP() {
        return playRTMP;
    }

    public void setPlayRTMP(String playRTMP) {
        this.playRTMP = playRTMP;
    }

    public String getPlayUDP() {
        return playUDP;
    }

    public void setPlayUDP(String playUDP) {
        this.playUDP = playUDP;
    }

    public String getPushFlow() {
        return pushFlow;
    }

    public void setPushFlow(String pushFlow) {
        this.pushFlow = pushFlow;
    }

    public int getScreeType() {
        return screeType;
    }

    public void setScreeType(int screeType) {
        this.screeType = screeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
