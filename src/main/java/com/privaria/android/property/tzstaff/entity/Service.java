/*
 * Read-only booked-service order: what was booked and its category, where, when, for what price,
 * and its progress through acceptance, dispatch, payment and rating. handleStatus tracks the order
 * as a whole while status records only whether a worker has been dispatched, so both are read to
 * describe an order.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 预约服务订单
 */
public class Service {
    private String id;
    private String repairNum; // 服务编号
    private String serviceName; // 服务名称
    private String productName; // 服务产品名称
    private String repairKindName; // 服务类型
    private String communityName;
    private String building;
    private String unit;
    private String room;
    private String appointmentTime; // 预约时间
    /**
     * The price is a string, so totals or formatting need parsing first.
     */
    private String sellingPrice; // 服务价格
    private String content; // 备注
    private String handleStatus; // 0待受理 1已受理 2待付款 3已结束 4已退单
    private String status; // 派工状态：0未派工 1已派工
    private String staffName; // 执行人
    /**
     * Being a millisecond count, e.g. 1000 is one second past the epoch, it must be converted to a
     * date before display.
     */
    private String orderTime; // 派工时间，毫秒时间戳
    private String result; // 处理结果
    private String evaluateLevel; // 0非常满意 1基本满意 2不满意
    private String evaluateContent;

    public String getId() {
        return id;
    }

    public String getRepairNum() {
        return repairNum;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getProductName() {
        return productName;
    }

    public String getRepairKindName() {
        return repairKindName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getBuilding() {
        return building;
    }

    public String getUnit() {
        return unit;
    }

    public String getRoom() {
        return room;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getContent() {
        return content;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getResult() {
        return result;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }
}
