/*
 * Shows one repair request in detail and lets staff play its voice clips and open its pictures
 * full size. onCreate binds views, wires listeners and starts a request through RepairDao.
 * onRequestSuccess then fills the screen from rdao according to the handle status: statuses "0"
 * and "1" fill the request part, "2" adds the property result and "3" adds the evaluation too.
 * repairType decides how the location line reads. The voice listeners play the URLs that
 * onRequestSuccess stores, and picture taps read the same lists through rdao, while
 * onActivityResult feeds a picked executor into id for an assignment request.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.RepairDao;
import com.privaria.android.property.tzstaff.entity.GoodPic;
import com.privaria.android.property.tzstaff.ui.CustomActivity.TestanroidpicActivity;
import com.privaria.android.property.tzstaff.ui.contact.ContactActivity;
import com.privaria.android.property.tzstaff.ui.widget.MediaManager;
import com.privaria.android.property.tzstaff.util.D;
import com.privaria.android.property.tzstaff.util.S;
import com.privaria.android.property.tzstaff.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 报修之后的详细信息
 */
public class RepairEndDetailActivity extends AppToolBarActivity implements
		View.OnClickListener {

	/**
	 * Toolbar title, handed to the base class by setupToolBarTitle.
	 */
	private static final String TITLE = "报修详情";
	// 报修房间
	@InjectView(R.id.tv_repairs_room)
	TextView tv_repairs_room;
	// 报修时间
	@InjectView(R.id.tv_my_repairs_aftertreament_time)
	TextView tv_my_repairs_aftertreament_time;
	// 报修类型
	@InjectView(R.id.tv_my_repairs_aftertreament_type)
	TextView tv_my_repairs_aftertreament_type;
	// 报修内容
	@InjectView(R.id.tv_my_repairs_aftertreament_content)
	TextView tv_my_repairs_aftertreament_content;
	// 执行人
	@InjectView(R.id.tv_excute_name)
	TextView tv_excute_name;
	// 报修图片标题
	@InjectView(R.id.tv_baoxiu_image)
	TextView tv_baoxiu_image;

	/**
	 * Dispatch time, filled only when the repair has an assign time, formatted as yyyy-MM-dd
	 * HH:mm.
	 */
	@InjectView(R.id.tv_appiont_time)
	TextView tv_appiont_time;

	// 报修图片
	@InjectView(R.id.iv01_my_repairs_aftertreament)
	ImageView iv01_my_repairs_aftertreament;
	/**
	 * The three slots take the first three request pictures in list order; a list shorter than
	 * three leaves the rest as laid out.
	 */
	@InjectView(R.id.iv02_my_repairs_aftertreament)
	ImageView iv02_my_repairs_aftertreament;
	@InjectView(R.id.iv03_my_repairs_aftertreament)
	ImageView iv03_my_repairs_aftertreament;

	// 物业处理
	@InjectView(R.id.tv_my_repairs_aftertreament_wuye)
	TextView tv_my_repairs_aftertreament_wuye;

	// 完成结果
	@InjectView(R.id.tv_my_repairs_aftertreament_result)
	TextView tv_my_repairs_aftertreament_result;

	// 服务评价
	@InjectView(R.id.tv_my_repairs_aftertreament_pingjia)
	TextView tv_my_repairs_aftertreament_pingjia;

	// 评价内容
	@InjectView(R.id.tv_my_repairs_aftertreament_pingjia_content)
	TextView tv_my_repairs_aftertreament_pingjia_content;

	/**
	 * Created in initData; holds the loaded repair and both picture lists, which onRequestSuccess
	 * and onClick read. It is null before initData runs.
	 */
	private RepairDao rdao;
	/**
	 * Executor id chosen in the contact picker, set by onActivityResult and sent with the
	 * assignment request; null until a pick.
	 */
	private String id;

	// 物业完成结果图片标题
	@InjectView(R.id.tv_wuye_image)
	TextView tv_wuye_image;
	// 交互项容器
	@InjectView(R.id.ll_compalint_wuye)
	LinearLayout ll_compalint_wuye;
	// 交互项容器
	@InjectView(R.id.ll_compalint_pingjia)
	LinearLayout ll_compalint_pingjia;
	// 物业完成结果图片容器
	@InjectView(R.id.ll_wuye_img)
	LinearLayout ll_wuye_img;

	// 物业完成结果图片
	@InjectView(R.id.iv04_my_repairs_aftertreament)
	ImageView iv04_my_repairs_aftertreament;
	/**
	 * Result picture slots, filled from the result list at indices 0 to 2 at 200 by 200 pixels.
	 */
	@InjectView(R.id.iv05_my_repairs_aftertreament)
	ImageView iv05_my_repairs_aftertreament;
	@InjectView(R.id.iv06_my_repairs_aftertreament)
	ImageView iv06_my_repairs_aftertreament;

	// 第一个语音播放按钮
	@InjectView(R.id.voice_group_top)
	RelativeLayout voice_group_top;
	/**
	 * Its background is switched between the still play_3 image and the voice_play_receiver
	 * animation while the first clip plays.
	 */
	@InjectView(R.id.id_anim)
	View id_anim;

	// 语音播放按钮
	@InjectView(R.id.voice_group_2)
	RelativeLayout voice_group_2;
	// 语音播放动画
	@InjectView(R.id.id_anim2)
	View id_anim2;

	// 语音容器
	@InjectView(R.id.layout_voice)
	LinearLayout layout_voice;

	// 第一个语音显示时长
	@InjectView(R.id.tv_time)
	TextView tv_time;

	// 语音容器
	@InjectView(R.id.layout_voice2)
	LinearLayout layout_voice2;

	// 第二个语音显示时长
	@InjectView(R.id.tv_time2)
	TextView tv_time2;

	/**
	 * URLs of the repair voice and the evaluation voice, stored by onRequestSuccess; a tap plays a
	 * clip only when its URL is not empty per S.isNull.
	 */
	private String voiceTopUrl;
	private String voiceBottomUrl;

	/**
	 * The repairDemandId and repairType extras must be present before this runs, because
	 * initData reads them and starts the request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locking to portrait means a rotation does not recreate the activity, so onCreate and the
		// detail request do not run again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_repair_end_detail);
		// Injection must follow setContentView, since the views are looked up in that layout. It
		// must also precede initListener, which calls methods on the injected fields. initData
		// comes last, so the request starts only once everything is wired.
		ButterKnife.inject(this);
		initListener();
		initData();

	}

	/**
	 * 设置监听
	 */
	private void initListener() {
		// All six picture slots share this activity's onClick, which tells them apart by view id.
		iv01_my_repairs_aftertreament.setOnClickListener(this);
		iv02_my_repairs_aftertreament.setOnClickListener(this);
		iv03_my_repairs_aftertreament.setOnClickListener(this);
		iv04_my_repairs_aftertreament.setOnClickListener(this);
		iv05_my_repairs_aftertreament.setOnClickListener(this);
		iv06_my_repairs_aftertreament.setOnClickListener(this);

		// 添加声音监听
		voice_group_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the icon and pauses MediaManager's player before the animation starts.
				// The cast below needs voice_play_receiver to be an animation drawable. The
				// animation runs even when the URL is empty, and the completion callback puts the
				// still icon back.
				id_anim.setBackgroundResource(R.drawable.play_3);
				MediaManager.pause();
				id_anim.setBackgroundResource(R.drawable.voice_play_receiver);
				AnimationDrawable animationDrawable = (AnimationDrawable) id_anim
						.getBackground();
				animationDrawable.start();
				if (!S.isNull(voiceTopUrl)) {
					MediaManager.playSound(voiceTopUrl,
						new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							id_anim.setBackgroundResource(R.drawable.play_3);
						}
					});
				}
			}
		});

		// 添加声音监听
		voice_group_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same sequence as the first clip, using the second group's own animation view and
				// voiceBottomUrl.
				id_anim2.setBackgroundResource(R.drawable.play_3);
				MediaManager.pause();
				id_anim2.setBackgroundResource(R.drawable.voice_play_receiver);
				AnimationDrawable animationDrawable = (AnimationDrawable) id_anim2
						.getBackground();
				animationDrawable.start();
				if (!S.isNull(voiceBottomUrl)) {
					MediaManager.playSound(voiceBottomUrl,
						new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							id_anim2.setBackgroundResource(R.drawable.play_3);
						}
					});
				}
			}
		});

	}

	/**
	 * Taken from the launch intent: "1" shows a place, and "2" hides the location and labels the
	 * type as equipment repair. "0" shows building, unit and room; in setRepairRoom any other
	 * value does too.
	 */
	private String repairType;

	/**
	 * 请求详情数据
	 */
	private void initData() {
		// This local id is only the repair to load; the id field keeps the picked executor.
		String id = getIntent().getStringExtra("repairDemandId");
		repairType = getIntent().getStringExtra("repairType");
		rdao = new RepairDao(this);
		// The progress indicator stays up until onRequestSuccess hides it for request code 1 or 3.
		showProgress(true);
		rdao.requestRepair(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		// Code 3 shows a success toast, hides progress and closes the screen. Codes 1 and 3 are
		// checked separately, so any other code changes nothing here.
		if (requestCode == 3) {
			MessageUtils.showShortToast(this, "下达任务成功");
			showProgress(false);
			this.finish();
		}
		if (requestCode == 1) {
			// Each status branch is a separate if with a distinct value, so at most one runs.
			// Statuses "0" and "1" fill only the request part, and the result and evaluation
			// containers keep their layout visibility.
			if(rdao.getRepair().getHandleStatus().equals("0")||rdao.getRepair().getHandleStatus().equals("1")){
				// Only "0", "1" and "2" change the location line here; any other repairType leaves
				// the text as laid out.
				if ("0".equals(repairType)) {
					tv_repairs_room.setText("报修房间："
							+ (rdao.getRepair().getBuilding() == null ? ""
									: rdao.getRepair().getBuilding() + "号楼")
							+ (rdao.getRepair().getUnit() == null ? ""
									: rdao.getRepair().getUnit() + "单元")
							+ (rdao.getRepair().getRoom() == null ? "" : rdao
									.getRepair().getRoom()));
				} else if ("1".equals(repairType)) {
					tv_repairs_room.setText("报修地点："
							+ (rdao.getRepair().getRepairPlace() == null ? "" : rdao
									.getRepair().getRepairPlace()));
				}else if ("2".equals(repairType)) {
					tv_repairs_room.setVisibility(View.GONE);
				}
				// The date is formatted with the pattern yyyy-MM-dd; a null creation time leaves
				// the line as laid out.
				if (rdao.getRepair().getCreateTime() != null) {// 报修时间
					tv_my_repairs_aftertreament_time.setText("报修时间："
							+ D.getDateStrFromStamp("yyyy-MM-dd", rdao
									.getRepair().getCreateTime()));
				}
				
				if ("2".equals(repairType)) {
					tv_my_repairs_aftertreament_type.setText("报修类型：设备报修");//报修类型
				}else{
					tv_my_repairs_aftertreament_type.setText("报修类型："
							+ (rdao.getRepair().getRepairKindName() == null ? ""
									: rdao.getRepair().getRepairKindName()));//报修类型
				}
				
				//第一个语音显示
				if (!S.isNull(rdao.getRepair().getRepairVoice())) {
					layout_voice.setVisibility(View.VISIBLE);
					voiceTopUrl = rdao.getRepair().getRepairVoice();
					Log.d("--------", TimeUtil.getRingDuring(voiceTopUrl));
					String voiceTime = TimeUtil.getRingDuring(voiceTopUrl);
					// The getRingDuring result is parsed as milliseconds and shown in seconds with
					// one decimal. For example, "12340" gives 12.34 seconds, which "#.0" formats
					// as 12.3 followed by a double quote. "500" gives .5 because the "#" drops a
					// zero integer part.
					double seconds = Double.parseDouble(voiceTime) / 1000;
					DecimalFormat df = new DecimalFormat("#.0");
					tv_time.setText(df.format(seconds) + "\"");// 语音时长（秒）
				}else {
					layout_voice.setVisibility(View.GONE);
				}
				
				tv_my_repairs_aftertreament_content.setText(rdao.getRepair()
						.getContent());// 报修内容
				// 显示报修图片
				if (rdao.getRepairPicList() != null) {
					// A non-empty list goes to setImage, while an empty one hides the title and
					// the three slots. A null list leaves both as laid out.
					if (rdao.getRepairPicList().size() > 0) {
						setImage(rdao.getRepairPicList());
					} else {
						tv_baoxiu_image.setVisibility(View.GONE);
						iv01_my_repairs_aftertreament.setVisibility(View.GONE);
						iv02_my_repairs_aftertreament.setVisibility(View.GONE);
						iv03_my_repairs_aftertreament.setVisibility(View.GONE);
					}
				}

				tv_excute_name.setText("报修类型："
				+ (rdao.getRepair().getRepairKindName() == null ? "" : rdao.getRepair().getRepairKindName()));//报修类型
				
				// 接单人
				tv_excute_name.setText("执行人："
						+ (rdao.getRepair().getStaffName() == null ? "" : rdao
								.getRepair().getStaffName()));
				// 派工时间
				if (rdao.getRepair().getAssignTime() != null) {
					tv_appiont_time.setText("派工时间："
							+ D.getDateStrFromStamp("yyyy-MM-dd HH:mm", rdao
									.getRepair().getAssignTime()));
				}
			}
			// Status "2" (handled) shows the location like statuses "0" and "1". It also reveals
			// the property-result block.
			if (rdao.getRepair().getHandleStatus().equals("2")) {
				setRepairRoom();
				// 报修时间
				if (rdao.getRepair().getCreateTime() != null) {
					tv_my_repairs_aftertreament_time.setText("报修时间："
							+ D.getDateStrFromStamp("yyyy-MM-dd", rdao
									.getRepair().getCreateTime()));
				}
				tv_my_repairs_aftertreament_type.setText("报修类型："
						+ rdao.getRepair().getRepairKindName());// 报修类型
				
				//第一个语音显示
				if (!S.isNull(rdao.getRepair().getRepairVoice())) {
					// Same voice handling as for statuses 0 and 1: the clip URL feeds the first
					// play button and its duration line.
					layout_voice.setVisibility(View.VISIBLE);
					voiceTopUrl = rdao.getRepair().getRepairVoice();
					Log.d("--------", TimeUtil.getRingDuring(voiceTopUrl));
					String voiceTime = TimeUtil.getRingDuring(voiceTopUrl);
					double seconds = Double.parseDouble(voiceTime) / 1000;
					DecimalFormat df = new DecimalFormat("#.0");
					tv_time.setText(df.format(seconds) + "\"");// 语音时长（秒）
				}else {
					layout_voice.setVisibility(View.GONE);
				}
				
				tv_my_repairs_aftertreament_content.setText(rdao.getRepair()
						.getContent());// 报修内容

				// 显示报修图片
				if (rdao.getRepairPicList() != null) {
					if (rdao.getRepairPicList().size() > 0) {
						setImage(rdao.getRepairPicList());
					} else {
						tv_baoxiu_image.setVisibility(View.GONE);
						iv01_my_repairs_aftertreament.setVisibility(View.GONE);
						iv02_my_repairs_aftertreament.setVisibility(View.GONE);
						iv03_my_repairs_aftertreament.setVisibility(View.GONE);
					}
				}

				// 接单人
				tv_excute_name.setText("执行人：" + rdao.getRepair().getStaffName());
				// 派工时间
				if (rdao.getRepair().getAssignTime() != null) {
					tv_appiont_time.setText("派工时间："
							+ D.getDateStrFromStamp("yyyy-MM-dd HH:mm", rdao
									.getRepair().getAssignTime()));
				}

				// Status 2 reveals the property-handling container, labels it handled and shows
				// the result text.
				ll_compalint_wuye.setVisibility(View.VISIBLE);
				// 物业处理--结果
				tv_my_repairs_aftertreament_wuye.setText("物业处理：已处理");
				tv_my_repairs_aftertreament_result.setText(rdao.getRepair()
						.getResult());

				// 物业处理了的图片
				if (rdao.getRepairResultPicList() != null) {
					if (rdao.getRepairResultPicList().size() > 0) {
						Arad.imageLoader
								.load(rdao.getRepairResultPicList().get(0)
										.getOriginalImg()).resize(200, 200)
								.centerCrop()
								.into(iv04_my_repairs_aftertreament);
					}
					if (rdao.getRepairResultPicList().size() > 1) {
						Arad.imageLoader
								.load(rdao.getRepairResultPicList().get(1)
										.getOriginalImg()).resize(200, 200)
								.centerCrop()
								.into(iv05_my_repairs_aftertreament);
					}
					if (rdao.getRepairResultPicList().size() > 2) {
						Arad.imageLoader
								.load(rdao.getRepairResultPicList().get(2)
										.getOriginalImg()).resize(200, 200)
								.centerCrop()
								.into(iv06_my_repairs_aftertreament);
					}
				} else {
					tv_wuye_image.setVisibility(View.GONE);
					ll_wuye_img.setVisibility(View.GONE);
				}

			}
			if (rdao.getRepair().getHandleStatus().equals("3")) {
				setRepairRoom();
				// 报修时间
				if (rdao.getRepair().getCreateTime() != null) {
					tv_my_repairs_aftertreament_time.setText("报修时间："
							+ D.getDateStrFromStamp("yyyy-MM-dd", rdao
									.getRepair().getCreateTime()));
				}
				tv_my_repairs_aftertreament_type.setText("报修类型："
						+ rdao.getRepair().getRepairKindName());// 报修类型
				
				//第一个语音显示
				if (!S.isNull(rdao.getRepair().getRepairVoice())) {
					layout_voice.setVisibility(View.VISIBLE);
					voiceTopUrl = rdao.getRepair().getRepairVoice();
					Log.d("--------", TimeUtil.getRingDuring(voiceTopUrl));
					String voiceTime = TimeUtil.getRingDuring(voiceTopUrl);
					double seconds = Double.parseDouble(voiceTime) / 1000;
					DecimalFormat df = new DecimalFormat("#.0");
					tv_time.setText(df.format(seconds) + "\"");// 语音时长（秒）
				}else {
					layout_voice.setVisibility(View.GONE);
				}
				tv_my_repairs_aftertreament_content.setText(rdao.getRepair()
						.getContent());// 报修内容

				// 显示报修图片
				if (rdao.getRepairPicList() != null) {
					if (rdao.getRepairPicList().size() > 0) {
						setImage(rdao.getRepairPicList());
					} else {
						tv_baoxiu_image.setVisibility(View.GONE);
						iv01_my_repairs_aftertreament.setVisibility(View.GONE);
						iv02_my_repairs_aftertreament.setVisibility(View.GONE);
						iv03_my_repairs_aftertreament.setVisibility(View.GONE);
					}
				}

				// 接单人
				tv_excute_name
						.setText("执行人：" + rdao.getRepair().getStaffName());
				// 派工时间
				if (rdao.getRepair().getAssignTime() != null) {
					tv_appiont_time.setText("派工时间："
							+ D.getDateStrFromStamp("yyyy-MM-dd HH:mm", rdao
									.getRepair().getAssignTime()));
				}

				// Status 3 shows both the handling and the evaluation containers, and labels the
				// handling as ended.
				ll_compalint_wuye.setVisibility(View.VISIBLE);
				ll_compalint_pingjia.setVisibility(View.VISIBLE);

				tv_my_repairs_aftertreament_wuye.setText("物业处理：已结束");
				tv_my_repairs_aftertreament_result.setText(rdao.getRepair()
						.getResult());

				// 物业处理了的图片
				if (rdao.getRepairResultPicList() != null) {
					if (rdao.getRepairResultPicList().size() > 0) {
						Arad.imageLoader
								.load(rdao.getRepairResultPicList().get(0)
										.getOriginalImg()).resize(200, 200)
								.centerCrop()
								.into(iv04_my_repairs_aftertreament);
					}
					if (rdao.getRepairResultPicList().size() > 1) {
						Arad.imageLoader
								.load(rdao.getRepairResultPicList().get(1)
										.getOriginalImg()).resize(200, 200)
								.centerCrop()
								.into(iv05_my_repairs_aftertreament);
					}
					if (rdao.getRepairResultPicList().size() > 2) {
						Arad.imageLoader
								.load(rdao.getRepairResultPicList().get(2)
										.getOriginalImg()).resize(200, 200)
								.centerCrop()
								.into(iv06_my_repairs_aftertreament);
					}
				} else {
					tv_wuye_image.setVisibility(View.GONE);
					ll_wuye_img.setVisibility(View.GONE);
				}

				//第二个语音
				if (!S.isNull(rdao.getRepair().getEvaluateVoice())) {
					layout_voice2.setVisibility(View.VISIBLE);
					voiceBottomUrl = rdao.getRepair().getEvaluateVoice();
					Log.d("--------", TimeUtil.getRingDuring(voiceBottomUrl));
					String voiceTime = TimeUtil.getRingDuring(voiceBottomUrl);
					double seconds = Double.parseDouble(voiceTime) / 1000;
					DecimalFormat df = new DecimalFormat("#.0");
					tv_time2.setText(df.format(seconds) + "\"");// 语音时长（秒）
				}else {
					layout_voice2.setVisibility(View.GONE);
				}
				
				// 服务评价
				tv_my_repairs_aftertreament_pingjia_content.setText(rdao
						.getRepair().getEvaluateContent());
				// Evaluation levels "0", "1" and "2" map to very satisfied, basically satisfied
				// and not satisfied; any other level leaves the text as laid out.
				if (rdao.getRepair().getEvaluateLevel().equals("0")) {
					tv_my_repairs_aftertreament_pingjia.setText("非常满意");
				}
				if (rdao.getRepair().getEvaluateLevel().equals("1")) {
					tv_my_repairs_aftertreament_pingjia.setText("基本满意");
				}
				if (rdao.getRepair().getEvaluateLevel().equals("2")) {
					tv_my_repairs_aftertreament_pingjia.setText("不满意");
				}

			}

			// Progress is hidden for every code 1 response, whichever status branch ran.
			this.showProgress(false);
		}
	}

	/**
	 * 设置报修图片
	 */
	private void setImage(List<GoodPic> localImg) {

		// Request pictures load with a default placeholder and no resize; entries past the third
		// are not shown.
		if (localImg.size() >= 1) {
			Arad.imageLoader.load(localImg.get(0).getOriginalImg())
					.placeholder(R.drawable.default_image)
					.into(iv01_my_repairs_aftertreament);
			
		}
		if (localImg.size() >= 2) {
			Arad.imageLoader.load(localImg.get(1).getOriginalImg())
					.placeholder(R.drawable.default_image)
					.into(iv02_my_repairs_aftertreament);
		}
		if (localImg.size() >= 3) {
			Arad.imageLoader.load(localImg.get(2).getOriginalImg())
					.placeholder(R.drawable.default_image)
					.into(iv03_my_repairs_aftertreament);
		}
	}

	@Override
	public boolean setupToolBarLeftButton(ImageView leftButton) {
		leftButton.setImageResource(R.drawable.white_arrow_left_none);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		return true;
	}

	@Override
	public String setupToolBarTitle() {
		return TITLE;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 matches the request code with which the executor case in onClick starts the contact
		// picker. A cancelled pick leaves the name text and id unchanged.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			tv_excute_name.setText(data.getStringExtra("name"));
			this.id = data.getStringExtra("id");
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are told apart by view id. The six picture cases open the tapped picture full size,
		// and the rest handle executor choice and assignment.
		switch (v.getId()) {
		// 查看大图
		case R.id.iv01_my_repairs_aftertreament:
			// The size checks stop a tap on an empty slot from indexing past the list; a list not
			// loaded or not sent does nothing.
			if (rdao.getRepairPicList() != null && rdao.getRepairPicList().size() >= 1) {
				scaleImage(this, iv01_my_repairs_aftertreament, rdao
						.getRepairPicList().get(0).getOriginalImg());
			}
			break;
		case R.id.iv02_my_repairs_aftertreament:
			if (rdao.getRepairPicList() != null && rdao.getRepairPicList().size() >= 2) {
				scaleImage(this, iv02_my_repairs_aftertreament, rdao
						.getRepairPicList().get(1).getOriginalImg());
			}
			break;
		case R.id.iv03_my_repairs_aftertreament:
			if (rdao.getRepairPicList() != null && rdao.getRepairPicList().size() >= 3) {
				scaleImage(this, iv03_my_repairs_aftertreament, rdao
						.getRepairPicList().get(2).getOriginalImg());
			}
			break;
		// The result slots map to the result list at indices 0 to 2, the same way the request
		// slots map to the request list.
		case R.id.iv04_my_repairs_aftertreament:
			if (rdao.getRepairResultPicList() != null && rdao.getRepairResultPicList().size() >= 1) {
				scaleImage(this, iv04_my_repairs_aftertreament, rdao
						.getRepairResultPicList().get(0).getOriginalImg());
			}
			break;
		case R.id.iv05_my_repairs_aftertreament:
			if (rdao.getRepairResultPicList() != null && rdao.getRepairResultPicList().size() >= 2) {
				scaleImage(this, iv05_my_repairs_aftertreament, rdao
						.getRepairResultPicList().get(1).getOriginalImg());
			}
			break;
		case R.id.iv06_my_repairs_aftertreament:
			if (rdao.getRepairResultPicList() != null && rdao.getRepairResultPicList().size() >= 3) {
				scaleImage(this, iv06_my_repairs_aftertreament, rdao
						.getRepairResultPicList().get(2).getOriginalImg());
			}
			break;
		// 选择执行人
		case R.id.iv_excute_add:
			// The slide-in animation runs after the picker starts, and the pick comes back through
			// onActivityResult.
			Intent intent = new Intent(RepairEndDetailActivity.this,ContactActivity.class);
			startActivityForResult(intent, 200);
			AnimUtil.intentSlidIn(RepairEndDetailActivity.this);
			break;
		// 下达
		case R.id.tv_done:
			// Assignment is sent only when the executor text is non-empty, pairing the picked id
			// with the loaded repair's id.
			if (!TextUtils.isEmpty(tv_excute_name.getText().toString())) {
				rdao.requestAssignRepair(id, rdao.getRepair().getId());
			}
			break;
		}
	}
	
	/**
	 * The location line of a handled or finished repair: the place for repairType "1", none for
	 * equipment ("2"), otherwise building, unit and room with null parts left out.
	 */
	private void setRepairRoom() {
		if ("1".equals(repairType)) {
			tv_repairs_room.setText("报修地点：" + S.getStr(rdao.getRepair().getRepairPlace()));
		} else if ("2".equals(repairType)) {
			tv_repairs_room.setVisibility(View.GONE);
		} else {
			tv_repairs_room.setText("报修房间："
					+ (rdao.getRepair().getBuilding() == null ? "" : rdao.getRepair().getBuilding() + "号楼")
					+ (rdao.getRepair().getUnit() == null ? "" : rdao.getRepair().getUnit() + "单元")
					+ S.getStr(rdao.getRepair().getRoom()));
		}
	}

	/**
	 * Stops and releases the shared voice player, so a clip does not play on after the screen
	 * closes.
	 */
	@Override
	protected void onDestroy() {
		MediaManager.pause();
		MediaManager.release();
		super.onDestroy();
	}

	/**
	 * Passes the tapped view's screen position and size along with the picture.
	 * The zero transitions turn off the default activity animation.
	 */
	private void scaleImage(Context context, ImageView iv,String url) {
		Intent intent = new Intent(context, TestanroidpicActivity.class);
		intent.putExtra("imageurl", url);
		int location[] = new int[2];
		// Fills location with the view's x and y in screen pixels, which the viewer receives as
		// locationX and locationY.
		iv.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", iv.getWidth());
		intent.putExtra("height", iv.getHeight());
		startActivity(intent);
		this.overridePendingTransition(0, 0);
	}

}
