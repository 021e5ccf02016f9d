/*
 * Shows one task's details and lets a staff member whose supers value is "0" send feedback with a
 * chosen executor. init reads taskId from the intent and asks TaskDao for the detail, and
 * onRequestSuccess handles the results. Its request code picks between reading the detail into the
 * views (2), reporting an add (1) and reporting a submit (3). For code 2 the task status decides
 * the sections: an unfinished task lists feedback rows that addView puts into container, and a
 * finished task lists appended feedback that addView2 puts into container_1. The chosen executor
 * is shared through AppHolder, and onResume and the submit handler both read it.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.privaria.android.property.tzstaff.ui.contact.ContactActivity;
import com.privaria.android.property.tzstaff.util.D;
import com.privaria.android.property.tzstaff.util.S;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情
 */
public class TaskDetailActivity extends AppToolBarActivity
        implements View.OnClickListener {
    /**
     * Returned unchanged by setupToolBarTitle as the toolbar title.
     */
    private String TITLE = "任务指派";

    /**
     * Filled only when request code 2 succeeds; before that it is null, and addView and addView2
     * run only after it is set.
     */
    private TaskDetail taskDetail;
    /**
     * Image lists from TaskDao: addView matches listImgTask against a TaskInfo's staffId, and
     * addView2 matches listImgTaskAdd against a NewTaskInfo's newStaffId.
     */
    private List<Img> listImgTask, listImgTaskAdd;
    private ArrayList<String> imagelist;
    @InjectView(R.id.task_name)
    TextView task_name;//任务名称
    @InjectView(R.id.task_man)
    TextView task_man;//任务发布人
    @InjectView(R.id.task_time)
    TextView task_time;//任务发布时间
    @InjectView(R.id.task_status)
    TextView task_status;//任务状态-->1-已完成，0-执行中
    @InjectView(R.id.task_detail_content1)
    TextView task_detail_content1;//任务内容
    @InjectView(R.id.basic_info_layout1)
    LinearLayout basic_info_layout1;//任务-联系人
    @InjectView(R.id.basic_info_layout3)
    LinearLayout basic_info_layout3;//任务-反馈
    @InjectView(R.id.task_man_text)
    EditText task_man_text;//联系人-输入框（选择）
    @InjectView(R.id.add_btn)
    ImageView add_btn;//点击+（选择联系人）
    @InjectView(R.id.add_task_btn)
    TextView add_task_btn;//添加任务反馈
    @InjectView(R.id.task_submit_btn)
    TextView task_submit_btn;//添加任务反馈-提交
    @InjectView(R.id.task_detail_text)
    EditText task_detail_text;//添加任务反馈-内容
    @InjectView(R.id.basic_info_layout2)
    LinearLayout basic_info_layout2;//任务反馈
    @InjectView(R.id.container)
    LinearLayout container;//任务反馈添加布局

    @InjectView(R.id.basic_info_layout4)
    LinearLayout basic_info_layout4;//任务追加-反馈
    @InjectView(R.id.container_1)
    LinearLayout container_1;//任务反馈添加布局

    @InjectView(R.id.basic_info_layout5)
    LinearLayout basic_info_layout5;//任务追加-内容
    @InjectView(R.id.task_detail_content5)
    TextView task_detail_content5;//任务追加-内容


    private TaskDao taskDao;
    /**
     * Replaced in init by the "taskId" intent extra, which is null if the caller did not supply
     * it. The same value goes to both requestTaskDetail and requestAddTask.
     */
    private String taskId = "";

    /**
     * Start as empty lists and are replaced by TaskDao's lists on request code 2, so the size
     * checks in onRequestSuccess read the server data.
     */
    private List<NewTaskInfo> listNewTaskInfo = new ArrayList<>();
    private List<TaskInfo> listTaskInfo = new ArrayList<>();
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//默认竖屏显示
        setContentView(R.layout.task_detail_activity);
        // Must run before init, because init dereferences the injected views at once; without it
        // those fields are still null.
        ButterKnife.inject(this);

        init();
    }

    private void init() {
        // Hides the appended-content, feedback and appended-feedback sections until the detail
        // response decides which of them to show.
        basic_info_layout5.setVisibility(View.GONE);
        basic_info_layout2.setVisibility(View.GONE);
        basic_info_layout4.setVisibility(View.GONE);
        add_btn.setOnClickListener(this);
        add_task_btn.setOnClickListener(this);
        task_submit_btn.setOnClickListener(this);
        taskId = getIntent().getStringExtra("taskId");

        taskDao = new TaskDao(this);
        // adminId and newStaffId are sent as empty strings; only staffId carries the logged-in
        // staff member's id.
        String adminId = "";
        String newStaffId = "";
        String staffId = AppHolder.getInstance().getStaffInfo().getStaffId();
        // The progress indicator stays up until onRequestSuccess turns it off.
        showProgress(true);
        taskDao.requestTaskDetail(taskId, adminId, newStaffId, staffId);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so a contactor picked in ContactActivity shows in
        // task_man_text as soon as this screen resumes. A null contactor clears the field.
        super.onResume();

        //初始化数据 & 设置显示
        if (AppHolder.getInstance().getContactor() == null) {
            task_man_text.setText("");
        } else {
            task_man_text.setText(AppHolder.getInstance().getContactor().getName());
        }
    }

    /**
     * 刷新数据
     *
     * @param requestCode
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        // Each request code is tested with its own if, so a single call handles only the matching
        // branch. Progress is hidden first for every code.
        super.onRequestSuccess(requestCode);
        showProgress(false);

        //添加成功
        if (1 == requestCode) {
            MessageUtils.showShortToast(this, "添加成功");

            finish();
        }

        //详情
        if (2 == requestCode) {
            // Reads everything TaskDao stored from the detail response. The five lists and the
            // detail are replaced together before any view is filled.
            taskDetail = taskDao.getTaskDetail();
            listImgTask = taskDao.getListImgTask();
            listImgTaskAdd = taskDao.getListImgTaskAdd();
            listNewTaskInfo = taskDao.getListNewTaskInfo();
            listTaskInfo = taskDao.getListTaskInfo();

            task_name.setText(S.getStr(taskDetail.getTaskName()));
            task_man.setText(S.getStr(taskDetail.getName()));
            // The creation stamp is formatted as year-month-day hour:minute.
            task_time.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm", taskDetail.getCreateTime()));
            // Any status other than "0", including null, is shown as the finished label.
            task_status.setText("0".equals(taskDetail.getTaskStatus()) ? "执行中" : "已完成");
            task_detail_content1.setText(S.getStr(taskDetail.getContent()));
            //任务状态
            if ("0".equals(taskDetail.getTaskStatus())) {
                //向layout里面添加布局
                if (listTaskInfo.size() > 0) {
                    // The form shows when any unfinished entry is the current staff member's; a
                    // later unfinished entry of someone else does not hide it again.
                    for (TaskInfo info : listTaskInfo) {
                        //反馈状态:1已反馈，0未反馈
                        if ("1".equals(info.getFinishState())) {
                            // Every entry with finishState "1" makes the feedback section visible
                            // and adds its own row, so three finished entries give three rows in
                            // container.
                            basic_info_layout2.setVisibility(View.VISIBLE);
                            addView(info);
                        }else {
                            //当前员工为该任务执行人
                            if (AppHolder.getInstance().getStaffInfo().getStaffId().equals(info.getStaffId())){
                                basic_info_layout3.setVisibility(View.VISIBLE);
                            }else if (basic_info_layout3.getVisibility() != View.VISIBLE) {
                                basic_info_layout3.setVisibility(View.GONE);
                            }
                        }
                    }
                }else {
                    basic_info_layout2.setVisibility(View.GONE);
                }
            }else if ("1".equals(taskDetail.getTaskStatus())){
                // Shows the appended-content section only when S.isNull reports the new task
                // content as present.
                if (!S.isNull(taskDetail.getNewTaskContent())){
                    basic_info_layout5.setVisibility(View.VISIBLE);
                    task_detail_content5.setText(taskDetail.getNewTaskContent());
                }else {
                    basic_info_layout5.setVisibility(View.GONE);
                }

                if (listNewTaskInfo.size() > 0) {
                    // Unlike the loop for unfinished tasks, each unfinished entry here sets the
                    // form's visibility itself, so the last such entry decides it.
                    for (NewTaskInfo info : listNewTaskInfo) {
                        //反馈状态:1已反馈，0未反馈
                        if ("1".equals(info.getFinishState())) {
                            basic_info_layout4.setVisibility(View.VISIBLE);
                            addView2(info);
                        }else {
                            //当前员工为该追加任务执行人
                            if (AppHolder.getInstance().getStaffInfo().getStaffId().equals(info.getNewStaffId())){
                                basic_info_layout3.setVisibility(View.VISIBLE);
                            }else {
                                basic_info_layout3.setVisibility(View.GONE);
                            }
                        }
                    }
                }else {
                    basic_info_layout4.setVisibility(View.GONE);
                }

                // Every branch below hides basic_info_layout3. In a finished task the feedback
                // form therefore stays hidden after loading until add_task_btn is tapped. The
                // button is orange and enabled only when status is 0 and a feedback time is
                // present.
                if (taskDetail.getStatus() == 0) {
                    //是否追加过反馈
                    if (!S.isNull(taskDetail.getFeedbackTime())) {//可追加
                        add_task_btn.setEnabled(true);
                        add_task_btn.setBackgroundResource(R.drawable.orange_bg_shap);

                        basic_info_layout3.setVisibility(View.GONE);
                    } else {//不可追加
                        add_task_btn.setEnabled(false);
                        add_task_btn.setBackgroundResource(R.drawable.gray_bg_shap);

                        basic_info_layout3.setVisibility(View.GONE);
                    }
                } else {//不可追加
                    add_task_btn.setEnabled(false);
                    add_task_btn.setBackgroundResource(R.drawable.gray_bg_shap);

                    basic_info_layout3.setVisibility(View.GONE);
                }
            }

        }

        //提交成功
        if (3 == requestCode) {
            // Disables the text field and both buttons and grays them, so nothing can be resent
            // while the list screen opens. This screen then finishes.
            MessageUtils.showShortToast(this, "提交成功");

            task_detail_text.setEnabled(false);

            task_submit_btn.setEnabled(false);
            task_submit_btn.setClickable(false);
            task_submit_btn.setBackgroundResource(R.drawable.gray_bg_shap);

            add_task_btn.setEnabled(false);
            add_task_btn.setClickable(false);
            add_task_btn.setBackgroundResource(R.drawable.gray_bg_shap);

            Intent intent = new Intent(this, TaskListActivity.class);
            startActivity(intent);
            AnimUtil.intentSlidIn(this);

            finish();
        }
    }

    /**
     * Builds one feedback row from the add_view layout and appends it to container. The row is
     * inflated without a parent, and container.addView attaches it at the end.
     */
    private void addView(TaskInfo info) {
        LinearLayout add_view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_view, null);
        TextView add_task_return_time = (TextView) add_view.findViewById(R.id.add_task_return_time);
        TextView add_task_detail_content2 = (TextView) add_view.findViewById(R.id.add_task_detail_content2);
        ImageView add_img_1 = (ImageView) add_view.findViewById(R.id.add_img_1);
        ImageView add_img_2 = (ImageView) add_view.findViewById(R.id.add_img_2);
        ImageView add_img_3 = (ImageView) add_view.findViewById(R.id.add_img_3);

        // Shows the feedback time, two spaces, then the staff name, or nothing after the spaces
        // when the name is null.
        add_task_return_time.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm", info.getFeedbackTime()) + "  " + (info.getStaffName() == null ? "" : info.getStaffName()));
        add_task_detail_content2.setText(S.getStr(info.getTaskFeedback()));

        // Images are matched by staff id, not by feedback entry, so every row for one staff member
        // shows that member's images. For example, with image staff ids A, B, A, A, A and info
        // staff id A, listImgTemp gets four images.
        List<Img> listImgTemp = new ArrayList<>();
        for (int i = 0; i < listImgTask.size(); i++) {
            if (listImgTask.get(i).getStaffId() != null && listImgTask.get(i).getStaffId().equals(info.getStaffId())) {
                listImgTemp.add(listImgTask.get(i));
            }
        }

        // With zero matches none of these branches runs, and the three ImageViews keep their
        // layout visibility. Sizes 1 and 2 fill that many slots and hide the rest.
        if (listImgTemp.size() == 1) {
            // A null or empty image URL is replaced by a fixed non-empty string before loading.
            // Each image is resized to 200 by 200 with a center crop and shows default_image while
            // it loads.
            Arad.imageLoader.load(listImgTemp.get(0).getOriginalImg() == null || listImgTemp.get(0).getOriginalImg().equals("") ? "aa" : listImgTemp.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_1);

            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.GONE);
            add_img_3.setVisibility(View.GONE);
        }
        if (listImgTemp.size() == 2) {
            Arad.imageLoader.load(listImgTemp.get(0).getOriginalImg() == null || listImgTemp.get(0).getOriginalImg().equals("") ? "aa" : listImgTemp.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_1);
            Arad.imageLoader.load(listImgTemp.get(1).getOriginalImg() == null || listImgTemp.get(1).getOriginalImg().equals("") ? "aa" : listImgTemp.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_2);

            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.GONE);
        }
        // Four or more matches show only the first three; in the example above, the first three A
        // images fill all three slots.
        if (listImgTemp.size() >= 3) {
            Arad.imageLoader.load(listImgTemp.get(0).getOriginalImg() == null || listImgTemp.get(0).getOriginalImg().equals("") ? "aa" : listImgTemp.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_1);
            Arad.imageLoader.load(listImgTemp.get(1).getOriginalImg() == null || listImgTemp.get(1).getOriginalImg().equals("") ? "aa" : listImgTemp.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_2);
            Arad.imageLoader.load(listImgTemp.get(2).getOriginalImg() == null || listImgTemp.get(2).getOriginalImg().equals("") ? "aa" : listImgTemp.get(2).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_3);

            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.VISIBLE);
        }

        container.addView(add_view);
    }

    /**
     * Same as addView, but reads the appended-feedback fields of a NewTaskInfo, matches
     * listImgTaskAdd by newStaffId and appends the row to container_1.
     */
    private void addView2(NewTaskInfo info) {
        LinearLayout add_view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_view, null);
        TextView add_task_return_time = (TextView) add_view.findViewById(R.id.add_task_return_time);
        TextView add_task_detail_content2 = (TextView) add_view.findViewById(R.id.add_task_detail_content2);
        ImageView add_img_1 = (ImageView) add_view.findViewById(R.id.add_img_1);
        ImageView add_img_2 = (ImageView) add_view.findViewById(R.id.add_img_2);
        ImageView add_img_3 = (ImageView) add_view.findViewById(R.id.add_img_3);

        add_task_return_time.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm", info.getNewFeedbackTime()) + "  " + (info.getStaffName() == null ? "" : info.getStaffName()));
        add_task_detail_content2.setText(S.getStr(info.getNewTaskFeedback()));

        // Only images whose staff id equals the appended task's newStaffId are kept; images with a
        // null staff id are skipped.
        List<Img> listImgTemp = new ArrayList<>();
        for (int i = 0; i < listImgTaskAdd.size(); i++) {
            if (listImgTaskAdd.get(i).getStaffId() != null && listImgTaskAdd.get(i).getStaffId().equals(info.getNewStaffId())) {
                listImgTemp.add(listImgTaskAdd.get(i));
            }
        }

        if (listImgTemp.size() == 1) {
            Arad.imageLoader.load(listImgTemp.get(0).getOriginalImg() == null || listImgTemp.get(0).getOriginalImg().equals("") ? "aa" : listImgTemp.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_1);

            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.GONE);
            add_img_3.setVisibility(View.GONE);
        }
        if (listImgTemp.size() == 2) {
            Arad.imageLoader.load(listImgTemp.get(0).getOriginalImg() == null || listImgTemp.get(0).getOriginalImg().equals("") ? "aa" : listImgTemp.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_1);
            Arad.imageLoader.load(listImgTemp.get(1).getOriginalImg() == null || listImgTemp.get(1).getOriginalImg().equals("") ? "aa" : listImgTemp.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_2);

            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.GONE);
        }
        if (listImgTemp.size() >= 3) {
            Arad.imageLoader.load(listImgTemp.get(0).getOriginalImg() == null || listImgTemp.get(0).getOriginalImg().equals("") ? "aa" : listImgTemp.get(0).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_1);
            Arad.imageLoader.load(listImgTemp.get(1).getOriginalImg() == null || listImgTemp.get(1).getOriginalImg().equals("") ? "aa" : listImgTemp.get(1).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_2);
            Arad.imageLoader.load(listImgTemp.get(2).getOriginalImg() == null || listImgTemp.get(2).getOriginalImg().equals("") ? "aa" : listImgTemp.get(2).getOriginalImg())
                    .placeholder(R.drawable.default_image)
                    .resize(200, 200)
                    .centerCrop().into(add_img_3);

            add_img_1.setVisibility(View.VISIBLE);
            add_img_2.setVisibility(View.VISIBLE);
            add_img_3.setVisibility(View.VISIBLE);
        }

        container_1.addView(add_view);
    }

    @Override
    public void onClick(View v) {
        // All three buttons check the same rule: only staff whose supers value is "0" may act, and
        // the others get the super_cannot_handle toast.
        if (v == add_btn) {
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                Intent intent = new Intent(this, ContactActivity.class);
                startActivity(intent);
                AnimUtil.intentSlidIn(this);
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }
        }

        // Opens the feedback form and removes the button, so it cannot be tapped a second time on
        // this screen.
        if (v == add_task_btn) {
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                basic_info_layout3.setVisibility(View.VISIBLE);

                add_task_btn.setEnabled(false);
                add_task_btn.setBackgroundResource(R.drawable.gray_bg_shap);
                add_task_btn.setVisibility(View.GONE);
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }
        }

        if (v == task_submit_btn) {//提交
            if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                // Empty feedback text returns silently, with no request and no toast.
                if (!S.isNull(task_detail_text.getText().toString())) {
                    String newTaskContent = task_detail_text.getText().toString();
                    // The executor is the contactor chosen through add_btn.
                    if (AppHolder.getInstance().getContactor() == null) {
                        MessageUtils.showShortToast(this, "请添加执行人");
                        return;
                    }
                    // The chosen contactor's id becomes the executor sent with the feedback text
                    // and taskId.
                    String newStaffId = AppHolder.getInstance().getContactor().getId();

                    showProgress(true);
                    taskDao.requestAddTask(taskId, newTaskContent, newStaffId);
                }
            } else {
                MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
            }
        }
    }


    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return TITLE;
    }

}
