/*
 * Read-only property notice with title, body, author, creation time and the current employee's
 * read flag.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 物业通知
 */
public class Notice {
    private String propertNoticeId;
    private String noticeTitle;
    private String content;
    private String userName; // 发布人
    private String createTime;
    /**
     * Read state is per employee and kept as text, so compare it with equals, never as a number.
     */
    private String status; // 当前员工："0" 未读，"1" 已读

    public String getPropertNoticeId() {
        return propertNoticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
