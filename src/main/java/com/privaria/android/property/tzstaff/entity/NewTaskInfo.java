/*
 * Read-only row for one assignee of an appended task and that assignee's feedback; TaskDao fills
 * listNewTaskInfo with these from detail replies.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 追加任务执行人及其反馈
 */
public class NewTaskInfo {
    private String newStaffId;
    private String staffName;
    /**
     * A string flag, so test it with "1".equals rather than a numeric comparison.
     */
    private String finishState; // 1已反馈，0未反馈
    private String newFeedbackTime;
    private String newTaskFeedback;

    public String getNewStaffId() {
        return newStaffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getFinishState() {
        return finishState;
    }

    public String getNewFeedbackTime() {
        return newFeedbackTime;
    }

    public String getNewTaskFeedback() {
        return newTaskFeedback;
    }
}
