/*
 * Handles the notice list (code 0), detail (1) and mark-as-read (2). The first two are parsed into
 * fields; the third only reaches the listener.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业通知：列表、详情、标记已读
 */
public class NoticeDao extends BaseDao {
    /**
     * Unlike most DAO lists, this one is null, not empty, until the first list reply.
     */
    private List<Notice> listNotice;
    private Notice notice;
    private ArrayList<String> listNoticeImg;

    public NoticeDao(INetResult result) {
        super(result);
    }

    /** 小区的通知列表 */
    public void requestNoticeList(String communityId, String staffId) {
        postRequest("notice/list", 0, "communityId", communityId, "staffId", staffId);
    }

    /** 通知详情，status 为该员工的已读状态 */
    public void requestNotice(String propertNoticeId, String staffId) {
        postRequest("notice/detail", 1, "propertNoticeId", propertNoticeId, "staffId", staffId);
    }

    /** 标记为已读 */
    public void requestNoticeModify(String propertNoticeId, String staffId) {
        postRequest("notice/modify", 2, "propertNoticeId", propertNoticeId, "staffId", staffId);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 0) {
            listNotice = gson.fromJson(data, new TypeToken<List<Notice>>() {
            }.getType());
        }
        if (requestCode == 1) {
            notice = gson.fromJson(data, Notice.class);
            // The same detail object is read twice: once as a Notice and once for its imgs array
            // as plain strings. Without imgs, listNoticeImg becomes null.
            listNoticeImg = gson.fromJson(data.getAsJsonObject().get("imgs"), new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public List<Notice> getListNotice() {
        return listNotice;
    }

    public Notice getNotice() {
        return notice;
    }

    /**
     * This returns the stored list itself, so the caller's changes are seen by later calls until
     * the next detail reply.
     */
    public ArrayList<String> getListNoticeImg() {
        return listNoticeImg;
    }
}
