/*
 * Lists the community's devices and, on a tap, offers a choice between recording maintenance and
 * reporting a repair for that device. onCreate builds a two-line adapter, then asks DeviceDao for
 * the devices of the staff member's community. onRequestSuccess with code 1 replaces the adapter's
 * contents with the DAO list. A tap passes the tapped DeviceDetail to showChoose, whose dialog
 * starts one of two screens with the device id under "id". The toolbar's right text opens
 * VoiceActivity.
 */
package com.privaria.android.property.tzstaff.ui.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.privaria.android.property.tzstaff.dao.DeviceDao;
import com.privaria.android.property.tzstaff.entity.DeviceDetail;

/**
 * 设备列表：点一行选择设备养护或设备报修
 */
public class DeviceActivity extends AppToolBarActivity {
    private DeviceDao dao;
    /**
     * Holds the DeviceDetail objects themselves, so a tap reads the device from the adapter, not
     * from the DAO.
     */
    private ArrayAdapter<DeviceDetail> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ListView listView = (ListView) findViewById(R.id.lv_device);
        // The base adapter writes each item's toString into text1. getView then overwrites text1
        // with the name and fills text2, which the base class leaves alone, with the location.
        adapter = new ArrayAdapter<DeviceDetail>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getLocation());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showChoose(adapter.getItem(position));
            }
        });
        dao = new DeviceDao(this);
        showProgress(true);
        dao.requestDeviceList(AppHolder.getInstance().getStaffInfo().getCommunityId());
    }

    // 选择养护或报修
    private void showChoose(final DeviceDetail device) {
        // Item 0 is the maintenance record and item 1 the repair report; this order decides which
        // screen each index opens.
        String[] items = new String[]{getString(R.string.device_record), getString(R.string.device_repair)};
        new AlertDialog.Builder(this)
                .setTitle(device.getName())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any index other than 0 opens the repair screen.
                        Intent intent = new Intent(DeviceActivity.this,
                                which == 0 ? DeviceAddRecordActivity.class : DeviceRepairsActivity.class);
                        // Only the device id is passed on, under "id".
                        intent.putExtra("id", device.getId());
                        startActivity(intent);
                        AnimUtil.intentSlidIn(DeviceActivity.this);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The spinner is cleared for every reply code.
        showProgress(false);
        if (requestCode == 1) {
            adapter.clear();
            // Clearing first means repeated loads replace the rows instead of appending
            // duplicates.
            adapter.addAll(dao.getDeviceList());
        }
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.device_title);
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText(getString(R.string.device_voice));
        mRightText.setTextColor(getResources().getColor(R.color.text_white));
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the voice screen without passing any device.
                startActivity(new Intent(DeviceActivity.this, VoiceActivity.class));
                AnimUtil.intentSlidIn(DeviceActivity.this);
            }
        });
        return true;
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
