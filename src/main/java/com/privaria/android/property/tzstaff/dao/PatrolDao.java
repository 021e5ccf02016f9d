/*
 * Drives a self-patrol route. requestAddSelfPatrol creates the route with its first point, and its
 * reply carries the new routeId for the later add-point, complete and detail calls, which take a
 * routeId argument. Route lists (1), route detail (6) and point records (3) are parsed into
 * fields; adding a point (8) and completing (7) only signal success. All fields are null until
 * their request succeeds.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.GoodPic;
import com.privaria.android.property.tzstaff.entity.PatrolPoint;
import com.privaria.android.property.tzstaff.entity.SelfPatrolPoint;

import java.util.List;

/**
 * 巡更：自巡列表、新建自巡、添加巡检点、完成巡检、自巡详情、巡更点记录
 */
public class PatrolDao extends BaseDao {
    private List<SelfPatrolPoint> patrolList;
    private String routeId;
    private List<SelfPatrolPoint> selfPatrolPointList;
    private List<GoodPic> propertyPictureList;
    private PatrolPoint point;

    public PatrolDao(INetResult result) {
        super(result);
    }

    /** 员工的自巡路线列表 */
    public void requestSelfPatrolList(String staffId) {
        postRequest("patrol/list", 1, "staffId", staffId);
    }

    /** 第一个巡检点，同时新建巡检路线 */
    public void requestAddSelfPatrol(String staffId, String address, String message, String site, String routeId,
                                     String picUrlStr, String communityId, String name) {
        // A null routeId for a new route goes out as an empty value, like any null argument.
        postRequest("patrol/addSelfPatrol", 5, "staffId", staffId, "address", address, "message", message,
                "site", site, "routeId", routeId, "picUrlStr", picUrlStr, "communityId", communityId, "name", name);
    }

    /** 在路线上添加巡检点 */
    public void requestAddListPatrol(String staffId, String address, String message, String site, String routeId,
                                     String picUrlStr, String name, String communityId) {
        // The argument order differs from requestAddSelfPatrol: name comes before communityId
        // here, so callers must follow each signature.
        postRequest("patrol/addListPatrol", 8, "staffId", staffId, "address", address, "message", message,
                "site", site, "routeId", routeId, "picUrlStr", picUrlStr, "name", name, "communityId", communityId);
    }

    /** 完成巡检路线 */
    public void requestCompletePatrol(String routeId) {
        postRequest("patrol/complete", 7, "routeId", routeId);
    }

    /** 自巡详情：路线的巡检点和图片 */
    public void requestFreePatrolDetail(String routeId) {
        postRequest("patrol/freePatrolDetail", 6, "routeId", routeId);
    }

    /** 员工在巡更点的记录 */
    public void requestGainPointRouteInfo(String staffId, String pointId) {
        postRequest("patrol/pointRouteInfo", 3, "staffId", staffId, "pointId", pointId);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        if (requestCode == 1) {
            patrolList = gson.fromJson(data, new TypeToken<List<SelfPatrolPoint>>() {
            }.getType());
        }
        if (requestCode == 5) {
            // The id is read as a string, which also works if the server sends a number.
            routeId = data.getAsJsonObject().get("routeId").getAsString();
        }
        if (requestCode == 6) {
            JsonObject obj = data.getAsJsonObject();
            // The detail reply has two keys parsed separately, and a missing key leaves that field
            // null.
            selfPatrolPointList = gson.fromJson(obj.get("selfPatrolPointList"), new TypeToken<List<SelfPatrolPoint>>() {
            }.getType());
            propertyPictureList = gson.fromJson(obj.get("propertyPictureList"), new TypeToken<List<GoodPic>>() {
            }.getType());
        }
        if (requestCode == 3) {
            point = gson.fromJson(data, PatrolPoint.class);
        }
    }

    public List<SelfPatrolPoint> getPatrolList() {
        return patrolList;
    }

    /**
     * This holds the id from the last code 5 reply only; no other request changes it.
     */
    public String getRouteId() {
        return routeId;
    }

    public List<SelfPatrolPoint> getSelfPatrolPointList() {
        return selfPatrolPointList;
    }

    public List<GoodPic> getPropertyPictureList() {
        return propertyPictureList;
    }

    public PatrolPoint getPoint() {
        return point;
    }
}
