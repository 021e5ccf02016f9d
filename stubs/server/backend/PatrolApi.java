package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests of the back-end stand-in for this module (see BackendServer).
 * Collection "patrols": self-patrol routes {routeId, name, staffId, staffName, communityId,
 * communityName, site, routeCreateTime, status ("0" unfinished, "1" finished), points: [{pointId,
 * address, message, picUrlStr, pointCreateTime}]}.
 */
class PatrolApi {
    static void register(BackendServer s) {
        s.route("patrol/list", form -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject route : s.find("patrols", "staffId", BackendServer.need(form, "staffId"))) {
                JsonObject summary = route.deepCopy();
                summary.remove("points");
                list.add(summary);
            }
            return list;
        });
        s.route("patrol/addSelfPatrol", form -> {
            List<JsonObject> staff = s.find("staff", "staffId", form.get("staffId"));
            List<JsonObject> communities = s.find("communities", "id", form.get("communityId"));
            if (staff.isEmpty() || communities.isEmpty()) {
                throw addFailed();
            }
            JsonObject point = newPoint(form);
            JsonObject route = new JsonObject();
            route.addProperty("name", field(form, "name"));
            route.addProperty("staffId", BackendServer.str(staff.get(0), "staffId"));
            route.addProperty("staffName", BackendServer.str(staff.get(0), "name"));
            route.addProperty("communityId", form.get("communityId"));
            route.addProperty("communityName", BackendServer.str(communities.get(0), "communityName"));
            route.addProperty("site", field(form, "site"));
            route.addProperty("routeCreateTime", BackendServer.now());
            route.addProperty("status", "0");
            route.add("points", new JsonArray());
            s.insert("patrols", route);
            route.addProperty("routeId", BackendServer.str(route, "id"));
            addPoint(route, point);
            JsonObject answer = new JsonObject();
            answer.addProperty("routeId", BackendServer.str(route, "routeId"));
            return answer;
        });
        s.route("patrol/addListPatrol", form -> {
            List<JsonObject> routes = s.find("patrols", "routeId", form.get("routeId"));
            if (routes.isEmpty() || !"0".equals(BackendServer.str(routes.get(0), "status"))) {
                throw addFailed();
            }
            return addPoint(routes.get(0), newPoint(form));
        });
        s.route("patrol/complete", form -> {
            JsonObject route = s.one("patrols", "routeId", BackendServer.need(form, "routeId"));
            route.addProperty("status", "1");
            return BackendServer.str(route, "routeId");
        });
        // 路线的各巡检点（带路线信息），每点的第一张图片依次放在 propertyPictureList
        s.route("patrol/freePatrolDetail", form -> {
            JsonObject route = s.one("patrols", "routeId", BackendServer.need(form, "routeId"));
            JsonArray points = new JsonArray();
            JsonArray pictures = new JsonArray();
            for (JsonElement e : route.getAsJsonArray("points")) {
                JsonObject point = route.deepCopy();
                point.remove("points");
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    point.add(f.getKey(), f.getValue());
                }
                points.add(point);
                JsonObject picture = new JsonObject();
                picture.addProperty("originalImg", BackendServer.str(point, "picUrlStr").split(",")[0]);
                pictures.add(picture);
            }
            JsonObject answer = new JsonObject();
            answer.add("selfPatrolPointList", points);
            answer.add("propertyPictureList", pictures);
            return answer;
        });
        s.route("patrol/pointRouteInfo", form -> {
            String pointId = BackendServer.need(form, "pointId");
            for (JsonObject route : s.find("patrols", "staffId", BackendServer.need(form, "staffId"))) {
                for (JsonElement e : route.getAsJsonArray("points")) {
                    JsonObject point = e.getAsJsonObject();
                    if (pointId.equals(BackendServer.str(point, "pointId"))) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("pointName", BackendServer.str(point, "address"));
                        answer.addProperty("createTime", BackendServer.str(point, "pointCreateTime"));
                        answer.addProperty("message", BackendServer.str(point, "message"));
                        answer.addProperty("picUrlStr", BackendServer.str(point, "picUrlStr"));
                        return answer;
                    }
                }
            }
            throw new BackendServer.ApiError("002", "没有找到数据");
        });
    }

    private static JsonObject newPoint(Map<String, String> form) throws BackendServer.ApiError {
        JsonObject point = new JsonObject();
        point.addProperty("address", field(form, "address"));
        point.addProperty("message", field(form, "message"));
        point.addProperty("picUrlStr", field(form, "picUrlStr"));
        point.addProperty("pointCreateTime", BackendServer.now());
        return point;
    }

    private static JsonObject addPoint(JsonObject route, JsonObject point) {
        JsonArray points = route.getAsJsonArray("points");
        point.addProperty("pointId", BackendServer.str(route, "routeId") + "-" + (points.size() + 1));
        points.add(point);
        return point;
    }

    /** 添加巡检点所需的字段，缺少时为添加失败 025 */
    private static String field(Map<String, String> form, String key) throws BackendServer.ApiError {
        String value = form.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw addFailed();
        }
        return value;
    }

    private static BackendServer.ApiError addFailed() {
        return new BackendServer.ApiError("025", "添加巡更记录失败");
    }
}
