/*
 * Fetches the ad list for one position under request code 103 and keeps the last list parsed.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.Ad;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告
 */
public class AdDao extends BaseDao {
    private List<Ad> listAd = new ArrayList<Ad>();

    public AdDao(INetResult result) {
        super(result);
    }

    /**
     * 按位置获取广告
     */
    public void requestTopAddList(String position) {
        // The listener receives 103, and onRequestSuccess checks for it, so both places must
        // change together.
        postRequest("ad/list", 103, "position", position);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 103) {
            listAd = gson.fromJson(data, new TypeToken<List<Ad>>() {
            }.getType());
        }
    }

    /**
     * This is an empty list until the first success, then whatever list the last reply carried.
     */
    public List<Ad> getListAd() {
        return listAd;
    }
}
