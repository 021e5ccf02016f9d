package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests of the back-end stand-in for dispatch tasks (see BackendServer). Collection "tasks":
 * taskId, taskName, content, adminId (publisher), name (publisher's name), createTime,
 * taskStatus ("0" running, "1" every executor has fed back), status (0, 1 once a follow-up task
 * is added), feedbackTime (latest feedback), newTaskContent, newTaskStatus, and the arrays
 * executors (staffId, staffName, finishState, feedbackTime, taskFeedback), newExecutors
 * (newStaffId, staffName, finishState, newFeedbackTime, newTaskFeedback), imgs and imgsAdd
 * (staffId, originalImg). The staff list comes from the seeded "staff".
 */
class TaskApi {
    static void register(BackendServer s) {
        // Tasks the staff member published or executes, newest first
        s.route("task/list", form -> {
            String staffId = BackendServer.need(form, "staffId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.all("tasks")) {
                if (staffId.equals(BackendServer.str(o, "adminId")) || entry(o, "executors", "staffId", staffId) != null
                        || entry(o, "newExecutors", "newStaffId", staffId) != null) {
                    list.add(o);
                }
            }
            list.sort((a, b) -> Long.compare(Long.parseLong(BackendServer.str(b, "createTime")), Long.parseLong(BackendServer.str(a, "createTime"))));
            return list;
        });
        s.route("task/detail", form -> {
            JsonObject o = task(s, form);
            JsonObject answer = new JsonObject();
            answer.add("taskDetail", o);
            answer.add("listTaskInfo", o.get("executors"));
            answer.add("listNewTaskInfo", o.get("newExecutors"));
            answer.add("listImgTask", o.get("imgs"));
            answer.add("listImgTaskAdd", o.get("imgsAdd"));
            return answer;
        });
        // Follow-up task for another staff member, once per task
        s.route("task/add", form -> {
            JsonObject o = task(s, form);
            String content = BackendServer.need(form, "newTaskContent");
            JsonObject staff = s.one("staff", "staffId", BackendServer.need(form, "newStaffId"));
            if (o.get("status").getAsInt() != 0) {
                throw new BackendServer.ApiError("003", "该任务已追加过");
            }
            JsonObject executor = new JsonObject();
            executor.addProperty("newStaffId", BackendServer.str(staff, "staffId"));
            executor.addProperty("staffName", BackendServer.str(staff, "name"));
            executor.addProperty("finishState", "0");
            o.getAsJsonArray("newExecutors").add(executor);
            o.addProperty("newTaskContent", content);
            o.addProperty("newTaskStatus", "0");
            o.addProperty("status", 1);
            return o;
        });
        s.route("task/feedback", form -> feedback(s, form, "executors", "staffId", "imgs", ""));
        s.route("task/feedback/add", form -> feedback(s, form, "newExecutors", "newStaffId", "imgsAdd", "new"));
        // The community's staff as contacts
        s.route("staff/list", form -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject staff : s.find("staff", "communityId", BackendServer.need(form, "communityId"))) {
                JsonObject contactor = new JsonObject();
                contactor.addProperty("id", BackendServer.str(staff, "staffId"));
                contactor.addProperty("name", BackendServer.str(staff, "name"));
                list.add(contactor);
            }
            return list;
        });
    }

    private static JsonObject task(BackendServer s, Map<String, String> form) throws BackendServer.ApiError {
        return s.one("tasks", "taskId", BackendServer.need(form, "taskId"));
    }

    private static JsonObject entry(JsonObject task, String array, String key, String staffId) {
        for (JsonElement e : task.getAsJsonArray(array)) {
            if (staffId.equals(BackendServer.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Stores the staff member's pending feedback (prefix "" first round, "new" follow-up) with its
     * pictures ("thumbnail,original"); the round is finished when every executor has fed back.
     */
    private static JsonObject feedback(BackendServer s, Map<String, String> form, String array, String key, String imgs, String prefix)
            throws BackendServer.ApiError {
        JsonObject o = task(s, form);
        String staffId = BackendServer.need(form, "staffId");
        String text = BackendServer.need(form, "taskFeedback");
        JsonObject executor = entry(o, array, key, staffId);
        if (executor == null || !"0".equals(BackendServer.str(executor, "finishState"))) {
            throw new BackendServer.ApiError("003", "没有待反馈的任务");
        }
        String now = BackendServer.now();
        executor.addProperty("finishState", "1");
        executor.addProperty(prefix.isEmpty() ? "feedbackTime" : "newFeedbackTime", now);
        executor.addProperty(prefix.isEmpty() ? "taskFeedback" : "newTaskFeedback", text);
        for (int i = 1; i <= 3; i++) {
            String pic = form.get("taskAssignmentPicStr" + i);
            if (pic != null && !pic.isEmpty()) {
                JsonObject img = new JsonObject();
                img.addProperty("staffId", staffId);
                img.addProperty("originalImg", pic.substring(pic.indexOf(',') + 1));
                o.getAsJsonArray(imgs).add(img);
            }
        }
        o.addProperty("feedbackTime", now);
        boolean allDone = true;
        for (JsonElement e : o.getAsJsonArray(array)) {
            allDone &= "1".equals(BackendServer.str(e.getAsJsonObject(), "finishState"));
        }
        o.addProperty(prefix.isEmpty() ? "taskStatus" : "newTaskStatus", allDone ? "1" : "0");
        return executor;
    }
}
