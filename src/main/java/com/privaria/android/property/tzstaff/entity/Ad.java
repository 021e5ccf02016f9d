/*
 * Read-only holder for an advert's image and target strings; nothing here splits them, so callers
 * must.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 广告，图片和链接各为逗号分隔的列表
 */
public class Ad {
    private String imgUrl;
    private String targetUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
