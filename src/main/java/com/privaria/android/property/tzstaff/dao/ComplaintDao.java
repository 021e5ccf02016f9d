/*
 * Handles complaint detail (code 1), list (2) and assignment (3). Only 1 and 2 carry data to
 * parse; code 3 just reaches the listener. RepairDao and DeviceDao also use codes 1 to 3, so a
 * listener holding several DAOs cannot tell their replies apart by code alone.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.Complaint;
import com.privaria.android.property.tzstaff.entity.GoodPic;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉：详情、派工、列表
 */
public class ComplaintDao extends BaseDao {
    private Complaint complaint;
    private List<GoodPic> goodPicList; // 投诉图片
    private List<GoodPic> goodPicResultList; // 处理结果图片
    private List<Complaint> complaintList = new ArrayList<Complaint>();

    public ComplaintDao(INetResult result) {
        super(result);
    }

    /**
     * 投诉详情
     */
    public void requestComplait(String id) {
        postRequest("complaint/detail", 1, "id", id);
    }

    /**
     * 投诉列表
     */
    public void requestComplaintList(String communityId) {
        postRequest("complaint/list", 2, "communityId", communityId);
    }

    /**
     * 派工：指定执行人
     */
    public void requestAssignComplaint(String staffId, String complaintId) {
        postRequest("complaint/assign", 3, "staffId", staffId, "complaintId", complaintId);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 1) {
            JsonObject o = data.getAsJsonObject();
            // The detail reply is one object with three keys, each parsed on its own. A missing
            // key makes that field null.
            complaint = gson.fromJson(o.get("complaint"), Complaint.class);
            goodPicList = gson.fromJson(o.get("goodPicList"), new TypeToken<List<GoodPic>>() {
            }.getType());
            goodPicResultList = gson.fromJson(o.get("goodPicResultList"), new TypeToken<List<GoodPic>>() {
            }.getType());
        }
        if (requestCode == 2) {
            // This replaces the previous list, which is empty before the first success.
            complaintList = gson.fromJson(data, new TypeToken<List<Complaint>>() {
            }.getType());
        }
    }

    public Complaint getComplaint() {
        return complaint;
    }

    /**
     * These stay null until a code 1 reply arrives.
     */
    public List<GoodPic> getGoodPicList() {
        return goodPicList;
    }

    public List<GoodPic> getGoodPicResultList() {
        return goodPicResultList;
    }

    public List<Complaint> getComplaintList() {
        return complaintList;
    }
}
