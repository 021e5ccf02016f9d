/*
 * Handles repairs: raising one (code 10), detail (1), assigning (3) and listing (30). Only detail
 * and list replies are parsed; the others just reach the listener.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.GoodPic;
import com.privaria.android.property.tzstaff.entity.Repair;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修
 */
public class RepairDao extends BaseDao {
    private Repair repair;
    private List<GoodPic> repairPicList;
    private List<GoodPic> repairResultPicList;
    private List<Repair> repairList = new ArrayList<Repair>();
    // 房间名列表
    private List<String> roomStringList = new ArrayList<String>();

    public RepairDao(INetResult result) {
        super(result);
    }

    /**
     * 报事，图片为 "地址,地址"，没有时为空串，应答 10
     */
    public void requestRepairDemand(String room, String communityId, String createStaffId, String kindId,
                                    String content, String img1, String img2, String img3) {
        // kindId goes out under the key repairKindId.
        postRequest("repair/add", 10, "room", room, "communityId", communityId, "createStaffId", createStaffId,
                "repairKindId", kindId, "content", content, "img1", img1, "img2", img2, "img3", img3);
    }

    /**
     * 报修详情，应答 1
     */
    public void requestRepair(String id) {
        postRequest("repair/detail", 1, "id", id);
    }

    /**
     * 派工，应答 3
     */
    public void requestAssignRepair(String staffId, String repairId) {
        // repairId is sent under the key id, as in requestRepair.
        postRequest("repair/assign", 3, "staffId", staffId, "id", repairId);
    }

    /**
     * 报修列表：小区的报修（communityId）或某员工报的事（createStaffId），应答 30
     */
    public void requestRepairList(String communityId, String createStaffId) {
        // Either argument may be null and is then sent empty: (communityId, null) gives
        // "communityId=...&createStaffId=".
        postRequest("repair/list", 30, "communityId", communityId, "createStaffId", createStaffId);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 1) {
            JsonObject object = data.getAsJsonObject();
            // These are three keys of one object, and a missing key leaves its field null.
            repair = gson.fromJson(object.get("repair"), Repair.class);
            repairPicList = gson.fromJson(object.get("repairPicList"), new TypeToken<List<GoodPic>>() {
            }.getType());
            repairResultPicList = gson.fromJson(object.get("repairResultPicList"), new TypeToken<List<GoodPic>>() {
            }.getType());
        }
        if (requestCode == 30) {
            repairList = gson.fromJson(data, new TypeToken<List<Repair>>() {
            }.getType());
        }
    }

    public Repair getRepair() {
        return repair;
    }

    public List<GoodPic> getRepairPicList() {
        return repairPicList;
    }

    public List<GoodPic> getRepairResultPicList() {
        return repairResultPicList;
    }

    /**
     * This is empty before code 30 succeeds; repair and its picture lists stay null until code 1
     * does.
     */
    public List<Repair> getRepairList() {
        return repairList;
    }

    public List<String> getRoomStringList() {
        return roomStringList;
    }
}
