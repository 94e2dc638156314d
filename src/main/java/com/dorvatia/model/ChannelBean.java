/*
 * Pairs a title with a show flag that starts as false; getShow returns null only after
 * setShow(null).
 */
package com.dorvatia.model;

import function.model.BaseModel;

public class ChannelBean extends BaseModel {

   private String title;
   private Boolean isShow=false;

    public Boolean getShow() {
        return isShow;
    }

    public String getTitle() {
        return title;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
