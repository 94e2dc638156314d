/*
 * Holds one top-level record and the detail rows under it. The outer object keeps descriptive
 * strings, a numeric creation time and a list of TopListDetailsBean rows, and each row keeps its
 * own fields plus a list of strings. Both levels carry an isOpen flag that starts false and
 * changes only through setOpen, so the record and each row can be marked open or closed
 * independently. Every accessor reads or writes one field directly, with no validation, conversion
 * or derived value.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class RiskDetailBean extends BaseModel {

    private String topCode;
    /**
     * topCreateTime is the only numeric field of the outer record, a long that reads 0 when never
     * set; no unit or epoch is enforced here.
     */
    private long topCreateTime;
    private String topEndDate;
    private String topImg;
    private String topName;
    /**
     * topPeriodsNumber, topShareNumber and topViewNumber are stored as text, so arithmetic needs
     * the caller to parse them first, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric input.
     */
    private String topPeriodsNumber;
    private String topShareNumber;
    private String topStartDate;
    private String topType;
    private String topUnid;
    private String topUuid;
    private String topViewNumber;
    /**
     * topListDetails stays null until setTopListDetails is called; it is not created empty, so a
     * caller iterating it must check for null first.
     */
    private ArrayList<TopListDetailsBean> topListDetails;
    /**
     * isOpen is a boxed Boolean initialised to false, so a fresh record reads as closed until
     * setOpen changes it.
     */
    private Boolean isOpen = false;

    /**
     * The accessor pair is named getOpen and setOpen rather than after the field, so
     * JavaBeans-style introspection sees a property called open.
     */
    public Boolean getOpen() {
        return isOpen;
    }

    /**
     * null is accepted and stored; a caller that then unboxes getOpen() into a boolean gets a
     * NullPointerException.
     */
    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public String getTopCode() {
        return topCode;
    }

    public long getTopCreateTime() {
        return topCreateTime;
    }

    public String getTopEndDate() {
        return topEndDate;
    }

    public String getTopImg() {
        return topImg;
    }

    public String getTopName() {
        return topName;
    }

    public String getTopPeriodsNumber() {
        return topPeriodsNumber;
    }

    public String getTopShareNumber() {
        return topShareNumber;
    }

    public String getTopStartDate() {
        return topStartDate;
    }

    public String getTopType() {
        return topType;
    }

    public String getTopUnid() {
        return topUnid;
    }

    public String getTopUuid() {
        return topUuid;
    }

    public String getTopViewNumber() {
        return topViewNumber;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through the result changes this
     * record.
     */
    public ArrayList<TopListDetailsBean> getTopListDetails() {
        return topListDetails;
    }

    public void setTopCode(String topCode) {
        this.topCode = topCode;
    }

    public void setTopCreateTime(long topCreateTime) {
        this.topCreateTime = topCreateTime;
    }

    public void setTopEndDate(String topEndDate) {
        this.topEndDate = topEndDate;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public void setTopPeriodsNumber(String topPeriodsNumber) {
        this.topPeriodsNumber = topPeriodsNumber;
    }

    public void setTopShareNumber(String topShareNumber) {
        this.topShareNumber = topShareNumber;
    }

    public void setTopStartDate(String topStartDate) {
        this.topStartDate = topStartDate;
    }

    public void setTopType(String topType) {
        this.topType = topType;
    }

    public void setTopUnid(String topUnid) {
        this.topUnid = topUnid;
    }

    public void setTopUuid(String topUuid) {
        this.topUuid = topUuid;
    }

    public void setTopViewNumber(String topViewNumber) {
        this.topViewNumber = topViewNumber;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here too.
     */
    public void setTopListDetails(ArrayList<TopListDetailsBean> topListDetails) {
        this.topListDetails = topListDetails;
    }

    /**
     * A static nested class, so a row can be created without an outer RiskDetailBean; it
     * implements Serializable on its own.
     */
    public static class TopListDetailsBean implements Serializable {
        /**
         * topdAddres : string
         * topdComparison : 0
         * topdCreateTime : string
         * topdDetails : string
         * topdIndex : string
         * topdListId : string
         * topdListinfo : ["a","b"]
         * topdName : string
         * topdOrder : string
         * topdStatus : string
         * topdUnid : string
         * topdUuid : string
         */

        private String topdAddres;
        /**
         * topdComparison is the only int in a row and reads 0 when never set; every other scalar
         * field is a String that reads null.
         */
        private int topdComparison;
        private String topdCreateTime;
        private String topdDetails;
        private String topdIndex;
        private String topdListId;
        private String topdName;
        private String topdOrder;
        private String topdStatus;
        private String topdUnid;
        private String topdUuid;
        /**
         * topdListinfo is a list of plain strings; like the outer list it is null until set and is
         * handed out and stored by reference.
         */
        private ArrayList<String> topdListinfo;
        /**
         * Row-level open flag, independent of the outer record's isOpen: changing one leaves the
         * other untouched.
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

        public int getTopdComparison() {
            return topdComparison;
        }

        public String getTopdCreateTime() {
            return topdCreateTime;
        }

        public String getTopdDetails() {
            return topdDetails;
        }

        public String getTopdIndex() {
            return topdIndex;
        }

        public String getTopdListId() {
            return topdListId;
        }

        public String getTopdName() {
            return topdName;
        }

        public String getTopdOrder() {
            return topdOrder;
        }

        public String getTopdStatus() {
            return topdStatus;
        }

        public String getTopdUnid() {
            return topdUnid;
        }

        public String getTopdUuid() {
            return topdUuid;
        }

        public ArrayList<String> getTopdListinfo() {
            return topdListinfo;
        }

        public void setTopdAddres(String topdAddres) {
            this.topdAddres = topdAddres;
        }

        public void setTopdComparison(int topdComparison) {
            this.topdComparison = topdComparison;
        }

        public void setTopdCreateTime(String topdCreateTime) {
            this.topdCreateTime = topdCreateTime;
        }

        public void setTopdDetails(String topdDetails) {
            this.topdDetails = topdDetails;
        }

        public void setTopdIndex(String topdIndex) {
            this.topdIndex = topdIndex;
        }

        public void setTopdListId(String topdListId) {
            this.topdListId = topdListId;
        }

        public void setTopdName(String topdName) {
            this.topdName = topdName;
        }

        public void setTopdOrder(String topdOrder) {
            this.topdOrder = topdOrder;
        }

        public void setTopdStatus(String topdStatus) {
            this.topdStatus = topdStatus;
        }

        public void setTopdUnid(String topdUnid) {
            this.topdUnid = topdUnid;
        }

        public void setTopdUuid(String topdUuid) {
            this.topdUuid = topdUuid;
        }

        public void setTopdListinfo(ArrayList<String> topdListinfo) {
            this.topdListinfo = topdListinfo;
        }
    }
}
