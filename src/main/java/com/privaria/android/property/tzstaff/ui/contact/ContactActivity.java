/*
 * Lets the user pick a staff member of their community and returns the choice to the caller.
 * onCreate attaches an empty adapter of names, then asks TaskDao for the community's staff.
 * onRequestSuccess with code 7 refills the adapter from the DAO list in order, so a tapped
 * position indexes that same list. A tap stores the chosen Contactor in AppHolder, returns its id
 * and name as RESULT_OK extras, and closes the screen.
 */
package com.privaria.android.property.tzstaff.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.norrolio.arad.utils.AnimUtil;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.TaskDao;
import com.privaria.android.property.tzstaff.entity.Contactor;

/**
 * 选择联系人：社区员工列表，点选后返回 id 和 name
 */
public class ContactActivity extends AppToolBarActivity {
    private TaskDao dao;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity);
        ListView lv_contact = (ListView) findViewById(R.id.lv_contact);
        // The adapter starts empty and is kept for the life of the screen; each load clears and
        // refills it instead of replacing it.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        lv_contact.setAdapter(adapter);
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into the DAO list because the names were added from
                // that list in the same order.
                Contactor contactor = dao.getContactorList().get(position);
                // The choice is also kept in AppHolder, so other code can read it without the
                // result intent.
                AppHolder.getInstance().setContactor(contactor);
                Intent data = new Intent();
                data.putExtra("id", contactor.getId());
                data.putExtra("name", contactor.getName());
                // The result is set before finish so the caller receives RESULT_OK with the
                // extras. Leaving with the back arrow instead returns Android's default cancelled
                // result.
                setResult(RESULT_OK, data);
                finish();
                AnimUtil.intentSlidOut(ContactActivity.this);
            }
        });
        dao = new TaskDao(this);
        showProgress(true);
        dao.requestStaffList(AppHolder.getInstance().getStaffInfo().getCommunityId());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The spinner is cleared for every reply code, not only the staff list.
        showProgress(false);
        if (requestCode == 7) {
            adapter.clear();
            for (Contactor contactor : dao.getContactorList()) {
                adapter.add(contactor.getName());
            }
        }
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.select_contact);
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
