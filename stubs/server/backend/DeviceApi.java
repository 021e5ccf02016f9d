package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Requests of the back-end stand-in for devices (see BackendServer).
 * Collection "devices": id, communityId, name, location, purchaseTime, dayNum (maintenance cycle
 * in days), managerName, factoryName, factoryTelephone, introduction. Maintenance records go to
 * "deviceRecords", repair reports of a device to "deviceRepairs"; each image field is "link,link".
 */
class DeviceApi {
    static void register(BackendServer s) {
        s.route("device/list", form -> s.find("devices", "communityId", BackendServer.need(form, "communityId")));
        s.route("device/detail", form -> s.one("devices", "id", BackendServer.need(form, "id")));
        // 养护记录：设备状态是 DS 类的分类
        s.route("device/addRecord", form -> {
            JsonObject device = s.one("devices", "id", BackendServer.need(form, "equipmentId"));
            JsonObject kind = s.one("kinds", "id", BackendServer.need(form, "stateKindId"));
            if (!"DS".equals(BackendServer.str(kind, "type"))) {
                throw new BackendServer.ApiError("003", "设备状态不对");
            }
            JsonObject record = new JsonObject();
            record.addProperty("equipmentId", BackendServer.str(device, "id"));
            record.addProperty("stateKindId", BackendServer.str(kind, "id"));
            record.addProperty("stateKindName", BackendServer.str(kind, "kindName"));
            record.addProperty("content", BackendServer.need(form, "content"));
            record.addProperty("staffId", BackendServer.need(form, "staffId"));
            record.addProperty("createTime", BackendServer.now());
            record.add("imgs", imgs(form));
            return s.insert("deviceRecords", record);
        });
        s.route("device/repair", form -> {
            JsonObject device = s.one("devices", "id", BackendServer.need(form, "deviceId"));
            JsonObject repair = new JsonObject();
            repair.addProperty("deviceId", BackendServer.str(device, "id"));
            repair.addProperty("deviceName", BackendServer.str(device, "name"));
            repair.addProperty("communityId", BackendServer.need(form, "communityId"));
            repair.addProperty("createStaffId", BackendServer.need(form, "createStaffId"));
            repair.addProperty("content", BackendServer.need(form, "content"));
            repair.addProperty("createTime", BackendServer.now());
            repair.add("imgs", imgs(form));
            return s.insert("deviceRepairs", repair);
        });
    }

    /** The links of img1..img3, each sent as "link,link"; empty ones are left out. */
    private static JsonArray imgs(Map<String, String> form) {
        JsonArray imgs = new JsonArray();
        for (String key : new String[]{"img1", "img2", "img3"}) {
            String img = form.get(key);
            if (img != null && !img.isEmpty()) {
                imgs.add(img.split(",")[0]);
            }
        }
        return imgs;
    }
}
