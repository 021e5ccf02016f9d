/*
 * Lists the tasks linked to the current staff member and decides where a tap goes by who owns the
 * task. onCreate builds the two-line adapter and the click handler, creates dao and requests the
 * staff member's tasks. onRequestSuccess with code 6 replaces the adapter contents with
 * dao.getTaskList(). On a tap, a task whose admin id equals the staff id opens TaskDetailActivity
 * and any other task opens TaskDetailActivity2; both receive the task id.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolio.arad.utils.AnimUtil;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.TaskDao;
import com.privaria.android.property.tzstaff.entity.TaskDetail;
import com.privaria.android.property.tzstaff.util.D;

/**
 * 任务列表：员工发布的和执行的任务
 */
public class TaskListActivity extends AppToolBarActivity {
    private TaskDao dao;
    private ArrayAdapter<TaskDetail> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_list_activity);
        ListView lv_task = (ListView) findViewById(R.id.lv_task);
        // 每行：任务名称，状态和发布时间
        adapter = new ArrayAdapter<TaskDetail>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Task status "0" shows 执行中 and any other value, including null, shows 已完成. The
                // label is followed by two spaces and the formatted creation time, which is empty
                // when the stamp is missing or not numeric.
                TaskDetail task = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(task.getTaskName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(("0".equals(task.getTaskStatus()) ? "执行中" : "已完成")
                        + "  " + D.getDateStrFromStamp("yyyy-MM-dd HH:mm", task.getCreateTime()));
                return view;
            }
        };
        lv_task.setAdapter(adapter);
        lv_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskDetail task = adapter.getItem(position);
                // 自己发布的进入任务指派，执行的进入反馈
                boolean published = AppHolder.getInstance().getStaffInfo().getStaffId().equals(task.getAdminId());
                Intent intent = new Intent(TaskListActivity.this, published ? TaskDetailActivity.class : TaskDetailActivity2.class);
                intent.putExtra("taskId", task.getTaskId());
                startActivity(intent);
                AnimUtil.intentSlidIn(TaskListActivity.this);
            }
        });
        dao = new TaskDao(this);
        // The progress indicator is hidden again in onRequestSuccess.
        showProgress(true);
        dao.requestTaskList(AppHolder.getInstance().getStaffInfo().getStaffId());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (requestCode == 6) {
            // Cleared first so that a repeated success replaces the rows instead of adding
            // duplicates.
            adapter.clear();
            adapter.addAll(dao.getTaskList());
        }
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.task_list);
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
}
