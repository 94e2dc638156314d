/*
 * Carries the title, link, image link and text of one share. The four final fields are set once in
 * the constructor, and since all of them are Strings the object is fully Serializable and can
 * travel in an Intent extra.
 */
package com.dorvatia.model;

import java.io.Serializable;

/**
 * 分享的内容
 */
public class ShareInfo implements Serializable {
    private final String title;
    private final String url;
    private final String imageUrl;
    private final String content;

    public ShareInfo(String title, String url, String imageUrl, String content) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }
}
