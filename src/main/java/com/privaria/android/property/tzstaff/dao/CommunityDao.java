/*
 * Backs the home screen with three independent requests, codes 13, 14 and 15. Each fills only its
 * own fields on success, so one request never clears another's results. The listener sees the same
 * code and reads the matching getter.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.Community;
import com.privaria.android.property.tzstaff.entity.Count;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：派工数、消息初始化、社区列表
 */
public class CommunityDao extends BaseDao {
    private long total; // 待派工数
    private String status; // 状态，"0" 正常
    private String unreadPropertyNotice; // 未读物业通知数
    private Count count;
    private List<Community> communityList = new ArrayList<Community>();

    public CommunityDao(INetResult result) {
        super(result);
    }

    /**
     * 待派工数量
     */
    public void requestDispatchingCountGet(String communityId) {
        postRequest("dispatch/count", 13, "communityId", communityId);
    }

    /**
     * 消息初始化：状态、未读通知、待处理数量
     */
    public void requestMessageInit(String communityId, String staffId) {
        postRequest("message/init", 14, "communityId", communityId, "staffId", staffId);
    }

    /**
     * 社区列表
     */
    public void requestCommunityList() {
        // This sends no form fields, so the POST body is empty.
        postRequest("community/list", 15);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 13) {
            // A data object without total throws here, and BaseDao reports that as errorNo "-1"
            // rather than success.
            total = data.getAsJsonObject().get("total").getAsLong();
        }
        if (requestCode == 14) {
            JsonObject o = data.getAsJsonObject();
            // This status is a key inside data, not the top-level status BaseDao already checked.
            status = o.get("status").getAsString();
            unreadPropertyNotice = o.get("unreadPropertyNotice").getAsString();
            count = gson.fromJson(o.get("count"), Count.class);
        }
        if (requestCode == 15) {
            communityList = gson.fromJson(data, new TypeToken<List<Community>>() {
            }.getType());
        }
    }

    /**
     * This is 0 until code 13 succeeds. status, unreadPropertyNotice and count stay null until
     * code 14 does.
     */
    public long getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }

    public String getUnreadPropertyNotice() {
        return unreadPropertyNotice;
    }

    public Count getCount() {
        return count;
    }

    public List<Community> getCommunityList() {
        return communityList;
    }
}
