/*
 * Wraps a list of child items so they can be handed to the XBanner library, which works with
 * SimpleBannerInfo subclasses. Each child also extends SimpleBannerInfo and carries two sets of
 * id, title, source name and type. Both classes are Serializable.
 */
package com.dorvatia.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class KxBean extends SimpleBannerInfo implements Serializable
{
    /**
     * Public and initialised to null, so it can be assigned directly or through setArrayList.
     * getArrayList returns null until one of those runs.
     */
    public ArrayList<KxBean.KxChildBean> arrayList=null;

    public ArrayList<KxChildBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<KxChildBean> arrayList) {
        this.arrayList = arrayList;
    }

    public static class  KxChildBean extends SimpleBannerInfo implements Serializable
    {
        private int id;
        private String title;
        private String sourceName;
        private String type;

        /**
         * A second set of the same four values, suffixed 2, so one child item can carry two
         * entries.
         */
        private int id2;
        private String title2;
        private String sourceName2;
        private String type2;

        public int getId() {
            return id;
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

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getId2() {
            return id2;
        }

        public void setId2(int id2) {
            this.id2 = id2;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getSourceName2() {
            return sourceName2;
        }

        public void setSourceName2(String sourceName2) {
            this.sourceName2 = sourceName2;
        }

        public String getType2() {
            return type2;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }

        /**
         * Builds and returns a new empty child on every call, carrying none of this child's
         * fields.
         */
        @Override
        public Object getXBannerUrl() {
            return new KxChildBean();
        }
    }

    /**
     * Returns a newly built empty KxBean on every call rather than this object or its list, so the
     * value holds none of this item's data.
     */
    @Override
    public Object getXBannerUrl() {
        return new KxBean();
    }
}
