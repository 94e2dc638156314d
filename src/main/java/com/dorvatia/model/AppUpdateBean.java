/*
 * Read-only holder for the version-check reply. There are no setters, so the private fields are
 * filled from outside the class. versionCode is an int kept alongside the text version.
 */
package com.dorvatia.model;

import function.model.BaseModel;

/**
 * 新版本信息：status 0 不需要更新，1 可选更新，2 强制更新
 */
public class AppUpdateBean extends BaseModel {
    private int status;
    private int versionCode;
    private String version;
    private String downUrl;
    private String description;

    public int getStatus() {
        return status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getDescription() {
        return description;
    }
}
