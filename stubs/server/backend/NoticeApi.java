package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the back-end stand-in for this module (see BackendServer).
 * Collection "notices": propertNoticeId, communityId, noticeTitle, content, userName, createTime,
 * imgs (image URLs) and readStaffIds (the staff ids that have read it). Answers carry "status"
 * for the asking staff: "1" read, "0" unread.
 */
class NoticeApi {
    static void register(BackendServer s) {
        // 小区的通知，新的在前
        s.route("notice/list", form -> {
            String staffId = form.get("staffId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : s.find("notices", "communityId", BackendServer.need(form, "communityId"))) {
                list.add(0, forStaff(n, staffId));
            }
            return list;
        });
        s.route("notice/detail", form -> forStaff(
                s.one("notices", "propertNoticeId", BackendServer.need(form, "propertNoticeId")), form.get("staffId")));
        // 标记已读
        s.route("notice/modify", form -> {
            JsonObject n = s.one("notices", "propertNoticeId", BackendServer.need(form, "propertNoticeId"));
            JsonPrimitive staffId = new JsonPrimitive(BackendServer.need(form, "staffId"));
            if (!n.has("readStaffIds")) {
                n.add("readStaffIds", new JsonArray());
            }
            if (!n.getAsJsonArray("readStaffIds").contains(staffId)) {
                n.getAsJsonArray("readStaffIds").add(staffId);
            }
            return forStaff(n, staffId.getAsString());
        });
    }

    /** A copy of the notice with the staff member's read status instead of the reader list. */
    private static JsonObject forStaff(JsonObject notice, String staffId) {
        JsonObject copy = notice.deepCopy();
        JsonArray read = (JsonArray) copy.remove("readStaffIds");
        copy.addProperty("status", read != null && staffId != null && read.contains(new JsonPrimitive(staffId)) ? "1" : "0");
        return copy;
    }
}
