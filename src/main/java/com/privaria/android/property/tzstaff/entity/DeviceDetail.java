/*
 * Read-only description of one piece of equipment, used for list rows and the detail view alike,
 * covering its place, purchase, upkeep, responsible manager and the maker's contact.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 设备详情（设备列表的每一项也用它）
 */
public class DeviceDetail {
    private String id;
    private String name;
    private String location;
    private String purchaseTime; // 购置日期
    /**
     * A string, so any arithmetic on the cycle needs Integer.parseInt first.
     */
    private String dayNum; // 养护周期，天
    private String managerName;
    private String factoryName;
    private String factoryTelephone;
    private String introduction;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFactoryTelephone() {
        return factoryTelephone;
    }

    public String getIntroduction() {
        return introduction;
    }
}
