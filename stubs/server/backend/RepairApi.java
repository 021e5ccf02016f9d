package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Requests of the back-end stand-in for repairs and kinds (see BackendServer). A repair's
 * handleStatus: "0" pending (not yet dispatched), "1" dispatched, "2" handled, "3" evaluated.
 */
class RepairApi {
    static void register(BackendServer s) {
        // Kinds of one type: "FIX" repair kinds, "DS" device states
        s.route("class/kindList", form -> s.find("kinds", "type", BackendServer.need(form, "type")));
        // A new repair reported by a staff member, pending; each image is "link,link"
        s.route("repair/add", form -> {
            JsonObject kind = s.one("kinds", "id", BackendServer.need(form, "repairKindId"));
            JsonObject repair = new JsonObject();
            repair.addProperty("repairType", "0");
            repair.addProperty("room", BackendServer.need(form, "room"));
            repair.addProperty("communityId", BackendServer.need(form, "communityId"));
            repair.addProperty("createStaffId", BackendServer.need(form, "createStaffId"));
            repair.addProperty("repairKindId", BackendServer.str(kind, "id"));
            repair.addProperty("repairKindName", BackendServer.str(kind, "kindName"));
            repair.addProperty("content", BackendServer.need(form, "content"));
            repair.addProperty("createTime", BackendServer.now());
            repair.addProperty("handleStatus", "0");
            JsonArray pics = new JsonArray();
            for (String key : new String[]{"img1", "img2", "img3"}) {
                String img = form.get(key);
                if (img != null && !img.isEmpty()) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("originalImg", img.split(",")[0]);
                    pics.add(pic);
                }
            }
            repair.add("repairPicList", pics);
            repair.add("repairResultPicList", new JsonArray());
            return s.insert("repairs", repair);
        });
        // Newest first: the community's repairs, or those one staff member reported
        s.route("repair/list", form -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject repair : s.all("repairs")) {
                if (matches(form, repair, "communityId") && matches(form, repair, "createStaffId")) {
                    found.add(repair);
                }
            }
            Collections.reverse(found);
            return found;
        });
        s.route("repair/detail", form -> {
            JsonObject repair = s.one("repairs", "id", BackendServer.need(form, "id"));
            JsonObject answer = new JsonObject();
            answer.add("repair", repair);
            answer.add("repairPicList", repair.get("repairPicList"));
            answer.add("repairResultPicList", repair.get("repairResultPicList"));
            return answer;
        });
        // Dispatch: the chosen staff member executes the repair
        s.route("repair/assign", form -> s.assign(form, "repairs", "id"));
    }

    /** An empty filter field matches every repair. */
    private static boolean matches(Map<String, String> form, JsonObject repair, String key) {
        String value = form.get(key);
        return value == null || value.isEmpty() || value.equals(BackendServer.str(repair, key));
    }
}
