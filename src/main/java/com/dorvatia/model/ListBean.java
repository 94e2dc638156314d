/*
 * Models a list record whose fields carry a top prefix, together with its detail rows, whose
 * fields carry a topd prefix, plus a title, an int type and an open flag. The outer bean holds the
 * rows as an ArrayList of TopListDetailsBean. Each row has its own open flag, so open state is
 * tracked separately for the list and for every row. Each accessor reads or writes a single field
 * with no checks.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBean extends BaseModel {

    private String title;
    private String topCode;
    /**
     * Times, dates and counts such as topCreateTime, topStartDate, topPeriodsNumber and
     * topViewNumber are all Strings. Any date comparison or arithmetic on them needs parsing first
     * and must allow for null.
     */
    private String topCreateTime;
    private String topEndDate;
    private String topPeriodsNumber;
    private String topImg;
    private String topName;
    private String topStartDate;
    private String topType;
    private String topUnid;
    private String topUuid;
    private String topViewNumber;
    /**
     * A boxed Boolean starting at false, with accessors named setOpen and getOpen rather than
     * after the field. setOpen(null) is accepted, and unboxing getOpen() after that throws
     * NullPointerException.
     */
    private Boolean isOpen = false;
    /**
     * An int kept beside the String topType. The two are independent fields, and nothing here
     * keeps them in step.
     */
    private int type;


    /**
     * Null until setTopListDetails is called. The getter returns the same ArrayList, so edits made
     * through it change this bean's rows.
     */
    private ArrayList<TopListDetailsBean> topListDetails;

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopCode() {
        return topCode;
    }

    public void setTopCode(String topCode) {
        this.topCode = topCode;
    }

    public String getTopCreateTime() {
        return topCreateTime;
    }

    public void setTopCreateTime(String topCreateTime) {
        this.topCreateTime = topCreateTime;
    }

    public String getTopEndDate() {
        return topEndDate;
    }

    public void setTopEndDate(String topEndDate) {
        this.topEndDate = topEndDate;
    }

    public String getTopPeriodsNumber() {
        return topPeriodsNumber;
    }

    public void setTopPeriodsNumber(String topPeriodsNumber) {
        this.topPeriodsNumber = topPeriodsNumber;
    }

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public String getTopStartDate() {
        return topStartDate;
    }

    public void setTopStartDate(String topStartDate) {
        this.topStartDate = topStartDate;
    }

    public String getTopType() {
        return topType;
    }

    public void setTopType(String topType) {
        this.topType = topType;
    }

    public String getTopUnid() {
        return topUnid;
    }

    public void setTopUnid(String topUnid) {
        this.topUnid = topUnid;
    }

    public String getTopUuid() {
        return topUuid;
    }

    public void setTopUuid(String topUuid) {
        this.topUuid = topUuid;
    }

    public String getTopViewNumber() {
        return topViewNumber;
    }

    public void setTopViewNumber(String topViewNumber) {
        this.topViewNumber = topViewNumber;
    }

    public ArrayList<TopListDetailsBean> getTopListDetails() {
        return topListDetails;
    }

    public void setTopListDetails(ArrayList<TopListDetailsBean> topListDetails) {
        this.topListDetails = topListDetails;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class TopListDetailsBean implements Serializable {

        private String topdAddres;
        /**
         * topdComparison is an int and topdIndex a double, the only numeric fields in a row; both
         * read 0 when unset.
         */
        private int topdComparison;
        private String topdCreateTime;
        private String topdDetails;
        private double topdIndex;
        private String topdListId;
        /**
         * Typed as Object, so its getter gives no static type, and callers must check and cast the
         * value before use.
         */
        private Object topdListinfo;
        private String topdName;
        /**
         * Kept as text, so sorting rows by it without parsing orders them lexically, putting "10"
         * before "9".
         */
        private String topdOrder;
        private String topdStatus;
        private String topdUnid;
        private String topdUuid;
        /**
         * A per-row open flag, separate from ListBean's own isOpen. The same boxing rule applies:
         * false by default, null if set to null.
         */
        private Boolean isOpen = false;

        public Boolean getOpen() {
            return isOpen;
        }

        public void setOpen(Boolean open) {
            isOpen = open;
        }

        public String getTopdAddres() {
            return topdAddres;
        }

        public void setTopdAddres(String topdAddres) {
            this.topdAddres = topdAddres;
        }

        public int getTopdComparison() {
            return topdComparison;
        }

        public void setTopdComparison(int topdComparison) {
            this.topdComparison = topdComparison;
        }

        public String getTopdCreateTime() {
            return topdCreateTime;
        }

        public void setTopdCreateTime(String topdCreateTime) {
            this.topdCreateTime = topdCreateTime;
        }

        public String getTopdDetails() {
            return topdDetails;
        }

        public void setTopdDetails(String topdDetails) {
            this.topdDetails = topdDetails;
        }

        public double getTopdIndex() {
            return topdIndex;
        }

        public void setTopdIndex(double topdIndex) {
            this.topdIndex = topdIndex;
        }

        public String getTopdListId() {
            return topdListId;
        }

        public void setTopdListId(String topdListId) {
            this.topdListId = topdListId;
        }

        public Object getTopdListinfo() {
            return topdListinfo;
        }

        public void setTopdListinfo(Object topdListinfo) {
            this.topdListinfo = topdListinfo;
        }

        public String getTopdName() {
            return topdName;
        }

        public void setTopdName(String topdName) {
            this.topdName = topdName;
        }

        public String getTopdOrder() {
            return topdOrder;
        }

        public void setTopdOrder(String topdOrder) {
            this.topdOrder = topdOrder;
        }

        public String getTopdStatus() {
            return topdStatus;
        }

        public void setTopdStatus(String topdStatus) {
            this.topdStatus = topdStatus;
        }

        public String getTopdUnid() {
            return topdUnid;
        }

        public void setTopdUnid(String topdUnid) {
            this.topdUnid = topdUnid;
        }

        public String getTopdUuid() {
            return topdUuid;
        }

        public void setTopdUuid(String topdUuid) {
            this.topdUuid = topdUuid;
        }
    }

}
