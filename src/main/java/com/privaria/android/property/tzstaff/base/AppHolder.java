/*
 * Process-wide holder for shared app data, reached through getInstance: version info, staff info,
 * a current contact and a contact list. LoginActivity fills in the version info after a successful
 * login. Each field starts as an empty object or list, but the setters accept any value, null
 * included. Nothing synchronizes access to the fields.
 */
package com.privaria.android.property.tzstaff.base;

import com.privaria.android.property.tzstaff.entity.ApkInfo;
import com.privaria.android.property.tzstaff.entity.Contactor;
import com.privaria.android.property.tzstaff.entity.StaffInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局类
 */
public class AppHolder {
    private AppHolder() {
    }

    private ApkInfo versionInfo = new ApkInfo(); // 版本信息entity
    private StaffInfo staffInfo = new StaffInfo();
    private Contactor contactor = new Contactor();
    private List<Contactor> contactorList = new ArrayList<Contactor>();

    public static AppHolder getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * The nested holder class is initialized on the first getInstance call. The single
         * instance is therefore created lazily, and JVM class initialization makes that creation
         * thread-safe.
         */
        private static AppHolder instance = new AppHolder();
    }

    public ApkInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(ApkInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public StaffInfo getStaffInfo() {
        return staffInfo;
    }

    public void setStaffInfo(StaffInfo staffInfo) {
        this.staffInfo = staffInfo;
    }

    public Contactor getContactor() {
        return contactor;
    }

    public void setContactor(Contactor contactor) {
        this.contactor = contactor;
    }

    public List<Contactor> getContactorList() {
        return contactorList;
    }

    public void setContactorList(List<Contactor> contactorList) {
        this.contactorList = contactorList;
    }
}
