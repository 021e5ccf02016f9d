/*
 * Read-only task that serves as both a list row and the detail header: who published it, its
 * content and status, the latest feedback time and any appended task. TaskDao parses the task/list
 * array and the detail reply's taskDetail key into this type.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 任务详情（也是任务列表的一行）
 */
public class TaskDetail {
    private String taskId;
    private String adminId; // 发布人id
    private String taskName;
    private String name; // 发布人
    private String createTime;
    private String content;
    private String taskStatus; // 1-已完成，0-执行中
    /**
     * Only this flag is an int; taskStatus and newTaskStatus are strings, so each is checked
     * differently.
     */
    private int status; // 0-未追加任务，1-已追加
    private String feedbackTime; // 最近反馈时间
    private String newTaskContent; // 追加任务内容
    private String newTaskStatus; // 追加任务状态

    public String getTaskId() {
        return taskId;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getNewTaskContent() {
        return newTaskContent;
    }

    public String getNewTaskStatus() {
        return newTaskStatus;
    }
}
