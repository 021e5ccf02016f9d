/*
 * Parses the device list (code 1) and detail (2) into fields. Adding a care record (4) and
 * reporting a repair (6) only signal success to the listener.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.DeviceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备：列表、详情、养护记录、设备报修
 */
public class DeviceDao extends BaseDao {
    private List<DeviceDetail> deviceList = new ArrayList<DeviceDetail>();
    private DeviceDetail deviceDetail;

    public DeviceDao(INetResult result) {
        super(result);
    }

    /** 小区的设备列表，应答 1 */
    public void requestDeviceList(String communityId) {
        postRequest("device/list", 1, "communityId", communityId);
    }

    /** 设备详情，应答 2 */
    public void requestDeviceDetail(String id) {
        postRequest("device/detail", 2, "id", id);
    }

    /** 添加养护记录，应答 4；图片为 "链接,链接" */
    public void requestAddDeviceRecord(String stateKindId, String content, String equipmentId, String staffId,
                                       String img1, String img2, String img3) {
        // postForm sends null text or image arguments as empty fields, for example img3=.
        postRequest("device/addRecord", 4, "stateKindId", stateKindId, "content", content, "equipmentId", equipmentId,
                "staffId", staffId, "img1", img1, "img2", img2, "img3", img3);
    }

    /** 设备报修，应答 6；图片为 "链接,链接" */
    public void requestDeviceReapir(String deviceId, String communityId, String createStaffId, String content,
                                    String img1, String img2, String img3) {
        postRequest("device/repair", 6, "deviceId", deviceId, "communityId", communityId, "createStaffId", createStaffId,
                "content", content, "img1", img1, "img2", img2, "img3", img3);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 1) {
            deviceList = gson.fromJson(data, new TypeToken<List<DeviceDetail>>() {
            }.getType());
        }
        if (requestCode == 2) {
            // The detail reply is the DeviceDetail object itself, not wrapped under another key.
            deviceDetail = gson.fromJson(data, DeviceDetail.class);
        }
    }

    /**
     * This is empty before code 1 succeeds; deviceDetail stays null until code 2 does.
     */
    public List<DeviceDetail> getDeviceList() {
        return deviceList;
    }

    public DeviceDetail getDeviceDetail() {
        return deviceDetail;
    }
}
