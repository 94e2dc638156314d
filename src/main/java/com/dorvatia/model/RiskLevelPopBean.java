/*
 * Holds the label text of one choice in the period popup.
 */
package com.dorvatia.model;

/**
 * 期数弹窗的一项（如“第1期”）
 */
public class RiskLevelPopBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
