/*
 * Fetches the kind list for a type under request code 999 and keeps the last reply.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.Kind;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class ClassDao extends BaseDao {
    private List<Kind> data = new ArrayList<Kind>();

    public ClassDao(INetResult result) {
        super(result);
    }

    /**
     * 某类型的分类列表（FIX 报修类型，DS 设备状态），应答 999
     */
    public void requestData(String type) {
        postRequest("class/kindList", 999, "type", type);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 999) {
            // this.data is required here because the parameter named data shadows the field.
            this.data = gson.fromJson(data, new TypeToken<List<Kind>>() {
            }.getType());
        }
    }

    /**
     * This is empty before any success. Each reply replaces it, so a screen loading two types with
     * one DAO must read the list between the two calls.
     */
    public List<Kind> getData() {
        return data;
    }
}
