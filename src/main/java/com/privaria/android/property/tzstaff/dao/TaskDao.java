/*
 * Sends an employee's task requests (list, detail, appending a task, first and appended feedback,
 * community staff) and keeps the parsed replies for screens to read. Each request method posts a
 * path with alternating field names and values under its own request code. onRequestSuccess parses
 * only codes 2, 6 and 7 and overwrites the matching fields, so codes 3, 4 and 5 leave every cached
 * field unchanged. Getters return whatever the latest parsed reply left, so read them after that
 * request's success callback; a later reply of the same kind replaces earlier data.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.Contactor;
import com.privaria.android.property.tzstaff.entity.Img;
import com.privaria.android.property.tzstaff.entity.NewTaskInfo;
import com.privaria.android.property.tzstaff.entity.TaskDetail;
import com.privaria.android.property.tzstaff.entity.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务：列表、详情、追加任务、反馈，以及可选的联系人
 */
public class TaskDao extends BaseDao {
    /**
     * Lists start empty so their getters return an empty list before any reply; taskDetail stays
     * null until a detail reply is parsed.
     */
    private List<TaskDetail> taskList = new ArrayList<TaskDetail>();
    private TaskDetail taskDetail;
    private List<Img> listImgTask = new ArrayList<Img>();
    private List<Img> listImgTaskAdd = new ArrayList<Img>();
    private List<NewTaskInfo> listNewTaskInfo = new ArrayList<NewTaskInfo>();
    private List<TaskInfo> listTaskInfo = new ArrayList<TaskInfo>();
    private List<Contactor> contactorList = new ArrayList<Contactor>();

    public TaskDao(INetResult result) {
        super(result);
    }

    /**
     * 员工发布的和执行的任务
     */
    public void requestTaskList(String staffId) {
        postRequest("task/list", 6, "staffId", staffId);
    }

    /**
     * 任务详情
     */
    public void requestTaskDetail(String taskId, String adminId, String newStaffId, String staffId) {
        // Code 2 is the one onRequestSuccess reads as an object whose five keys fill taskDetail
        // and the four detail lists together.
        postRequest("task/detail", 2, "taskId", taskId, "adminId", adminId, "newStaffId", newStaffId, "staffId", staffId);
    }

    /**
     * 追加任务
     */
    public void requestAddTask(String taskId, String newTaskContent, String newStaffId) {
        postRequest("task/add", 3, "taskId", taskId, "newTaskContent", newTaskContent, "newStaffId", newStaffId);
    }

    /**
     * 首次任务反馈，图片为 "缩略图,原图"
     */
    public void requestSubmitFeedback(String taskId, String taskFeedback, String staffId, String pic1, String pic2, String pic3) {
        // The three pictures go into fixed slots taskAssignmentPicStr1 to 3 in argument order;
        // nothing from the code 4 reply is kept.
        postRequest("task/feedback", 4, "taskId", taskId, "taskFeedback", taskFeedback, "staffId", staffId,
                "taskAssignmentPicStr1", pic1, "taskAssignmentPicStr2", pic2, "taskAssignmentPicStr3", pic3);
    }

    /**
     * 追加任务反馈
     */
    public void requestSubmitAddFeedback(String taskId, String taskFeedback, String staffId, String pic1, String pic2, String pic3) {
        // Same fields as first feedback but a different path and code 5, which onRequestSuccess
        // also does not parse.
        postRequest("task/feedback/add", 5, "taskId", taskId, "taskFeedback", taskFeedback, "staffId", staffId,
                "taskAssignmentPicStr1", pic1, "taskAssignmentPicStr2", pic2, "taskAssignmentPicStr3", pic3);
    }

    /**
     * 社区员工（联系人）
     */
    public void requestStaffList(String communityId) {
        postRequest("staff/list", 7, "communityId", communityId);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        // Separate ifs rather than else-if, but each code matches only one branch, so one reply
        // updates at most one group of fields.
        if (requestCode == 2) {
            JsonObject o = data.getAsJsonObject();
            // Gson returns null for a key missing from the object, so any of these five fields can
            // become null after a detail reply even though the lists start empty.
            taskDetail = gson.fromJson(o.get("taskDetail"), TaskDetail.class);
            listImgTask = gson.fromJson(o.get("listImgTask"), new TypeToken<List<Img>>() {
            }.getType());
            listImgTaskAdd = gson.fromJson(o.get("listImgTaskAdd"), new TypeToken<List<Img>>() {
            }.getType());
            listNewTaskInfo = gson.fromJson(o.get("listNewTaskInfo"), new TypeToken<List<NewTaskInfo>>() {
            }.getType());
            listTaskInfo = gson.fromJson(o.get("listTaskInfo"), new TypeToken<List<TaskInfo>>() {
            }.getType());
        }
        if (requestCode == 6) {
            // For codes 6 and 7 the data element itself is the JSON array, not an object that
            // wraps one.
            taskList = gson.fromJson(data, new TypeToken<List<TaskDetail>>() {
            }.getType());
        }
        if (requestCode == 7) {
            contactorList = gson.fromJson(data, new TypeToken<List<Contactor>>() {
            }.getType());
        }
    }

    public List<TaskDetail> getTaskList() {
        return taskList;
    }

    public TaskDetail getTaskDetail() {
        return taskDetail;
    }

    public List<Img> getListImgTask() {
        return listImgTask;
    }

    public List<Img> getListImgTaskAdd() {
        return listImgTaskAdd;
    }

    public List<NewTaskInfo> getListNewTaskInfo() {
        return listNewTaskInfo;
    }

    public List<TaskInfo> getListTaskInfo() {
        return listTaskInfo;
    }

    public List<Contactor> getContactorList() {
        return contactorList;
    }
}
