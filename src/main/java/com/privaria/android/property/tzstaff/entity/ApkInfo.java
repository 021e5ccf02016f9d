/*
 * Read-only description of the newest app release; versionCode is a string, so it must be parsed
 * before comparing with the installed integer version code.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 最新apk版本信息
 */
public class ApkInfo {
    private String versionCode; // 版本号
    private String versionName; // 版本名
    private String content; // 更新说明
    private String downloadUrl; // 下载地址

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
