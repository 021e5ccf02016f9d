/*
 * Lists the current staff member's patrol routes and opens either a new self-patrol or an existing
 * route. onCreate builds the adapter and click handlers, creates patrolDao and calls loadList,
 * which asks patrolDao for this staff member's routes. When onRequestSuccess reports code 1, the
 * adapter contents are replaced with patrolDao.getPatrolList(). Child screens are started for a
 * result, and a result code of 201 from any of them runs loadList again.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.PatrolDao;
import com.privaria.android.property.tzstaff.entity.SelfPatrolPoint;
import com.privaria.android.property.tzstaff.util.D;

/**
 * 巡更：自主巡更入口和本人的巡更路线列表
 */
public class PatrolActivity extends AppToolBarActivity {
    private PatrolDao patrolDao;
    /**
     * Holds the rows shown in lv_patrol; only onRequestSuccess fills it.
     */
    private ArrayAdapter<SelfPatrolPoint> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol);
        // The layout is simple_list_item_2 with text1 bound by the superclass, but getView
        // overwrites both lines, so the item's toString never reaches the screen.
        adapter = new ArrayAdapter<SelfPatrolPoint>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Line two is the creation time followed by a status label: status "0" shows the
                // unfinished string, and any other value, including null, shows the finished one.
                SelfPatrolPoint route = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(route.getName() + "  " + route.getCommunityName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm", route.getRouteCreateTime())
                        + "  " + getString("0".equals(route.getStatus()) ? R.string.patrol_unfinished : R.string.patrol_finished));
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_patrol);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 未完成的可继续巡检(a)，已完成的只能查看(b)
                SelfPatrolPoint route = adapter.getItem(position);
                Intent intent = new Intent(PatrolActivity.this, SelfPatrolDetailActivity.class);
                intent.putExtra("patrolRouteStaffId", route.getRouteId());
                // Uses the same "0" test as the row label, so a row labelled unfinished always
                // opens with type "a".
                intent.putExtra("type", "0".equals(route.getStatus()) ? "a" : "b");
                startActivityForResult(intent, 2);
            }
        });
        findViewById(R.id.btn_self_patrol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 1 here and 2 above are not told apart on return; onActivityResult
                // checks only the result code.
                startActivityForResult(new Intent(PatrolActivity.this, SelfPatrolActivity.class), 1);
            }
        });
        patrolDao = new PatrolDao(this);
        loadList();
    }

    private void loadList() {
        showProgress(true);
        patrolDao.requestSelfPatrolList(AppHolder.getInstance().getStaffInfo().getStaffId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加或完成巡检后返回 201，重新读取列表
        if (resultCode == 201) {
            loadList();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        showProgress(false);
        if (requestCode == 1) {
            // The adapter is cleared before addAll so that a reload replaces the rows instead of
            // appending duplicates.
            adapter.clear();
            adapter.addAll(patrolDao.getPatrolList());
        }
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.main_patrol_inspection);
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
