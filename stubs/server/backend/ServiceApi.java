package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests of the back-end stand-in for service orders (see BackendServer). Collection
 * "services": id, repairNum, serviceName, productName, repairKindName, communityId,
 * communityName, building, unit, room, appointmentTime (shown as it is), sellingPrice, content,
 * status (dispatch: "0" waiting, "1" dispatched), staffId, staffName, orderTime (stamp),
 * handleStatus ("0" to accept, "1" accepted, "2" awaiting payment, "3" finished, "4" returned),
 * acceptState, result, payStatus, payType, evaluateLevel, evaluateContent, backCause, backStaffId.
 */
class ServiceApi {
    static void register(BackendServer s) {
        // The community's orders; with a staffId, only the open ones, and for a handler (supers "0")
        // only those dispatched to them
        s.route("service/list", form -> {
            String staffId = form.get("staffId");
            boolean handler = false;
            if (staffId != null && !staffId.isEmpty()) {
                List<JsonObject> staff = s.find("staff", "staffId", staffId);
                handler = !staff.isEmpty() && "0".equals(BackendServer.str(staff.get(0), "supers"));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.find("services", "communityId", BackendServer.need(form, "communityId"))) {
                if (staffId == null || staffId.isEmpty()
                        || !"4".equals(BackendServer.str(o, "handleStatus")) && (!handler || staffId.equals(BackendServer.str(o, "staffId")))) {
                    list.add(o);
                }
            }
            return list;
        });
        s.route("service/detail", form -> order(s, form));
        s.route("service/accept", form -> {
            JsonObject o = order(s, form);
            o.addProperty("staffId", BackendServer.need(form, "staffId"));
            o.addProperty("handleStatus", "1");
            o.addProperty("acceptState", "1");
            return o;
        });
        s.route("service/return", form -> {
            JsonObject o = order(s, form);
            o.addProperty("handleStatus", "4");
            return o;
        });
        s.route("service/result", form -> {
            BackendServer.need(form, "result");
            return copy(order(s, form), form, "handleStatus", "result");
        });
        s.route("service/pay", form -> {
            BackendServer.need(form, "payType");
            return copy(order(s, form), form, "handleStatus", "payStatus", "payType", "remark");
        });
        // Chargeback: the cause is kept and the order goes back to be dispatched again
        s.route("service/chargeback", form -> {
            JsonObject o = order(s, form);
            o.addProperty("backCause", BackendServer.need(form, "cause"));
            o.addProperty("backStaffId", form.get("staffId"));
            o.addProperty("staffId", "");
            o.addProperty("staffName", "");
            o.remove("orderTime");
            return copy(o, form, "handleStatus", "acceptState", "status");
        });
        // The order in the asked dispatch state
        s.route("service/dispatchDetail", form -> {
            JsonObject o = order(s, form);
            if (form.get("status") != null && !form.get("status").equals(BackendServer.str(o, "status"))) {
                throw new BackendServer.ApiError("002", "没有找到数据");
            }
            return o;
        });
        s.route("service/dispatch", form -> {
            JsonObject o = order(s, form);
            JsonObject staff = s.one("staff", "staffId", BackendServer.need(form, "staffId"));
            o.addProperty("staffId", BackendServer.str(staff, "staffId"));
            o.addProperty("staffName", BackendServer.str(staff, "name"));
            o.addProperty("status", "1");
            o.addProperty("orderTime", BackendServer.now());
            o.addProperty("handleStatus", "0");
            o.addProperty("acceptState", "0");
            return o;
        });
    }

    private static JsonObject order(BackendServer s, Map<String, String> form) throws BackendServer.ApiError {
        return s.one("services", "id", BackendServer.need(form, "repairDemandId"));
    }

    /** Stores the given form fields in the order. */
    private static JsonObject copy(JsonObject o, Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (form.containsKey(key)) {
                o.addProperty(key, form.get(key));
            }
        }
        return o;
    }
}
