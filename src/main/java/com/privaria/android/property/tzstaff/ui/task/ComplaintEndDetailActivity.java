/*
 * Shows one complaint to staff. onCreate binds the views, wires the click handlers and asks a
 * ComplaintDao for the complaint named by the repairDemandId extra. When that dao reports success
 * with code 1, onRequestSuccess reads the complaint and its two picture lists back from the same
 * dao. It fills the screen according to the handle status, revealing the property-handling block
 * for status 2 and also the evaluation block for status 3. The two voice urls are set only by that
 * rendering step and played through the shared MediaManager. Thumbnail taps open
 * TestanroidpicActivity, and success code 3 closes the screen.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.app.Activity;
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
import com.privaria.android.property.tzstaff.dao.ComplaintDao;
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
 * Implements View.OnClickListener so that the six thumbnails share one onClick. The two voice
 * groups use their own anonymous listeners instead.
 */
public class ComplaintEndDetailActivity extends AppToolBarActivity implements View.OnClickListener {

    private static final String TITLE = "投诉详情";

    @InjectView(R.id.tv_repairs_room)
    TextView tv_repairs_room;//投诉房间
    @InjectView(R.id.tv_my_repairs_aftertreament_time)
    TextView tv_my_repairs_aftertreament_time;//投诉时间
    @InjectView(R.id.tv_my_repairs_aftertreament_type)
    TextView tv_my_repairs_aftertreament_type;//投诉类型
    @InjectView(R.id.tv_my_repairs_aftertreament_content)
    TextView tv_my_repairs_aftertreament_content;//投诉内容
    @InjectView(R.id.tv_excute_name)
    TextView tv_excute_name;//执行人
    @InjectView(R.id.tv_appiont_time)
    TextView tv_appiont_time;//派工时间

    @InjectView(R.id.iv01_my_repairs_aftertreament)
    ImageView iv01_my_repairs_aftertreament;
    @InjectView(R.id.iv02_my_repairs_aftertreament)
    ImageView iv02_my_repairs_aftertreament;
    @InjectView(R.id.iv03_my_repairs_aftertreament)
    ImageView iv03_my_repairs_aftertreament;

    @InjectView(R.id.tv_baoxiu_image)
    TextView tv_baoxiu_image;
    @InjectView(R.id.tv_wuye_image)
    TextView tv_wuye_image;
    @InjectView(R.id.tv_my_repairs_aftertreament_wuye)
    TextView tv_my_repairs_aftertreament_wuye;//物业处理
    @InjectView(R.id.tv_my_repairs_aftertreament_result)
    TextView tv_my_repairs_aftertreament_result;//处理结果
    @InjectView(R.id.tv_my_repairs_aftertreament_pingjia)
    TextView tv_my_repairs_aftertreament_pingjia;//评价
    @InjectView(R.id.tv_my_repairs_aftertreament_pingjia_content)
    TextView tv_my_repairs_aftertreament_pingjia_content;//评价内容
    @InjectView(R.id.ll_compalint_wuye)
    LinearLayout ll_compalint_wuye;
    @InjectView(R.id.ll_compalint_pingjia)
    LinearLayout ll_compalint_pingjia;
    @InjectView(R.id.ll_wuye_img)
    LinearLayout ll_wuye_img;
    @InjectView(R.id.iv04_my_repairs_aftertreament)
    ImageView iv04_my_repairs_aftertreament;
    @InjectView(R.id.iv05_my_repairs_aftertreament)
    ImageView iv05_my_repairs_aftertreament;
    @InjectView(R.id.iv06_my_repairs_aftertreament)
    ImageView iv06_my_repairs_aftertreament;
    @InjectView(R.id.voice_group_top)
    RelativeLayout voice_group_top;
    @InjectView(R.id.id_anim)
    View id_anim;
    @InjectView(R.id.voice_group_2)
    RelativeLayout voice_group_2;
    @InjectView(R.id.id_anim2)
    View id_anim2;
    @InjectView(R.id.layout_voice)
    LinearLayout layout_voice;
    @InjectView(R.id.tv_time)
    TextView tv_time;

    @InjectView(R.id.layout_voice2)
    LinearLayout layout_voice2;
    @InjectView(R.id.tv_time2)
    TextView tv_time2;


    /**
     * Created in initData and read by both onRequestSuccess and onClick. onClick checks each
     * picture list for null and size before indexing it.
     */
    private ComplaintDao cdao;
    /**
     * Staff id chosen in the contact screen; stays null until onActivityResult receives request
     * code 200.
     */
    private String id;

    /**
     * Complaint voice url. The three status branches of onRequestSuccess set it when S.isNull
     * returns false for it, and the top voice group's listener plays it.
     */
    private String voiceTopUrl;
    /**
     * Evaluation voice url. Only the status 3 branch sets it, and only the second voice group
     * plays it.
     */
    private String voiceBottomUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 设置内容视图
        setContentView(R.layout.activity_complaint_end_detail);
        // Must follow setContentView, since binding searches the inflated layout. Every
        // @InjectView field is null before this call, so initListener has to come after it.
        ButterKnife.inject(this);
        initListener();
        initData();
    }

    /**
     * The six images get this class as click listener; the iv_excute_add and tv_done cases in
     * onClick receive no listener here.
     */
    private void initListener() {
        iv01_my_repairs_aftertreament.setOnClickListener(this);
        iv02_my_repairs_aftertreament.setOnClickListener(this);
        iv03_my_repairs_aftertreament.setOnClickListener(this);
        iv04_my_repairs_aftertreament.setOnClickListener(this);
        iv05_my_repairs_aftertreament.setOnClickListener(this);
        iv06_my_repairs_aftertreament.setOnClickListener(this);
        // First resets the icon, then pauses any clip already playing in the shared MediaManager,
        // then swaps in voice_play_receiver and starts it. The cast requires that drawable to be
        // an AnimationDrawable, otherwise it throws ClassCastException.
        voice_group_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_anim.setBackgroundResource(R.drawable.play_3);
                MediaManager.pause();
                id_anim.setBackgroundResource(R.drawable.voice_play_receiver);
                AnimationDrawable animation = (AnimationDrawable) id_anim.getBackground();
                animation.start();
                // Playback starts only when S.isNull returns false for voiceTopUrl. The completion
                // listener puts the static play_3 icon back.
                if (!S.isNull(voiceTopUrl)) {
                    MediaManager.playSound(voiceTopUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            id_anim.setBackgroundResource(R.drawable.play_3);
                        }
                    });
                }
            }
        });

        // Same sequence for the evaluation clip, using id_anim2 and voiceBottomUrl. Both groups
        // pause the shared player first, so starting one clip halts the other.
        voice_group_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_anim2.setBackgroundResource(R.drawable.play_3);
                MediaManager.pause();
                id_anim2.setBackgroundResource(R.drawable.voice_play_receiver);
                AnimationDrawable animation = (AnimationDrawable) id_anim2.getBackground();
                animation.start();
                if (!S.isNull(voiceBottomUrl)) {
                    MediaManager.playSound(voiceBottomUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            id_anim2.setBackgroundResource(R.drawable.play_3);
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        // getStringExtra returns null when the extra is missing, and that null goes to
        // requestComplait unchanged.
        String demandid = getIntent().getStringExtra("repairDemandId");
        cdao = new ComplaintDao(this);
        // The progress indicator stays up until onRequestSuccess hides it, in the code 1 or code 3
        // branch.
        showProgress(true);
        cdao.requestComplait(demandid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 3 shows the success toast, hides progress and finishes the activity.
        if (requestCode == 3) {
            MessageUtils.showShortToast(this, "下达任务成功");
            showProgress(false);
            finish();
        }
        // Code 1 renders the loaded complaint. The three status checks are separate ifs on
        // getHandleStatus, so a status outside "0" to "3" matches none of them and only hides
        // progress. Each branch repeats the shared header fields, so a change there must be made
        // in all three.
        if (requestCode == 1) {
            if (cdao.getComplaint().getHandleStatus().equals("0") || cdao.getComplaint().getHandleStatus().equals("1")) {
                // Joins building, unit and room. For example, building 3, unit 2 and room 501
                // reads 投诉房间：3号楼2单元501.
                tv_repairs_room.setText("投诉房间：" + cdao.getComplaint().getBuilding() + "号楼" + cdao.getComplaint().getUnit() + "单元" + cdao.getComplaint().getRoom());

                // A null creation time leaves whatever text the layout already holds.
                if (cdao.getComplaint().getCreateTime() != null) {
                    tv_my_repairs_aftertreament_time.setText("投诉时间：" + D.getDateStrFromStamp("yyyy-MM-dd", cdao.getComplaint().getCreateTime()));
                }
                tv_my_repairs_aftertreament_type.setText("投诉类型：" + cdao.getComplaint().getComplaintKindName());
                if (!S.isNull(cdao.getComplaint().getComplaintVoice())) {
                    layout_voice.setVisibility(View.VISIBLE);
                    voiceTopUrl = cdao.getComplaint().getComplaintVoice();
                    // getRingDuring is called once for this log and again on the next line for the
                    // display.
                    Log.d("--------", TimeUtil.getRingDuring(voiceTopUrl));

                    // The duration string is parsed, divided by 1000 and formatted with "#.0" plus
                    // a quote mark. For example, "1500" gives 1.5", and "800" gives .8" because
                    // "#" allows no integer digit. A non-numeric string makes parseDouble throw
                    // NumberFormatException.
                    String voiceTime = TimeUtil.getRingDuring(voiceTopUrl);
                    double d = Double.parseDouble(voiceTime);
                    double result = d / 1000;
                    DecimalFormat fnum = new DecimalFormat("#.0");
                    tv_time.setText(fnum.format(result) + "\"");

                } else {
                    layout_voice.setVisibility(View.GONE);
                }
                tv_my_repairs_aftertreament_content.setText(cdao.getComplaint().getContent());
                // A null list leaves the picture label and thumbnails as laid out. An empty list
                // hides the label and all three complaint thumbnails. A non-empty list fills up to
                // three of them.
                if (cdao.getGoodPicList() != null) {
                    if (cdao.getGoodPicList().size() > 0) {
                        setImage(cdao.getGoodPicList());
                    } else {
                        tv_baoxiu_image.setVisibility(View.GONE);//报修图片
                        iv01_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                        iv02_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                        iv03_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                    }


                }
                // In this branch a null staff name becomes an empty suffix.
                tv_excute_name.setText("执行人：" + (cdao.getComplaint().getStaffName() == null ? "" : cdao.getComplaint().getStaffName()));
                if (cdao.getComplaint().getAssignTime() != null) {
                    tv_appiont_time.setText("派工时间：" + D.getDateStrFromStamp("yyyy-MM-dd HH:mm", cdao.getComplaint().getAssignTime()));
                }

            }


            // Status 2 adds the property-handling block marked as handled, with the result text
            // and the result pictures.
            if (cdao.getComplaint().getHandleStatus().equals("2")) {
                ll_compalint_wuye.setVisibility(View.VISIBLE);
                tv_repairs_room.setText("投诉房间：" + cdao.getComplaint().getBuilding() + "号楼" + cdao.getComplaint().getUnit() + "单元" + cdao.getComplaint().getRoom());
                if (cdao.getComplaint().getCreateTime() != null) {
                    tv_my_repairs_aftertreament_time.setText("投诉时间：" + D.getDateStrFromStamp("yyyy-MM-dd", cdao.getComplaint().getCreateTime()));
                }
                tv_my_repairs_aftertreament_type.setText("投诉类型：" + cdao.getComplaint().getComplaintKindName());

                if (!S.isNull(cdao.getComplaint().getComplaintVoice())) {
                    layout_voice.setVisibility(View.VISIBLE);
                    voiceTopUrl = cdao.getComplaint().getComplaintVoice();
                    Log.d("--------", TimeUtil.getRingDuring(voiceTopUrl));
                    String voiceTime = TimeUtil.getRingDuring(voiceTopUrl);
                    double d = Double.parseDouble(voiceTime);
                    double result = d / 1000;
                    DecimalFormat fnum = new DecimalFormat("#.0");
                    tv_time.setText(fnum.format(result) + "\"");
                } else {
                    layout_voice.setVisibility(View.GONE);
                }
                tv_my_repairs_aftertreament_content.setText(cdao.getComplaint().getContent());
                if (cdao.getGoodPicList() != null) {
                    if (cdao.getGoodPicList().size() > 0) {
                        setImage(cdao.getGoodPicList());
                    } else {
                        tv_baoxiu_image.setVisibility(View.GONE);//报修图片
                        iv01_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                        iv02_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                        iv03_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                    }
                }
                tv_excute_name.setText("执行人：" + cdao.getComplaint().getStaffName());
                if (cdao.getComplaint().getAssignTime() != null) {
                    tv_appiont_time.setText("派工时间：" + D.getDateStrFromStamp("yyyy-MM-dd HH:mm", cdao.getComplaint().getAssignTime()));
                }
                tv_my_repairs_aftertreament_wuye.setText("物业处理：已处理");

                tv_my_repairs_aftertreament_result.setText(cdao.getComplaint().getResult());
                // Result pictures are resized to 200x200 and center-cropped, and only the first
                // three are shown, so a list of five fills iv04 to iv06. A null list hides the
                // label and the image row, while an empty one leaves them visible with nothing
                // loaded.
                if (cdao.getGoodPicResultList() != null) {
                    if (cdao.getGoodPicResultList().size() > 0) {

                        Arad.imageLoader.load(cdao.getGoodPicResultList().get(0).getOriginalImg()).resize(200, 200).centerCrop().into(iv04_my_repairs_aftertreament);
                    }
                    if (cdao.getGoodPicResultList().size() > 1) {
                        Arad.imageLoader.load(cdao.getGoodPicResultList().get(1).getOriginalImg()).resize(200, 200).centerCrop().into(iv05_my_repairs_aftertreament);
                    }
                    if (cdao.getGoodPicResultList().size() > 2) {
                        Arad.imageLoader.load(cdao.getGoodPicResultList().get(2).getOriginalImg()).resize(200, 200).centerCrop().into(iv06_my_repairs_aftertreament);
                    }
                } else {
                    tv_wuye_image.setVisibility(View.GONE);
                    ll_wuye_img.setVisibility(View.GONE);
                }

            }
            // Status 3 shows both the handling block, marked as ended, and the evaluation block
            // with its voice clip, text and level.
            if (cdao.getComplaint().getHandleStatus().equals("3")) {
                ll_compalint_wuye.setVisibility(View.VISIBLE);
                ll_compalint_pingjia.setVisibility(View.VISIBLE);
                tv_repairs_room.setText("投诉房间：" + cdao.getComplaint().getBuilding() + "号楼" + cdao.getComplaint().getUnit() + "单元" + cdao.getComplaint().getRoom());
                if (cdao.getComplaint().getCreateTime() != null) {
                    tv_my_repairs_aftertreament_time.setText("投诉时间：" + D.getDateStrFromStamp("yyyy-MM-dd", cdao.getComplaint().getCreateTime()));
                }
                tv_my_repairs_aftertreament_type.setText("投诉类型：" + cdao.getComplaint().getComplaintKindName());
                if (!S.isNull(cdao.getComplaint().getComplaintVoice())) {
                    layout_voice.setVisibility(View.VISIBLE);
                    voiceTopUrl = cdao.getComplaint().getComplaintVoice();
                    Log.d("--------", TimeUtil.getRingDuring(voiceTopUrl));
                    String voiceTime = TimeUtil.getRingDuring(voiceTopUrl);
                    double d = Double.parseDouble(voiceTime);
                    double result = d / 1000;
                    DecimalFormat fnum = new DecimalFormat("#.0");
                    tv_time.setText(fnum.format(result) + "\"");
                } else {
                    layout_voice.setVisibility(View.GONE);
                }

                tv_my_repairs_aftertreament_content.setText(cdao.getComplaint().getContent());
                if (cdao.getGoodPicList() != null) {

                    if (cdao.getGoodPicList().size() > 0) {
                        setImage(cdao.getGoodPicList());
                    } else {
                        tv_baoxiu_image.setVisibility(View.GONE);//报修图片
                        iv01_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                        iv02_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                        iv03_my_repairs_aftertreament.setVisibility(View.GONE);//报修图片
                    }
                }
                tv_excute_name.setText("执行人：" + cdao.getComplaint().getStaffName());
                if (cdao.getComplaint().getAssignTime() != null) {
                    tv_appiont_time.setText("派工时间：" + D.getDateStrFromStamp("yyyy-MM-dd HH:mm", cdao.getComplaint().getAssignTime()));
                }
                tv_my_repairs_aftertreament_wuye.setText("物业处理：已结束");
                tv_my_repairs_aftertreament_result.setText(cdao.getComplaint().getResult());
                if (cdao.getGoodPicResultList() != null) {
                    if (cdao.getGoodPicResultList().size() > 0) {

                        Arad.imageLoader.load(cdao.getGoodPicResultList().get(0).getOriginalImg()).resize(200, 200).centerCrop().into(iv04_my_repairs_aftertreament);
                    }
                    if (cdao.getGoodPicResultList().size() > 1) {
                        Arad.imageLoader.load(cdao.getGoodPicResultList().get(1).getOriginalImg()).resize(200, 200).centerCrop().into(iv05_my_repairs_aftertreament);
                    }
                    if (cdao.getGoodPicResultList().size() > 2) {
                        Arad.imageLoader.load(cdao.getGoodPicResultList().get(2).getOriginalImg()).resize(200, 200).centerCrop().into(iv06_my_repairs_aftertreament);
                    }
                } else {
                    tv_wuye_image.setVisibility(View.GONE);
                    ll_wuye_img.setVisibility(View.GONE);
                }
                // The evaluation clip uses the same duration formatting as the complaint clip, and
                // it sets the url that the second voice group plays.
                if (!S.isNull(cdao.getComplaint().getEvaluateVoice())) {
                    layout_voice2.setVisibility(View.VISIBLE);
                    voiceBottomUrl = cdao.getComplaint().getEvaluateVoice();
                    Log.d("--------", TimeUtil.getRingDuring(voiceBottomUrl));
                    String voiceTime = TimeUtil.getRingDuring(voiceBottomUrl);
                    double d = Double.parseDouble(voiceTime);
                    double result = d / 1000;
                    DecimalFormat fnum = new DecimalFormat("#.0");
                    tv_time2.setText(fnum.format(result) + "\"");
                } else {
                    layout_voice2.setVisibility(View.GONE);
                }


                tv_my_repairs_aftertreament_pingjia_content.setText(cdao.getComplaint().getEvaluateContent());
                // Levels "0", "1" and "2" map to very satisfied, basically satisfied and not
                // satisfied. Any other value leaves the layout's text unchanged.
                if (cdao.getComplaint().getEvaluateLevel().equals("0")) {
                    tv_my_repairs_aftertreament_pingjia.setText("非常满意");
                }
                if (cdao.getComplaint().getEvaluateLevel().equals("1")) {
                    tv_my_repairs_aftertreament_pingjia.setText("基本满意");
                }
                if (cdao.getComplaint().getEvaluateLevel().equals("2")) {
                    tv_my_repairs_aftertreament_pingjia.setText("不满意");
                }

            }


            // Runs for every code 1 result, whichever status branch matched or none.
            showProgress(false);
        }

    }

    /**
     * Loads up to three complaint pictures into iv01 to iv03, showing default_image while they
     * load. Unlike the result pictures, they are not resized. Entries beyond the third are
     * ignored, and callers pass only non-empty lists.
     */
    private void setImage(List<GoodPic> goodPicList) {

        if (goodPicList.size() >= 1) {
            Arad.imageLoader.load(goodPicList.get(0).getOriginalImg()).placeholder(R.drawable.default_image).into(iv01_my_repairs_aftertreament);
        }
        if (goodPicList.size() >= 2) {
            Arad.imageLoader.load(goodPicList.get(1).getOriginalImg()).placeholder(R.drawable.default_image).into(iv02_my_repairs_aftertreament);

        }
        if (goodPicList.size() >= 3) {
            Arad.imageLoader.load(goodPicList.get(2).getOriginalImg()).placeholder(R.drawable.default_image).into(iv03_my_repairs_aftertreament);

        }

    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The toolbar's left button shows a white back arrow and delegates to onBackPressed.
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
        // The toolbar title is the constant TITLE.
        return TITLE;
    }

    //负责人回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 matches the ContactActivity started from iv_excute_add. On RESULT_OK,
        // the returned name replaces the executor text and the returned id is kept for the
        // assignment request. Any other code or result changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            tv_excute_name.setText(data.getStringExtra("name"));
            id = data.getStringExtra("id");
        }
    }

    @Override
    public void onClick(View v) {
        // Routes each tap by view id. The thumbnails index into the complaint list (iv01 to iv03)
        // or the result list (iv04 to iv06) by position.
        switch (v.getId()) {
            case R.id.iv01_my_repairs_aftertreament:
                // The size checks stop out-of-range taps; a list not loaded or not sent does
                // nothing.
                if (cdao.getGoodPicList() != null && cdao.getGoodPicList().size() >= 1) {
                    scaleImage(this, cdao.getGoodPicList().get(0).getOriginalImg(), iv01_my_repairs_aftertreament);
                }
                break;
            case R.id.iv02_my_repairs_aftertreament:
                if (cdao.getGoodPicList() != null && cdao.getGoodPicList().size() >= 2) {
                    scaleImage(this, cdao.getGoodPicList().get(1).getOriginalImg(), iv02_my_repairs_aftertreament);
                }
                break;
            case R.id.iv03_my_repairs_aftertreament:
                if (cdao.getGoodPicList() != null && cdao.getGoodPicList().size() >= 3) {
                    scaleImage(this, cdao.getGoodPicList().get(2).getOriginalImg(), iv03_my_repairs_aftertreament);
                }
                break;
            case R.id.iv04_my_repairs_aftertreament:
                // Result thumbnails follow the same guard against the result list. A tap on iv05
                // when the list holds one picture does nothing.
                if (cdao.getGoodPicResultList() != null && cdao.getGoodPicResultList().size() >= 1) {
                    scaleImage(this, cdao.getGoodPicResultList().get(0).getOriginalImg(), iv04_my_repairs_aftertreament);
                }
                break;

            case R.id.iv05_my_repairs_aftertreament:
                if (cdao.getGoodPicResultList() != null && cdao.getGoodPicResultList().size() >= 2) {
                    scaleImage(this, cdao.getGoodPicResultList().get(1).getOriginalImg(), iv05_my_repairs_aftertreament);
                }
                break;

            case R.id.iv06_my_repairs_aftertreament:
                if (cdao.getGoodPicResultList() != null && cdao.getGoodPicResultList().size() >= 3) {
                    scaleImage(this, cdao.getGoodPicResultList().get(2).getOriginalImg(), iv06_my_repairs_aftertreament);
                }
                break;
            case R.id.iv_excute_add:
                // Starts ContactActivity for result with code 200, which onActivityResult matches,
                // then plays the slide-in transition.
                Intent intent = new Intent(this, ContactActivity.class);
                startActivityForResult(intent, 200);
                AnimUtil.intentSlidIn(this);
                break;
            case R.id.tv_done:
                // Sends the assignment only when the executor text is non-empty. It passes the
                // picked id, which stays null until a contact is picked, and the loaded
                // complaint's id.
                if (!TextUtils.isEmpty(tv_excute_name.getText().toString())) {
                    showProgress(true);
                    cdao.requestAssignComplaint(id, cdao.getComplaint().getId());
                }

                break;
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
     * Passes the thumbnail's on-screen position and size along with the picture.
     */
    private void scaleImage(Activity context, String url, ImageView iv) {
        Intent intent = new Intent(context, TestanroidpicActivity.class);
        intent.putExtra("imageurl", url);
        // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
        int[] location = new int[2];
        iv.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);

        // getWidth and getHeight give the thumbnail's laid-out size in pixels.
        intent.putExtra("width", iv.getWidth());
        intent.putExtra("height", iv.getHeight());
        startActivity(intent);
        // Turns off the default activity animation.
        overridePendingTransition(0, 0);
    }
}
