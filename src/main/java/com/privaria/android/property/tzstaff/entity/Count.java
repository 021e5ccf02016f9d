/*
 * Home-screen pending counts, both kept as strings, so arithmetic or zero checks need parsing
 * first.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 首页待处理数量
 */
public class Count {
    private String countRepair; // 待处理报修数
    private String countPatrol; // 待处理巡更数

    public String getCountRepair() {
        return countRepair;
    }

    public String getCountPatrol() {
        return countPatrol;
    }
}
