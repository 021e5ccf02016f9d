/*
 * Read-only repair request covering its kind (room, public area or device), the location, what was
 * reported in text or voice, dispatch to a worker, the result and the resident's rating. All codes
 * are strings, so checks compare text.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 报修
 */
public class Repair {
    private String id;
    private String repairType; // 0 房间报修，1 公共区域，2 设备报修
    private String building;
    private String unit;
    private String room;
    private String repairPlace; // 报修地点
    private String repairKindName;
    /**
     * The report comes as text in content or as a voice value in repairVoice; both are plain
     * strings.
     */
    private String content;
    private String repairVoice;
    private String createTime;
    /**
     * These status and rating codes match Complaint's, so screens for both can share one mapping
     * from code to label.
     */
    private String handleStatus; // 0 待派工，1 已派工，2 已处理，3 已评价
    private String staffName; // 执行人
    private String assignTime; // 派工时间
    private String result; // 完成结果
    private String evaluateLevel; // 0 非常满意，1 基本满意，2 不满意
    private String evaluateContent;
    private String evaluateVoice;

    public String getId() {
        return id;
    }

    public String getRepairType() {
        return repairType;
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

    public String getRepairPlace() {
        return repairPlace;
    }

    public String getRepairKindName() {
        return repairKindName;
    }

    public String getContent() {
        return content;
    }

    public String getRepairVoice() {
        return repairVoice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getAssignTime() {
        return assignTime;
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

    public String getEvaluateVoice() {
        return evaluateVoice;
    }
}
