/*
 * Read-only record of one patrol check at a named point: when it happened, the note left and its
 * pictures, which arrive joined in one string for callers to split.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 巡更点的巡更记录
 */
public class PatrolPoint {
    private String pointName;
    private String createTime;
    private String message;
    private String picUrlStr;// 图片地址，逗号分隔

    public String getPointName() {
        return pointName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessage() {
        return message;
    }

    public String getPicUrlStr() {
        return picUrlStr;
    }
}
