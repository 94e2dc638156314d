/*
 * Holds one news channel: its id, name and topic cover, plus a local show flag used while channels
 * are edited. Id, name and flag can be set, and the cover can only be read.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 一个资讯频道；imageIoc 是专题封面，show 是编辑频道时的状态（不来自服务器）
 */
public class NewsTitleBean extends BaseModel {
    private int channelId;
    private String channelName;
    private String imageIoc;
    /**
     * Defaults to false, so a freshly filled channel starts unshown until setShow marks it.
     */
    private boolean show;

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

    public String getImageIoc() {
        return imageIoc;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
