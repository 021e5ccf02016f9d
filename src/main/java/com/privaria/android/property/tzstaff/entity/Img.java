/*
 * Feedback picture tagged with the staff member who posted it; TaskDao fills two lists of these
 * from detail replies.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 任务反馈图片
 */
public class Img {
    private String staffId; // 反馈人id
    private String originalImg;

    public String getStaffId() {
        return staffId;
    }

    public String getOriginalImg() {
        return originalImg;
    }
}
