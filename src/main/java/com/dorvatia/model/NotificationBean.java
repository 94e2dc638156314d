/*
 * Holds one system notice as two read-only strings: its text and its creation time.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 系统通知
 */
public class NotificationBean extends BaseModel {
    private String content;
    private String createTimes;

    public String getContent() {
        return content;
    }

    public String getCreateTimes() {
        return createTimes;
    }
}
