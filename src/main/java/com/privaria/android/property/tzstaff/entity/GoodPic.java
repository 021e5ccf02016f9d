/*
 * Read-only wrapper for a single picture's original-image address.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 图片
 */
public class GoodPic {
    private String originalImg; // 原图地址

    public String getOriginalImg() {
        return originalImg;
    }
}
