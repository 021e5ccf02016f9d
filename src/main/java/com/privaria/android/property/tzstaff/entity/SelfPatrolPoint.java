/*
 * One recorded point of a self-patrol together with the route it belongs to, so a flat list of
 * these can show both route and point details. Unlike most entities here it has setters for the
 * point fields and some route fields, so callers can build or edit a point locally.
 * SelfPatrolAdapter reads address, pointCreateTime, message and picUrlStr from it.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 自巡记录点：带所属路线的信息（路线 id、名称、小区、房间、执行人、开始时间、状态）
 */
public class SelfPatrolPoint {
    private String routeId;
    private String name;// 巡检路线
    private String communityId;
    private String communityName;
    /**
     * site holds the room number and is written through setRoom, whose name differs from the
     * field's.
     */
    private String site;// 房间号
    private String staffName;// 执行人
    private String routeCreateTime;
    private String status;// 路线状态 0:未完成 1:已完成
    private String address;// 巡检位置
    private String message;
    private String picUrlStr;// 图片地址，逗号分隔
    /**
     * SelfPatrolAdapter passes this to D.getDateStrFromStamp, so it is expected to hold a
     * timestamp string.
     */
    private String pointCreateTime;

    public String getRouteId() {
        return routeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getSite() {
        return site;
    }

    public void setRoom(String room) {
        this.site = room;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getRouteCreateTime() {
        return routeCreateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPicUrlStr() {
        return picUrlStr;
    }

    public void setPicUrlStr(String picUrlStr) {
        this.picUrlStr = picUrlStr;
    }

    public String getPointCreateTime() {
        return pointCreateTime;
    }

    public void setPointCreateTime(String pointCreateTime) {
        this.pointCreateTime = pointCreateTime;
    }
}
