/*
 * Read-only record of one resident complaint: where it came from, what was said in text or voice,
 * who was assigned and when, the outcome and the resident's rating. Every field is a string,
 * including the status and rating codes, so comparisons must use text such as "2", not numbers.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 投诉
 */
public class Complaint {
    private String id;
    /**
     * Building, unit and room are kept as separate strings; any combined address is assembled by
     * callers.
     */
    private String building; // 楼号
    private String unit; // 单元
    private String room; // 房间
    private String createTime; // 投诉时间
    private String complaintKindName; // 投诉类型
    private String complaintVoice; // 投诉语音
    private String content; // 投诉内容
    private String staffName; // 执行人
    private String assignTime; // 派工时间
    private String handleStatus; // 处理状态：0 待派工，1 已派工，2 已处理，3 已评价
    private String result; // 处理结果
    /**
     * The rating code is separate from evaluateContent and evaluateVoice, which carry the
     * resident's own words.
     */
    private String evaluateLevel; // 评价：0 非常满意，1 基本满意，2 不满意
    private String evaluateContent; // 评价内容
    private String evaluateVoice; // 评价语音

    public String getId() {
        return id;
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

    public String getCreateTime() {
        return createTime;
    }

    public String getComplaintKindName() {
        return complaintKindName;
    }

    public String getComplaintVoice() {
        return complaintVoice;
    }

    public String getContent() {
        return content;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getAssignTime() {
        return assignTime;
    }

    public String getHandleStatus() {
        return handleStatus;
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
