package backend;

import com.google.gson.JsonObject;

/**
 * Requests of the back-end stand-in for this module (see BackendServer): complaints of a
 * community, one complaint with its pictures, and dispatching it to a staff member.
 */
class ComplaintApi {
    static void register(BackendServer s) {
        s.route("complaint/list", form -> s.find("complaints", "communityId", BackendServer.need(form, "communityId")));
        s.route("complaint/detail", form -> {
            JsonObject c = s.one("complaints", "id", BackendServer.need(form, "id"));
            JsonObject answer = new JsonObject();
            answer.add("complaint", c);
            answer.add("goodPicList", c.get("goodPicList"));
            answer.add("goodPicResultList", c.get("goodPicResultList"));
            return answer;
        });
        s.route("complaint/assign", form -> s.assign(form, "complaints", "complaintId"));
    }
}
