/*
 * Holds one text advertisement as a read-only title, content-type name and id.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 文字广告；type 是内容类型（PageType 的名称）
 */
public class TxtAdvBean extends BaseModel {
    private String title;
    private String type;
    /**
     * Stays 0 when the id is not filled.
     */
    private int id;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
