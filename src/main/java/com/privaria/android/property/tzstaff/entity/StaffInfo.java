/*
 * Signed-in employee's identity, rank and permission level and the community they work in. Only
 * the community fields have setters, so switching community updates them in place and leaves the
 * rest unchanged.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 登录员工信息
 */
public class StaffInfo {
    private String staffId; // 员工id
    private String name; // 姓名
    /**
     * grade is the only numeric field; other codes such as supers stay strings and are compared as
     * text.
     */
    private int grade; // 等级
    private String supers; // 管理权限，"0" 为普通员工
    private String communityId; // 所属社区id
    private String communityName;
    private String cityName;

    public String getStaffId() {
        return staffId;
    }

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public String getSupers() {
        return supers;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCityName() {
        return cityName;
    }
}
