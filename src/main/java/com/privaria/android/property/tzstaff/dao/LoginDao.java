/*
 * Logs a staff member in (code 0) and fetches the latest app version info (code 3), keeping each
 * parsed object until the next success of the same request.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.entity.ApkInfo;
import com.privaria.android.property.tzstaff.entity.StaffInfo;

/**
 * 登录、版本信息
 */
public class LoginDao extends BaseDao {
    private StaffInfo staffInfo;
    private ApkInfo apkInfo;

    public LoginDao(INetResult result) {
        super(result);
    }

    /**
     * 登录，成功后员工信息存入 AppHolder
     */
    public void requestLogin(String username, String password) {
        postRequest("login", 0, "username", username, "password", password);
    }

    /**
     * 获取最新apk信息
     * @param appType 应用类型
     * @param platform 平台，"0" 安卓
     */
    public void updateApkVersions(String appType, String platform, String versionCode, String versionName) {
        postRequest("apk/version", 3, "appType", appType, "platform", platform, "versionCode", versionCode, "versionName", versionName);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 0) {
            staffInfo = gson.fromJson(data, StaffInfo.class);
            // This runs on the worker thread before the success callback is posted, so AppHolder
            // already has the staff info when the listener hears code 0.
            AppHolder.getInstance().setStaffInfo(staffInfo);
        }
        // Each code is checked on its own, and any other code leaves both fields untouched.
        if (requestCode == 3) {
            apkInfo = gson.fromJson(data, ApkInfo.class);
        }
    }

    /**
     * This is null until a login succeeds; a later failed login leaves the earlier value in place.
     */
    public StaffInfo getStaffInfo() {
        return staffInfo;
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }
}
