/*
 * Shows a single notice. On creation it reads the notice id and staff id, starts a NoticeDao
 * request behind a progress indicator, and attaches an image adapter to the embedded list. When
 * the base class reports request code 1, onRequestSuccess fills in the title, the
 * publisher-and-date line, the content and the image list from the dao. If the notice status is
 * "0", it also sends requestNoticeModify. The dao, the ids and the adapter are set once in init
 * and then read by the callback.
 */
package com.privaria.android.property.tzstaff.ui.notice;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.NoticeDao;
import com.privaria.android.property.tzstaff.entity.Notice;
import com.privaria.android.property.tzstaff.ui.CustomActivity.ListViewForScrollView;
import com.privaria.android.property.tzstaff.ui.adapter.NoticeImageAdapter;
import com.privaria.android.property.tzstaff.util.D;
import com.privaria.android.property.tzstaff.util.S;

import java.util.ArrayList;

/**
 * 通知详情
 */
public class NoticeDetailActivity extends AppToolBarActivity implements
		android.view.View.OnClickListener {

	@InjectView(R.id.tv_notice_detail_title)
	TextView tv_notice_detail_title;
	@InjectView(R.id.tv_notice_detail_releaser)
	TextView tv_notice_detail_releaser;
	@InjectView(R.id.tv_notice_detail_content)
	TextView tv_notice_detail_content;
	@InjectView(R.id.iv_notice_detail_content)
	ImageView iv_notice_detail_content;
	@InjectView(R.id.tv_notice_detail_confirm)
	TextView tv_notice_detail_confirm;
	@InjectView(R.id.lv_notice_img)
	ListViewForScrollView lv_notice_img;

	private NoticeDao dao;
	private String propertNoticeId;
	private String staffId;
	private Notice notice;

	private ArrayList<String> imagelist;
	private NoticeImageAdapter imageAdapter;

	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.j_notice_detail_activity);
		// This must run before init, because init calls setAdapter on lv_notice_img, which stays
		// null until injection.
		ButterKnife.inject(this);
		init();
	}

	/**
	 * Falls back to the "staffId" extra only when the stored staff has no id; a null extra leaves
	 * staffId null.
	 */
	private void init() {
		dao = new NoticeDao(this);
		propertNoticeId = getIntent().getStringExtra("propertNoticeId");
		staffId = AppHolder.getInstance().getStaffInfo().getStaffId();
		if (staffId == null) {
			if (getIntent().getStringExtra("staffId") != null) {
				staffId = getIntent().getStringExtra("staffId");
			}
		}
		// The indicator stays visible until onRequestSuccess hides it.
		showProgress(true);
		dao.requestNotice(propertNoticeId, staffId);
		imageAdapter = new NoticeImageAdapter(this);
		lv_notice_img.setAdapter(imageAdapter);

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// Only request code 1 fills the screen. Any other success code just hides the progress
		// indicator.
		if (requestCode == 1) {
			notice = dao.getNotice();
			// A status of "0" sends a second request to modify the notice and shows progress
			// again. The next success callback hides it.
			if (notice.getStatus().equals("0")) {
				dao.requestNoticeModify(propertNoticeId, staffId);
				showProgress(true);
			}
			tv_notice_detail_title.setText(notice.getNoticeTitle());
			// Builds one line, for example "name   2020-01-31": the user name, three spaces, then
			// the creation stamp formatted as yyyy-MM-dd.
			tv_notice_detail_releaser.setText(notice.getUserName()
					+ "   "
					+ D.getDateStrFromStamp("yyyy-MM-dd",
							notice.getCreateTime()));
			tv_notice_detail_content.setText(S.getStr(notice.getContent()));
			// Hands the dao's image list to the adapter, which feeds the list view attached in
			// init.
			imageAdapter.setList(dao.getListNoticeImg());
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
		return "通知详情";
	}

}
