/*
 * One complaint category: an int code with its display name, read-only.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 投诉类型
 */
public class ComplainTypeBean extends BaseModel {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
