/*
 * Carries one reply record as four strings, userContent, userHead, userName and userTime, each
 * stored and returned unchanged by a plain setter and getter.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * Intro : 回复了我的
 */

public class ReplayBean extends BaseModel {

    private String  userContent;
    private String  userHead;
    private String  userName;
    /**
     * userTime is kept as text, so no date parsing or format check happens here; like the other
     * three it is null until set.
     */
    private String  userTime;

    public String getUserContent() {
        return userContent;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }
}
