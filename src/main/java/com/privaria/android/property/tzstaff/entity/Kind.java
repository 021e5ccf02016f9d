/*
 * Read-only category id and name; ListKindAdapter shows kindName in each row.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 分类（报修类型 FIX、设备状态 DS）
 */
public class Kind {
    private String id;
    private String kindName;

    public String getId() {
        return id;
    }

    public String getKindName() {
        return kindName;
    }
}
