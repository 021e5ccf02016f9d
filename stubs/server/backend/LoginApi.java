package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Requests of the back-end stand-in for log-in and the home screen (see BackendServer).
 */
class LoginApi {
    static void register(BackendServer s) {
        s.route("login", form -> {
            String username = BackendServer.need(form, "username");
            List<JsonObject> found = s.find("staff", "username", username);
            if (found.isEmpty() || !BackendServer.need(form, "password").equals(BackendServer.str(found.get(0), "password"))) {
                throw new BackendServer.ApiError("003", "用户名或密码错误");
            }
            JsonObject staff = found.get(0).deepCopy();
            staff.remove("password");
            return staff;
        });
        // The newest apk of the app type
        s.route("apk/version", form -> {
            JsonObject newest = null;
            for (JsonObject apk : s.find("apks", "appType", BackendServer.need(form, "appType"))) {
                if (newest == null || apk.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = apk;
                }
            }
            if (newest == null) {
                throw new BackendServer.ApiError("002", "没有找到数据");
            }
            return newest;
        });
        s.route("ad/list", form -> {
            List<JsonObject> ads = s.find("ads", "position", BackendServer.need(form, "position"));
            if (ads.isEmpty()) {
                throw new BackendServer.ApiError("002", "没有找到数据");
            }
            return ads;
        });
        // Service orders of the community still waiting to be dispatched
        s.route("dispatch/count", form -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("total", count(s.find("services", "communityId", form.get("communityId")), "status", "0"));
            return answer;
        });
        // Red point status ("0" nothing to do), the community's notices unread by the staff member and
        // repairs not yet dispatched, the staff member's unfinished patrols
        s.route("message/init", form -> {
            String communityId = form.get("communityId");
            String staffId = BackendServer.need(form, "staffId");
            int notices = 0;
            for (JsonObject notice : s.find("notices", "communityId", communityId)) {
                JsonArray read = notice.getAsJsonArray("readStaffIds");
                if (read == null || !read.contains(new JsonPrimitive(staffId))) {
                    notices++;
                }
            }
            int repairs = count(s.find("repairs", "communityId", communityId), "handleStatus", "0");
            int patrols = count(s.find("patrols", "staffId", staffId), "status", "0");
            JsonObject counts = new JsonObject();
            counts.addProperty("countRepair", String.valueOf(repairs));
            counts.addProperty("countPatrol", String.valueOf(patrols));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", notices + repairs + patrols == 0 ? "0" : "1");
            answer.addProperty("unreadPropertyNotice", String.valueOf(notices));
            answer.add("count", counts);
            return answer;
        });
        s.route("community/list", form -> s.all("communities"));
    }

    private static int count(List<JsonObject> list, String key, String value) {
        int n = 0;
        for (JsonObject o : list) {
            if (value.equals(BackendServer.str(o, key))) {
                n++;
            }
        }
        return n;
    }
}
