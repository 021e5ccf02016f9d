/*
 * Shows one task's details and lets the current staff member reply to it or hand on a follow-up
 * task. init sends the detail request, and onRequestSuccess receives every server result by
 * request code: 1 add executor, 2 detail, 3 add task, 4 and 5 feedback. For the detail result it
 * fills the header, adds one card per finished reply, and opens the feedback form when this staff
 * member still owes a reply. Camera photos go into up to three slots whose order in mPhotoList
 * matches img_01 to img_03. The toolbar right text uploads them, and releaseFeedback then posts
 * the text and links. A follow-up task is added by picking an executor in ContactActivity (result
 * 200, stored in id) and submitting task_detail_text.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.TaskDao;
import com.privaria.android.property.tzstaff.entity.Img;
import com.privaria.android.property.tzstaff.entity.NewTaskInfo;
import com.privaria.android.property.tzstaff.entity.TaskDetail;
import com.privaria.android.property.tzstaff.entity.TaskInfo;
import com.privaria.android.property.tzstaff.qiniu.QiNiuConfig;
import com.privaria.android.property.tzstaff.ui.contact.ContactActivity;
import com.privaria.android.property.tzstaff.util.CompressHelper;
import com.privaria.android.property.tzstaff.util.D;
import com.privaria.android.property.tzstaff.util.FileUtil;
import com.privaria.android.property.tzstaff.util.S;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 详情界面
 */
public class TaskDetailActivity2 extends AppToolBarActivity implements View.OnClickListener {
    @InjectView(R.id.task_name)
    TextView task_name;
    @InjectView(R.id.task_man)
    TextView task_man;
    @InjectView(R.id.task_time)
    TextView task_time;
    @InjectView(R.id.task_status)
    TextView task_status;
    @InjectView(R.id.task_detail_content1)
    TextView task_detail_content1;
    @InjectView(R.id.basic_info_layout1)
    LinearLayout basic_info_layout1;
    @InjectView(R.id.basic_info_layout3)
    LinearLayout basic_info_layout3;
    @InjectView(R.id.img_01)
    ImageView img_01;
    @InjectView(R.id.img_02)
    ImageView img_02;
    @InjectView(R.id.img_03)
    ImageView img_03;
    @InjectView(R.id.task_feedback_text)
    EditText task_feedback_text;
    @InjectView(R.id.basic_info_layout2)
    LinearLayout basic_info_layout2;
    @InjectView(R.id.basic_info_layout4)
    LinearLayout basic_info_layout4;
    @InjectView(R.id.add_task_btn)
    TextView add_task_btn;
    @InjectView(R.id.task_submit_btn)
    TextView task_submit_btn;
    @InjectView(R.id.task_detail_text)
    EditText task_detail_text;
    @InjectView(R.id.task_man_text)
    EditText task_man_text;
    @InjectView(R.id.add_btn)
    ImageView add_btn;
    @InjectView(R.id.basic_info_layout5)
    LinearLayout basic_info_layout5;
    @InjectView(R.id.container)
    LinearLayout container;
    @InjectView(R.id.container_1)
    LinearLayout container_1;
    @InjectView(R.id.task_detail_content5)
    TextView task_detail_content5;
    @InjectView(R.id.tv_add_task_status)
    TextView tv_add_task_status;
    @InjectView(R.id.layout_add)
    LinearLayout layout_add;
    @InjectView(R.id.toolbar_rightText)
    TextView toolbar_rightText;

    /**
     * Returned by setupToolBarTitle as the toolbar title.
     */
    private static final String TITLE = "任务指派";
    /**
     * Becomes true only while the detail result is parsed and this staff member has an unfinished
     * entry. setupToolBarRightText reads it to decide whether to wire the right text or hide it.
     */
    private boolean isVisible = false;
    private TaskDao taskDao;
    private TaskDetail taskDetail;
    /**
     * Starts empty and is replaced by the DAO's list when the detail result arrives.
     */
    private List<NewTaskInfo> listNewTaskInfo = new ArrayList<NewTaskInfo>();
    private List<TaskInfo> listTaskInfo = new ArrayList<TaskInfo>();
    /**
     * Null until the detail result assigns it. addView iterates it, so addView may only run after
     * that assignment.
     */
    private List<Img> listImgTask;
    /**
     * Null until the detail result assigns it; addView2 iterates it and depends on that assignment
     * the same way.
     */
    private List<Img> listImgTaskAdd;
    /**
     * Read from the "taskId" intent extra in init and sent with the detail, add-task and feedback
     * requests.
     */
    private String taskId = "";
    /**
     * Static, so the value outlives this instance and is shared by every instance. It is only set
     * when the detail response shows the current staff member has an unfinished entry: 1 means
     * first-round feedback, 2 means follow-up feedback. While it is 0, releaseFeedback sends
     * nothing.
     */
    private static int taskType =0;
    /**
     * Slot number 1 to 3 chosen by the last long press. The delete dialog's confirm button passes
     * it to delImg. It stays -1 until the first long press.
     */
    private int imageFlag = -1;
    /**
     * Executor id from the contact picker result. While S.isNull holds for it, submitting a
     * follow-up task only shows a prompt.
     */
    private String id = "";
    /**
     * Holds img_01, img_02 and img_03 in slot order, so onActivityResult can reach slot n as index
     * n minus one.
     */
    private List<ImageView> listImg = new ArrayList<ImageView>();
    /**
     * Request code for the camera intent, matched in onActivityResult. The contact picker uses the
     * literal 200 instead.
     */
    private static final int CAMERA_REQUEST_CODE = 0x01;
    private static final int RESULT_REQUEST_CODE = 0x02;
    /**
     * oldFile is the file FileUtil.getTempFile returns for the camera output; newFile is its
     * compressed copy, whose absolute path is stored in mPhotoList.
     */
    private File oldFile;
    private File newFile;
    /**
     * Camera output file name, kept between openCamera and the camera result.
     */
    private String filename;
    /**
     * Slot 1 to 3 of the last tapped image. The camera result uses it to choose which mPhotoList
     * index to add or replace.
     */
    private int flag;
    /**
     * Absolute paths of the compressed photos; index i is shown in listImg.get(i). The slot rules
     * in onActivityResult keep it at three entries or fewer.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Remote URLs of finished uploads, in completion order rather than slot order. Each submit
     * clears it before uploading.
     */
    private List<String> qnList = new ArrayList<>();

    /**
     * setContentView must come before ButterKnife.inject, because the injector looks views up in
     * the inflated layout. inject must come before init, because init uses the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.task_detail_activity2);
        // Keeps the soft keyboard closed when the page opens, even though it has editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.inject(this);
        init();
    }

    /**
     * Wires the listeners, registers the three slots in order and starts the detail request. Its
     * result arrives later in onRequestSuccess with code 2.
     */
    private void init() {
        img_01.setOnClickListener(this);
        img_02.setOnClickListener(this);
        img_03.setOnClickListener(this);
        this.listImg.add(img_01);
        this.listImg.add(img_02);
        this.listImg.add(img_03);
        add_btn.setOnClickListener(this);
        add_task_btn.setOnClickListener(this);
        task_submit_btn.setOnClickListener(this);
        taskId = getIntent().getStringExtra("taskId");
        taskDao = new TaskDao(this);
        // adminId and newStaffId are sent empty; only staffId identifies the caller.
        String adminId = "";
        String newStaffId = "";//被指派员工id
        String staffId = AppHolder.getInstance().getStaffInfo().getStaffId();//员工id
        // The progress shown here is hidden at the top of onRequestSuccess, whatever the request
        // code.
        showProgress(true);
        taskDao.requestTaskDetail(taskId, adminId, newStaffId, staffId);

        // A long press opens the delete dialog only when that slot holds a photo; slot n needs at
        // least n entries. With two photos, long-pressing img_03 does nothing. Returning true
        // consumes the long press, so the click that would open the camera does not also fire.
        img_01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (mPhotoList.size() >= 1) {
                    imageFlag = 1;
                    showDelDialog();
                }

                return true;
            }
        });
        img_02.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (mPhotoList.size() >= 2) {
                    imageFlag = 2;
                    showDelDialog();
                }

                return true;
            }
        });
        img_03.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (mPhotoList.size() >= 3) {
                    imageFlag = 3;
                    showDelDialog();
                }

                return true;
            }
        });
    }

    /**
     * Each request code has its own if block. Progress is hidden first for every code, including
     * ones no block handles.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        //添加执行人请求
        if (1 == requestCode) {

            MessageUtils.showShortToast(this, "添加成功");
            finish();
        }

        //详情请求
        if (2 == requestCode) {
            // The DAO holds the parsed detail response; these reads replace the activity's earlier
            // lists.
            taskDetail = taskDao.getTaskDetail();
            listImgTask = taskDao.getListImgTask();
            listImgTaskAdd = taskDao.getListImgTaskAdd();
            listNewTaskInfo = taskDao.getListNewTaskInfo();
            listTaskInfo = taskDao.getListTaskInfo();
            basic_info_layout1.setVisibility(View.VISIBLE);
            task_name.setText(S.getStr(taskDetail.getTaskName()));
            task_man.setText(S.getStr(taskDetail.getName()));
            task_time.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm", taskDetail.getCreateTime()));
            // Only status "0" shows the in-progress label; any other value, including null, shows
            // the finished label.
            task_status.setText("0".equals(taskDetail.getTaskStatus()) ? "执行中" : "已完成");
            task_detail_content1.setText(S.getStr(taskDetail.getContent()));
            // For each first-round entry, a finished one (state "1") gets a card in container. An
            // unfinished one that belongs to the current staff member opens the feedback area and
            // sets taskType to 1. Example: entries A finished and B unfinished, with the viewer
            // being B, give one card for A and the form for B.
            if(listTaskInfo.size() > 0){
                for (TaskInfo taskInfo : listTaskInfo) {
                    if ("1".equals(taskInfo.getFinishState())) {
                        basic_info_layout2.setVisibility(View.VISIBLE);
                        addView(taskInfo);
                    } else {
                        if(AppHolder.getInstance().getStaffInfo().getStaffId().equals(taskInfo.getStaffId())) {
                            basic_info_layout3.setVisibility(View.VISIBLE);
                            taskType = 1;
                            isVisible = true;
                            // Called again here so the right text is set up now that isVisible is
                            // true.
                            setupToolBarRightText(toolbar_rightText);
                        }
                    }
                }
            }else{
                basic_info_layout2.setVisibility(View.GONE);
            }

            // isAllFinish stays true for an empty list. Only state "0" counts as unfinished, so a
            // null state counts as finished.
            boolean isAllFinish = true;
            for (TaskInfo lst : listTaskInfo) {
                if ("0".equals(lst.getFinishState())) {
                    isAllFinish = false;
                }
            }
            // The add-task button appears only when every first-round entry is finished, there are
            // no follow-up entries, and the staff member's grade is not 2; otherwise it is hidden.
            if (isAllFinish && listNewTaskInfo.size() == 0) {
                if(AppHolder.getInstance().getStaffInfo().getGrade() != 2){
                    add_task_btn.setVisibility(View.VISIBLE);
                    add_task_btn.setEnabled(true);
                    add_task_btn.setBackgroundResource(R.drawable.orange_bg_shap);
                }else{
                    add_task_btn.setVisibility(View.GONE);
                }
            } else {
                add_task_btn.setVisibility(View.GONE);
            }

            // The follow-up section shows only when the follow-up content is not empty. Status "0"
            // or "1" sets the label; any other value leaves it as the layout has it.
            if (!S.isNull(taskDetail.getNewTaskContent())) {
                basic_info_layout5.setVisibility(View.VISIBLE);
                task_detail_content5.setText(taskDetail.getNewTaskContent());
                if ("0".equals(taskDetail.getNewTaskStatus())) {
                    tv_add_task_status.setText("执行中");
                } else if ("1".equals(taskDetail.getNewTaskStatus())) {
                    tv_add_task_status.setText("已完成");
                }
            } else {
                basic_info_layout5.setVisibility(View.GONE);
            }
            // Same pass as the first-round loop, but over follow-up entries, matched on
            // newStaffId, adding cards to container_1. If the viewer is unfinished in both lists,
            // this loop runs later, so taskType ends at 2.
            if(listNewTaskInfo.size() > 0){
                for (NewTaskInfo newTaskInfo : listNewTaskInfo) {
                    if ("1".equals(newTaskInfo.getFinishState())) {
                        basic_info_layout4.setVisibility(View.VISIBLE);
                        addView2(newTaskInfo);
                    } else {
                        if(AppHolder.getInstance().getStaffInfo().getStaffId().equals(newTaskInfo.getNewStaffId())) {
                            basic_info_layout3.setVisibility(View.VISIBLE);
                            taskType = 2;
                            isVisible = true;
                            setupToolBarRightText(toolbar_rightText);
                        }
                    }
                }
            }else{
                basic_info_layout4.setVisibility(View.GONE);
            }

        }

        //添加任务
        if (3 == requestCode) {
            // Code 3 clears the contact list shared through AppHolder, disables the add-task
            // inputs, opens the task list and closes this page.
            MessageUtils.showShortToast(this, "提交成功");
            AppHolder.getInstance().getContactorList().clear();
            task_detail_text.setEnabled(false);
            task_submit_btn.setEnabled(false);
            task_submit_btn.setClickable(false);
            task_submit_btn.setBackgroundResource(R.drawable.gray_bg_shap);
            add_task_btn.setEnabled(false);
            add_task_btn.setClickable(false);
            add_task_btn.setBackgroundResource(R.drawable.gray_bg_shap);
            Intent intent = new Intent(TaskDetailActivity2.this, TaskListActivity.class);
            startActivity(intent);
            AnimUtil.intentSlidIn(this);
            finish();
        }

        //首次任务反馈
        if (4 == requestCode) {
            // Codes 4 and 5 behave the same: they lock the feedback inputs, open the task list
            // with extra "flg" set to "1" and close this page.
            MessageUtils.showShortToast(this, "提交成功");
            task_feedback_text.setEnabled(false);
            img_01.setEnabled(false);
            img_02.setEnabled(false);
            img_03.setEnabled(false);
            Intent intent = new Intent(TaskDetailActivity2.this, TaskListActivity.class);
            intent.putExtra("flg", "1");
            startActivity(intent);
            AnimUtil.intentSlidIn(this);
            finish();
        }

        //第二次任务反馈
        if (5 == requestCode) {
            MessageUtils.showShortToast(this, "提交成功");
            task_feedback_text.setEnabled(false);
            img_01.setEnabled(false);
            img_02.setEnabled(false);
            img_03.setEnabled(false);
            Intent intent = new Intent(TaskDetailActivity2.this, TaskListActivity.class);
            intent.putExtra("flg", "1");
            startActivity(intent);
            AnimUtil.intentSlidIn(this);
            finish();
        }
    }

    /**
     * 添加第一次反馈信息
     *
     * @param taskInfo
     */
    private void addView(TaskInfo taskInfo) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(TaskDetailActivity2.this).inflate(R.layout.add_view, null);
        TextView add_task_return_time = (TextView) view.findViewById(R.id.add_task_return_time);
        TextView add_task_detail_content2 = (TextView) view.findViewById(R.id.add_task_detail_content2);
        ImageView add_img_1 = (ImageView) view.findViewById(R.id.add_img_1);
        ImageView add_img_2 = (ImageView) view.findViewById(R.id.add_img_2);
        ImageView add_img_3 = (ImageView) view.findViewById(R.id.add_img_3);

        add_task_return_time.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm", taskInfo.getFeedbackTime()) + "  " + taskInfo.getStaffName());
        add_task_detail_content2.setText(S.getStr(taskInfo.getTaskFeedback()));

        List<Img> list = new ArrayList<Img>();

        // Images with a null staffId are skipped; matches keep the order of listImgTask.
        for (int i = 0; i < listImgTask.size(); i++) {
            if (listImgTask.get(i).getStaffId() != null && listImgTask.get(i).getStaffId().equals(taskInfo.getStaffId())) {
                list.add(listImgTask.get(i));
            }
        }

        if (list.size() == 1) {
            // A null or empty original URL is replaced by a fixed non-empty string, so load never
            // receives an empty or null path.
            Arad.imageLoader.load((list.get(0).getOriginalImg() == null || list.get(0).getOriginalImg().equals("")) ? "aa" : list.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_1);
            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.GONE);
            add_img_3.setVisibility(View.GONE);
        }
        if (list.size() == 2) {
            Arad.imageLoader.load((list.get(0).getOriginalImg() == null || list.get(0).getOriginalImg().equals("")) ? "aa" : list.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_1);
            Arad.imageLoader.load((list.get(1).getOriginalImg() == null || list.get(1).getOriginalImg().equals("")) ? "aa" : list.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_2);
            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.GONE);
        }
        // More than three matches show only the first three. Four matches fill add_img_1 to
        // add_img_3 with entries 0 to 2, and the fourth is dropped.
        if (list.size() >= 3) {
            Arad.imageLoader.load((list.get(0).getOriginalImg() == null || list.get(0).getOriginalImg().equals("")) ? "aa" : list.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_1);
            Arad.imageLoader.load((list.get(1).getOriginalImg() == null || list.get(1).getOriginalImg().equals("")) ? "aa" : list.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_2);
            Arad.imageLoader.load((list.get(2).getOriginalImg() == null || list.get(2).getOriginalImg().equals("")) ? "aa" : list.get(2).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_3);
            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.VISIBLE);
        }
        container.addView(view);

    }

    /**
     * 添加第二次反馈信息
     *
     * @param newTaskInfo
     */
    private void addView2(NewTaskInfo newTaskInfo) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(TaskDetailActivity2.this).inflate(R.layout.add_view, null);
        TextView add_task_return_time = (TextView) view.findViewById(R.id.add_task_return_time);
        TextView add_task_detail_content2 = (TextView) view.findViewById(R.id.add_task_detail_content2);
        ImageView add_img_1 = (ImageView) view.findViewById(R.id.add_img_1);
        ImageView add_img_2 = (ImageView) view.findViewById(R.id.add_img_2);
        ImageView add_img_3 = (ImageView) view.findViewById(R.id.add_img_3);

        add_task_return_time.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm", newTaskInfo.getNewFeedbackTime()) + "  " + (newTaskInfo.getStaffName() == null ? "" : newTaskInfo.getStaffName()));
        add_task_detail_content2.setText(S.getStr(newTaskInfo.getNewTaskFeedback()));

        List<Img> list = new ArrayList<Img>();

        for (int i = 0; i < listImgTaskAdd.size(); i++) {
            if (listImgTaskAdd.get(i).getStaffId() != null && listImgTaskAdd.get(i).getStaffId().equals(newTaskInfo.getNewStaffId())) {
                list.add(listImgTaskAdd.get(i));
            }
        }

        if (list.size() == 1) {
            Arad.imageLoader.load((list.get(0).getOriginalImg() == null || list.get(0).getOriginalImg().equals("")) ? "aa" : list.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_1);
            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.GONE);
            add_img_3.setVisibility(View.GONE);
        }
        if (list.size() == 2) {
            Arad.imageLoader.load((list.get(0).getOriginalImg() == null || list.get(0).getOriginalImg().equals("")) ? "aa" : list.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_1);
            Arad.imageLoader.load((list.get(1).getOriginalImg() == null || list.get(1).getOriginalImg().equals("")) ? "aa" : list.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_2);
            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.GONE);
        }
        if (list.size() >= 3) {
            Arad.imageLoader.load((list.get(0).getOriginalImg() == null || list.get(0).getOriginalImg().equals("")) ? "aa" : list.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_1);
            Arad.imageLoader.load((list.get(1).getOriginalImg() == null || list.get(1).getOriginalImg().equals("")) ? "aa" : list.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_2);
            Arad.imageLoader.load((list.get(2).getOriginalImg() == null || list.get(2).getOriginalImg().equals("")) ? "aa" : list.get(2).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop()
                    .into(add_img_3);
            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.VISIBLE);
        }
        container_1.addView(view);
    }

    /**
     * Removes the photo at slot minus one and redraws the slots. Slots that hold photos show them,
     * the next slot shows the add icon, and later slots become invisible. Example: three photos
     * and slot 1 deleted leave two, so img_01 and img_02 reload entries 0 and 1 and img_03 turns
     * back into the add icon.
     */
    private void delImg(int imgFlg) {
        if (mPhotoList != null) {
            if (imgFlg == 1) {
                mPhotoList.remove(0);
                if (mPhotoList.size() == 0) {
                    img_01.setVisibility(View.VISIBLE);
                    img_01.setImageResource(R.drawable.green_add_img_icon);
                    img_02.setVisibility(View.INVISIBLE);
                    img_03.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 1) {
                    img_01.setVisibility(View.VISIBLE);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(0))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_01);
                    img_02.setVisibility(View.VISIBLE);
                    img_02.setImageResource(R.drawable.green_add_img_icon);
                    img_03.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 2) {
                    img_01.setVisibility(View.VISIBLE);
                    img_02.setVisibility(View.VISIBLE);
                    img_03.setVisibility(View.VISIBLE);
                    img_03.setImageResource(R.drawable.green_add_img_icon);

                    Arad.imageLoader.load("file:///" + mPhotoList.get(0))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_01);

                    Arad.imageLoader.load("file:///" + mPhotoList.get(1))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_02);
                }
            } else if (imgFlg == 2) {
                // Entry 0 is unchanged when slot 2 is removed, so img_01 is not reloaded. From
                // three photos, the old third photo moves to index 1 and is loaded into img_02.
                mPhotoList.remove(1);
                if (mPhotoList.size() == 1) {
                    img_01.setVisibility(View.VISIBLE);

                    img_02.setVisibility(View.VISIBLE);
                    img_02.setImageResource(R.drawable.green_add_img_icon);

                    img_03.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 2) {
                    img_01.setVisibility(View.VISIBLE);
                    img_02.setVisibility(View.VISIBLE);
                    img_03.setVisibility(View.VISIBLE);
                    img_03.setImageResource(R.drawable.green_add_img_icon);

                    Arad.imageLoader.load("file:///" + mPhotoList.get(1))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_02);
                }
            } else if (imgFlg == 3) {
                // Removing slot 3 from three photos leaves two, and img_03 goes back to the add
                // icon.
                mPhotoList.remove(2);
                if (mPhotoList.size() == 2) {
                    img_01.setVisibility(View.VISIBLE);
                    img_02.setVisibility(View.VISIBLE);
                    img_03.setVisibility(View.VISIBLE);
                    img_03.setImageResource(R.drawable.green_add_img_icon);
                }
            }
        }
    }


    /**
     * The clicked view is matched by identity against each field. Every action first requires
     * getSupers() to equal "0"; any other value only shows the super_cannot_handle message.
     */
    @Override
    public void onClick(View v) {
        /**
         * 添加执行人
         */
        if (v == add_btn) {
            // Opens the contact picker with request code 200. Its result sets task_man_text and id
            // in onActivityResult.
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                Intent intent = new Intent(TaskDetailActivity2.this, ContactActivity.class);
                startActivityForResult(intent, 200);
                AnimUtil.intentSlidIn(this);
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }

        }

        /**
         * 添加任务
         */
        if (v == add_task_btn) {
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                // Reveals the add-task form and removes the button, so the form cannot be opened
                // twice.
                layout_add.setVisibility(View.VISIBLE);
                add_task_btn.setEnabled(false);
                add_task_btn.setBackgroundResource(R.drawable.gray_bg_shap);
                add_task_btn.setVisibility(View.GONE);
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }

        }

        /**
         * 提交任务执行人
         */
        if (v == task_submit_btn) {
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                // When S.isNull holds for the task text, the tap does nothing and shows no
                // message.
                if (!S.isNull(task_detail_text.getText().toString())) {
                    String newTaskContent = task_detail_text.getText().toString();
                    // The executor id sent below comes from the field id, which is set in
                    // onActivityResult.
                    if (!S.isNull(id)) {
                        showProgress(true);
                        taskDao.requestAddTask(taskId, newTaskContent, id);
                    } else {
                        MessageUtils.showShortToast(this, "请添加执行人");
                    }
                }
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }

        }

        /**
         * 图片
         */
        if (v == img_01) {
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                // flag records the tapped slot, so the camera result knows where to put the photo.
                flag = 1;
                openCamera();
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }

        }

        if (v == img_02) {
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                flag = 2;
                openCamera();
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }

        }

        if (v == img_03) {
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                flag = 3;
                openCamera();
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }
        }
    }

    /**
     * 图片上传
     */
    private void postPhoto() {
        // Uploads every local photo, then submits once the number of finished uploads equals the
        // number of photos. The callbacks can complete in any order. Any failed upload hides the
        // progress and stops the submission.
        // A tap while photos are still uploading is ignored, so two rounds of links never mix.
        if (findViewById(R.id.toolbar_progress).getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPhotoList != null && mPhotoList.size() > 0) {
            showProgress(true);
            // drop links left over from an earlier, unfinished attempt
            qnList.clear();
            // One UploadManager serves every put of this round.
            UploadManager uploadManager = new UploadManager();
            for (String info : mPhotoList) {

                File file = new File(info);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                // Name is "CXH", the time to the millisecond, and a random UUID, so photos of the
                // same millisecond get different names.
                String photoName = "CXH" + dateFormat.format(new Date()) + UUID.randomUUID() + ".jpg";
                // One callback runs per file. A success appends a remote address built from the
                // returned key s; a failure hides progress and shows the picture_file message.
                uploadManager.put(file, photoName, QiNiuConfig.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        Log.w("", responseInfo.toString());
                        Log.w("responseInfo.isOK() =", "" + responseInfo.isOK());
                        if (responseInfo.isOK()) {
                            qnList.add("http://img.example/" + s);
                            // Example: with three photos, the first two successes only add links,
                            // and the third makes the sizes 3 and 3 and triggers releaseFeedback.
                            if (mPhotoList.size() == qnList.size()) {
                                Log.w("11111111111111111", "11111111111");
                                showProgress(false);
                                releaseFeedback();
                            }
                        } else {
                            showProgress(false);
                            MessageUtils.showShortToast(TaskDetailActivity2.this, getResources().getString(R.string.picture_file));
                        }
                    }
                }, null);
            }
        } else {
            // With no photos, the feedback is sent at once with the text only and all three
            // picture strings empty.
            releaseFeedback();
        }

    }

    /**
     * Builds up to three picture strings, each one link written twice with a comma between. qnList
     * [u1, u2] gives "u1,u1", "u2,u2" and "". The request goes to the first-round or follow-up
     * call depending on taskType.
     */
    private void releaseFeedback() {
        String taskFeedback = task_feedback_text.getText().toString();

        String taskAssignmentPicStr1 = "";
        String taskAssignmentPicStr2 = "";
        String taskAssignmentPicStr3 = "";
        if (qnList != null && qnList.size() == 1) {
            taskAssignmentPicStr1 = qnList.get(0) + "," + qnList.get(0);
        }
        if (qnList != null && qnList.size() == 2) {
            taskAssignmentPicStr1 = qnList.get(0) + "," + qnList.get(0);
            taskAssignmentPicStr2 = qnList.get(1) + "," + qnList.get(1);
        }
        if (qnList != null && qnList.size() == 3) {
            taskAssignmentPicStr1 = qnList.get(0) + "," + qnList.get(0);
            taskAssignmentPicStr2 = qnList.get(1) + "," + qnList.get(1);
            taskAssignmentPicStr3 = qnList.get(2) + "," + qnList.get(2);
        }


        // taskType 1 and 2 pick the two submit calls; any other value sends nothing.
        if (1 == taskType) {
            taskDao.requestSubmitFeedback(taskId, taskFeedback, AppHolder.getInstance().getStaffInfo().getStaffId(), taskAssignmentPicStr1, taskAssignmentPicStr2, taskAssignmentPicStr3);
        } else if (2 == taskType) {
            taskDao.requestSubmitAddFeedback(taskId, taskFeedback, AppHolder.getInstance().getStaffInfo().getStaffId(), taskAssignmentPicStr1, taskAssignmentPicStr2, taskAssignmentPicStr3);
        }

    }

    /**
     * 删除图片对话框
     */

    private void showDelDialog() {
        // Confirm calls delImg for the slot stored in imageFlag by the long press; cancel only
        // dismisses the dialog. The branch for a null list resets the slots to their starting
        // look.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete_or_no))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPhotoList != null) {
                            if (mPhotoList.size() >= 1) {
                                delImg(imageFlag);
                            }
                        } else {
                            img_01.setVisibility(View.VISIBLE);
                            img_01.setImageResource(R.drawable.green_add_img_icon);
                            img_02.setVisibility(View.INVISIBLE);
                            img_03.setVisibility(View.INVISIBLE);
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Back first clears the contact list shared through AppHolder, so executors picked here are
     * not kept after leaving, then goes back.
     */
    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppHolder.getInstance().getContactorList() != null && AppHolder.getInstance().getContactorList().size() > 0) {
                    AppHolder.getInstance().getContactorList().clear();
                }
                onBackPressed();
            }
        });
        return true;
    }

    /**
     * When isVisible is true, the right text reads as a done button and starts the submit: role
     * check, then a non-empty feedback check, then postPhoto. Otherwise it is hidden. isVisible is
     * false until the detail result arrives.
     */
    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        if(isVisible){
            mRightText.setText("完成");
            mRightText.setTextColor(getResources().getColor(R.color.text_white));
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                        if(!S.isNull(task_feedback_text.getText().toString())){
                            postPhoto();
                        }else{
                            MessageUtils.showShortToast(TaskDetailActivity2.this,"内容不可为空");
                        }

                    } else {
                        MessageUtils.showShortToast(TaskDetailActivity2.this, getString(R.string.super_cannot_handle));
                    }

                }
            });
        }else{
            mRightText.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return TITLE;
    }

    /**
     * 调用系统的照相功能
     */
    private void openCamera() {
        Log.d("demo", "进入拍照");
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The same timestamp pattern is used, without the UUID.
        // onActivityResult rebuilds the path from the filename field, so filename must not change
        // before the camera returns.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        filename = "CXH" + dateFormat.format(new Date()) + ".jpg";

        // The camera writes the full image to this file in the external storage root, which the
        // camera result reads back.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), filename)));
        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
    }

    /**
     * Case 200 is the contact picker and CAMERA_REQUEST_CODE is the camera; every code then
     * reaches super.onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200: {
                if (resultCode == RESULT_OK) {
                    // If data is null, the NullPointerException is caught and printed, and id
                    // keeps its previous value.
                    try {
                        task_man_text.setText(data.getStringExtra("name"));
                        id = data.getStringExtra("id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }
            // A cancelled capture adds nothing, but setImage still runs.
            case CAMERA_REQUEST_CODE: { //调用相机后返回
                try {
                    if (resultCode == RESULT_OK) {
                        // oldFile 指的是本来路径的文件
                        try {
                            // If this throws, no photo is added.
                            oldFile = FileUtil.getTempFile(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + filename)));
                        } catch (IOException e) {
                            MessageUtils.showShortToast(this, "Failed to read picture data!");
                            e.printStackTrace();
                            return;
                        }
                        // The compressed copy, not the camera file, is what gets shown and
                        // uploaded.
                        newFile = CompressHelper.getDefault(this).compressToFile(oldFile);

                        // Slot 1 adds when the list is empty and otherwise replaces index 0. Slot
                        // 2 adds at 1 when there is exactly one photo and replaces at 2 or more.
                        // Slot 3 adds at 2 when there are exactly two and replaces at three.
                        // Example: with two photos, retaking slot 1 replaces index 0 and the size
                        // stays 2.
                        if (flag == 1) {

                            if (mPhotoList.size() == 0) {
                                mPhotoList.add(0, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 1) {
                                mPhotoList.set(0, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(0));
                            Log.d("file =", "" + file);

                            Arad.imageLoader.load(file)
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(0));

                        } else if (flag == 2) {
                            if (mPhotoList.size() == 1) {
                                mPhotoList.add(1, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 2) {
                                mPhotoList.set(1, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(1));
                            Log.d("file =", "" + file);
                            Arad.imageLoader.load(file)
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(1));
                        } else if (flag == 3) {
                            if (mPhotoList.size() == 2) {
                                mPhotoList.add(2, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() == 3) {
                                mPhotoList.set(2, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(2));
                            Log.d("file =", "" + file);
                            Arad.imageLoader.load(file)
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(2));
                        }

                    }

                    Log.d("photoList ====", "" + mPhotoList);
                    setImage();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 让图标阶段设置为可见状态
     */
    private void setImage() {

        if (mPhotoList.size() == 1) {
            img_02.setVisibility(View.VISIBLE);
            img_02.setImageResource(R.drawable.green_add_img_icon);
            img_03.setVisibility(View.INVISIBLE);
        } else if (mPhotoList.size() == 2) {
            img_03.setVisibility(View.VISIBLE);
            img_03.setImageResource(R.drawable.green_add_img_icon);
        }
    }

}
