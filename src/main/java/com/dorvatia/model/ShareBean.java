/*
 * Bundles a shareName with an int shareImage and int type, all set once by the constructor into
 * public, non-final fields.
 */
package com.dorvatia.model;

import java.io.Serializable;

public class ShareBean implements Serializable {

    public ShareBean(String shareName, int shareImage, int type) {
        this.shareName = shareName;
        this.shareImage = shareImage;
        this.type = type;
    }

    public String shareName;
    public int shareImage;
    public int type;

}
