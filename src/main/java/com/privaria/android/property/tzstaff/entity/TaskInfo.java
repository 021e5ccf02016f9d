/*
 * Read-only row for one assignee of the original task and that assignee's feedback, the
 * counterpart of NewTaskInfo for appended work.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 任务执行人及其反馈
 */
public class TaskInfo {
    private String staffId;
    private String staffName;
    /**
     * A string flag, compared as text.
     */
    private String finishState; // 1已反馈，0未反馈
    private String feedbackTime;
    private String taskFeedback;

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getFinishState() {
        return finishState;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getTaskFeedback() {
        return taskFeedback;
    }
}
