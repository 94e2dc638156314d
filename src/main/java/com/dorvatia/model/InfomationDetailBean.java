/*
 * Holds one content item's detail record as a mutable bean: text and timing fields, media lists,
 * counters, per-user flags, and four nested records. Each accessor only reads or writes its own
 * field, with no checks, defaults or derived values, so whatever a caller stores comes back
 * unchanged, including null. The nested static classes are separate Serializable holders, linked
 * from the outer bean through the WLH, RW, GC and GD fields. Because they are static, they keep no
 * reference to an enclosing instance. Fields start at Java defaults: null for objects, 0 for ints
 * and false for booleans.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfomationDetailBean extends BaseModel {
    /**
     * An int, so it reads 0 until setId is called, and that cannot be told apart from a stored 0.
     */
    private int id;
    private String title;
    private String time;
    private String releaseTime;
    private String txt;
    private String contentType;
    private String sourceName;
    private String desc;
    private String auditor;
    private String editor;
    private String sourceLink;
    /**
     * fileUpload and coverList are held by reference: the getters return the same List object that
     * was set, so a caller's edits to it show up in this bean. Both stay null until set.
     */
    private List<String> fileUpload;
    private List<String> coverList;
    private String videoUpload;
    /**
     * views and ups are Strings while collects is an int, so only collects can be used in
     * arithmetic without parsing. A missing collects reads as 0 rather than null.
     */
    private String views;
    private String ups;
    private int collects;
    private int channelId;
    private String channelName;
    private String outLink;
    /**
     * The name contains an underscore, so its accessors are isView_on_off and setView_on_off
     * rather than a camel-case pair.
     */
    private boolean view_on_off;

    /**
     * collectFlag and likeFlag are primitive booleans, so an unset flag reads false and can never
     * be null.
     */
    private boolean collectFlag;
    private boolean likeFlag;
    private String type;
    private WLHBean WLH;
    private RWBean RW;
    /**
     * The only nested link held as a collection; it is declared as ArrayList, so setGC accepts
     * only that concrete list type.
     */
    private ArrayList<GCBean> GC;
    private GDBean GD;
    private boolean openFlag;

    private String bannerUrl;
    /**
     * A String rather than a boolean, so any test on it works on text and must allow for null.
     */
    private String advertisingFlag;
    private String comments;
    private String iconUrl;

    public String getAdvertisingFlag() {
        return advertisingFlag;
    }

    public void setAdvertisingFlag(String advertisingFlag) {
        this.advertisingFlag = advertisingFlag;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public boolean isView_on_off() {
        return view_on_off;
    }

    public void setView_on_off(boolean view_on_off) {
        this.view_on_off = view_on_off;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getId() {
        return id;
    }

    public GDBean getGD() {
        return GD;
    }

    public void setGD(GDBean GD) {
        this.GD = GD;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so callers share it with this bean.
     */
    public ArrayList<GCBean> getGC() {
        return GC;
    }

    public void setGC(ArrayList<GCBean> GC) {
        this.GC = GC;
    }

    public RWBean getRW() {
        return RW;
    }

    public void setRW(RWBean RW) {
        this.RW = RW;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public WLHBean getWLH() {
        return WLH;
    }

    public void setWLH(WLHBean WLH) {
        this.WLH = WLH;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Reads the desc field, but the accessor pair is named getDescription and setDescription.
     * Anything that matches JavaBeans accessors to properties therefore sees a description
     * property, not desc.
     */
    public String getDescription() {
        return desc;
    }

    public void setDescription(String desc) {
        this.desc = desc;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public List<String> getFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(List<String> fileUpload) {
        this.fileUpload = fileUpload;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    public void setCoverList(List<String> coverList) {
        this.coverList = coverList;
    }

    public String getVideoUpload() {
        return videoUpload;
    }

    public void setVideoUpload(String videoUpload) {
        this.videoUpload = videoUpload;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public int getCollects() {
        return collects;
    }

    public void setCollects(int collects) {
        this.collects = collects;
    }

    /**
     * Holds four profile values under cultural-prefixed names, plus a like flag kept apart from
     * the outer bean's likeFlag.
     */
    public static class WLHBean implements Serializable {

        private String culturalAvatar;
        private String culturalName;
        private String culturalSignature;
        /**
         * An int, so an unset user id reads 0.
         */
        private int culturalUserId;
        /**
         * A boxed Boolean initialised to false, so a fresh instance reads false. setLikeFlag(null)
         * stores null, and unboxing the getter's result after that throws NullPointerException.
         */
        private Boolean likeFlag = false;

        public Boolean getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(Boolean likeFlag) {
            this.likeFlag = likeFlag;
        }

        public String getCulturalAvatar() {
            return culturalAvatar;
        }

        public void setCulturalAvatar(String culturalAvatar) {
            this.culturalAvatar = culturalAvatar;
        }

        public String getCulturalName() {
            return culturalName;
        }

        public void setCulturalName(String culturalName) {
            this.culturalName = culturalName;
        }

        public String getCulturalSignature() {
            return culturalSignature;
        }

        public void setCulturalSignature(String culturalSignature) {
            this.culturalSignature = culturalSignature;
        }

        public int getCulturalUserId() {
            return culturalUserId;
        }

        public void setCulturalUserId(int culturalUserId) {
            this.culturalUserId = culturalUserId;
        }
    }

    /**
     * Three String values: a name, a photo value and a rank. Because rank is text, any numeric use
     * of it needs parsing.
     */
    public static class RWBean implements Serializable {

        private String character;
        private String characterPhoto;
        private String rank;

        public String getCharacter() {
            return character;
        }

        public void setCharacter(String character) {
            this.character = character;
        }

        public String getCharacterPhoto() {
            return characterPhoto;
        }

        public void setCharacterPhoto(String characterPhoto) {
            this.characterPhoto = characterPhoto;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }

    /**
     * One entry of the GC list: a link, a title and an int relatedType that reads 0 when unset.
     * The code attaches no meaning to the type values.
     */
    public static class GCBean implements Serializable {

        private String relatedLink;
        private String relatedTitle;
        private int relatedType;

        public String getRelatedLink() {
            return relatedLink;
        }

        public void setRelatedLink(String relatedLink) {
            this.relatedLink = relatedLink;
        }

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public void setRelatedTitle(String relatedTitle) {
            this.relatedTitle = relatedTitle;
        }

        public int getRelatedType() {
            return relatedType;
        }

        public void setRelatedType(int relatedType) {
            this.relatedType = relatedType;
        }
    }

    /**
     * Pairs a name with interview text. It reuses the field name culturalName from WLHBean but is
     * a separate type, so values are not shared between the two.
     */
    public static class GDBean implements Serializable {

        private String culturalName;
        private String interviewInfo;

        public String getCulturalName() {
            return culturalName;
        }

        public void setCulturalName(String culturalName) {
            this.culturalName = culturalName;
        }

        public String getInterviewInfo() {
            return interviewInfo;
        }

        public void setInterviewInfo(String interviewInfo) {
            this.interviewInfo = interviewInfo;
        }
    }
}
