/*
 * Shows one patrol point record. onCreate sets the layout and injects views, then initView
 * requests the point's route info from PatrolDao using the "staffId" and "pointId" extras and
 * makes the three thumbnails clickable. On request code 3, the success callback writes the time,
 * point name and message, splits the comma-separated picture string into URLs, loads up to three
 * thumbnails and copies every URL into targetsUrl2. Tapping a thumbnail opens ImageZoomActivity at
 * that thumbnail's index with targetsUrl2, so the zoom list depends on the callback having filled
 * it. A failure only hides the progress indicator.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.PatrolDao;
import com.privaria.android.property.tzstaff.ui.widget.ImageZoomActivity;
import com.privaria.android.property.tzstaff.util.D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatrolDetail extends AppToolBarActivity implements View.OnClickListener {

	@InjectView(R.id.tv_patrol_point)
	TextView tv_patrol_point;
	@InjectView(R.id.tv_patrol_time)
	TextView tv_patrol_time;
	@InjectView(R.id.tv_patrol_message)
	TextView tv_patrol_message;
	@InjectView(R.id.iv01_second_hand_transfer)
	ImageView iv01_second_hand_transfer;
	@InjectView(R.id.iv02_second_hand_transfer)
	ImageView iv02_second_hand_transfer;
	@InjectView(R.id.iv03_second_hand_transfer)
	ImageView iv03_second_hand_transfer;
	@InjectView(R.id.ll_image)
	LinearLayout ll_image;
	
	private PatrolDao dao;
	/**
	 * Stays null when the picture string is null or empty, and the thumbnail block then skips all
	 * image work.
	 */
	private List<String> targetsUrl;// 图片链接地址
	/**
	 * Kept as an ArrayList so it can go into the Bundle through putSerializable. Each code-3
	 * callback appends to it rather than replacing it.
	 */
	private ArrayList<String> targetsUrl2 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.j_activity_patrol_detail);
		ButterKnife.inject(this);
		initView();
	}

	private void initView() {
		dao = new PatrolDao(this);
		showProgress(true);
		// The progress shown just before this call is hidden by either onRequestSuccess or
		// onRequestFaild.
		dao.requestGainPointRouteInfo(getIntent().getStringExtra("staffId"), getIntent().getStringExtra("pointId"));
		iv01_second_hand_transfer.setOnClickListener(this);
		iv02_second_hand_transfer.setOnClickListener(this);
		iv03_second_hand_transfer.setOnClickListener(this);
	}
	
	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		super.onRequestFaild(errorNo, errorMessage);
		showProgress(false);
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		if (requestCode == 3) {
			// When the stamp is null, the time view keeps its layout text.
			if (dao.getPoint().getCreateTime() != null) {
				tv_patrol_time.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm:ss", dao.getPoint().getCreateTime()));
			}
			tv_patrol_point.setText(dao.getPoint().getPointName());
			tv_patrol_message.setText(dao.getPoint().getMessage());
			// 图片链接
			if (dao.getPoint().getPicUrlStr() != null && !dao.getPoint().getPicUrlStr().equals("")) {
				// Spaces are stripped before splitting, so "a.jpg, b.jpg" gives ["a.jpg",
				// "b.jpg"]. An entry containing spaces inside it would lose them too.
				targetsUrl = Arrays.asList(dao.getPoint().getPicUrlStr().replace(" ", "").split(","));
			}
			if (targetsUrl != null) {
				// Only the first three URLs get thumbnails, each shown only when its index exists.
				// With five URLs, all three views become visible, while all five still go to
				// targetsUrl2 for zooming.
				if (targetsUrl.size() >= 1) {
					iv01_second_hand_transfer.setVisibility(View.VISIBLE);
					// Each thumbnail is loaded at 200x200 with center crop, showing default_image
					// until the load finishes.
					Arad.imageLoader.load(targetsUrl.get(0)).resize(200, 200).placeholder(R.drawable.default_image)
							.centerCrop().into(iv01_second_hand_transfer);
				}
				if (targetsUrl.size() >= 2) {
					iv02_second_hand_transfer.setVisibility(View.VISIBLE);
					Arad.imageLoader.load(targetsUrl.get(1)).resize(200, 200).placeholder(R.drawable.default_image)
							.centerCrop().into(iv02_second_hand_transfer);
				}
				if (targetsUrl.size() >= 3) {
					iv03_second_hand_transfer.setVisibility(View.VISIBLE);
					Arad.imageLoader.load(targetsUrl.get(2)).resize(200, 200).placeholder(R.drawable.default_image)
							.centerCrop().into(iv03_second_hand_transfer);
				}
				// This copy is the list the zoom screen receives, so a tapped thumbnail's index
				// lines up with its URL.
				for (int i = 0; i < targetsUrl.size(); i++) {
					targetsUrl2.add(targetsUrl.get(i));
				}
			}
		} 
	}
	
	@Override
	public String setupToolBarTitle() {
		return getString(R.string.patrol_detail);
	}
	
	@Override
	public boolean setupToolBarLeftButton(final ImageView leftButton) {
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
	public void onClick(View v) {
		// The indexes 0, 1 and 2 match the order in which the thumbnails were loaded from
		// targetsUrl.
		if (v == iv01_second_hand_transfer) {
			goToPhotoView(this, targetsUrl2, 0);
		}
		if (v == iv02_second_hand_transfer) {
			goToPhotoView(this, targetsUrl2, 1);

		}
		if (v == iv03_second_hand_transfer) {
			goToPhotoView(this, targetsUrl2, 2);

		}
		
	}
	
	
	/**
	 * 前往阅览大图
	 *
	 * @param imageList
	 */
	private void goToPhotoView(Activity activity,
                               ArrayList<String> imageList, int pos) {

		// Packs the whole URL list under "imageList" and the tapped index under "position", then
		// starts the zoom screen from the given activity.
		Intent intent = new Intent(activity, ImageZoomActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("imageList", imageList);
		bundle.putInt("position", pos);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
}
