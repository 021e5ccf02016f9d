/*
 * Shows a complaint that has already been handled, with the staff's result and, once it is rated,
 * the resident's evaluation. onCreate binds the views with ButterKnife and asks ComplaintDao for
 * one complaint by the "repairDemandId" extra. onRequestSuccess with code 1 reads the complaint
 * and its two picture lists from the same DAO and fills the screen. A handle status of "3" counts
 * as finished and rated: it sets the progress text and the handling text, and decides whether the
 * evaluation is filled in or its voice row is hidden. The voice rows reuse the static showVoice
 * helper of ComplaintPretreatmentActivity.
 */
package com.privaria.android.property.tzstaff.ui.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ComplaintDao;
import com.privaria.android.property.tzstaff.entity.Complaint;
import com.privaria.android.property.tzstaff.entity.GoodPic;
import com.privaria.android.property.tzstaff.util.D;

import java.util.List;

/**
 * 投诉处理后：显示投诉、处理结果和评价
 */
public class ComplaintAftertreatmentActivity extends AppToolBarActivity {

    private static final String TITLE = "投诉详情";

    @InjectView(R.id.tv_my_repairs_aftertreament_progress)
    TextView tv_my_repairs_aftertreament_progress;//投诉进程
    @InjectView(R.id.tv_my_repairs_aftertreament_time)
    TextView tv_my_repairs_aftertreament_time;//投诉时间
    @InjectView(R.id.tv_my_repairs_aftertreament_type)
    TextView tv_my_repairs_aftertreament_type;//投诉类型
    @InjectView(R.id.tv_my_repairs_aftertreament_content)
    TextView tv_my_repairs_aftertreament_content;//投诉内容
    @InjectView(R.id.tv_my_repairs_aftertreament_wuye)
    TextView tv_my_repairs_aftertreament_wuye;//物业处理
    @InjectView(R.id.tv_my_repairs_aftertreament_result)
    TextView tv_my_repairs_aftertreament_result;//处理结果
    @InjectView(R.id.tv_my_repairs_aftertreament_pingjia)
    TextView tv_my_repairs_aftertreament_pingjia;//评价
    @InjectView(R.id.tv_my_repairs_aftertreament_pingjia_content)
    TextView tv_my_repairs_aftertreament_pingjia_content;//评价内容
    @InjectView(R.id.iv01_my_repairs_aftertreament)
    ImageView iv01_my_repairs_aftertreament;
    @InjectView(R.id.iv02_my_repairs_aftertreament)
    ImageView iv02_my_repairs_aftertreament;
    @InjectView(R.id.iv03_my_repairs_aftertreament)
    ImageView iv03_my_repairs_aftertreament;
    @InjectView(R.id.iv04_my_repairs_aftertreament)
    ImageView iv04_my_repairs_aftertreament;
    @InjectView(R.id.iv05_my_repairs_aftertreament)
    ImageView iv05_my_repairs_aftertreament;
    @InjectView(R.id.iv06_my_repairs_aftertreament)
    ImageView iv06_my_repairs_aftertreament;
    @InjectView(R.id.tv_baoxiu_image)
    TextView tv_baoxiu_image;
    @InjectView(R.id.tv_wuye_image)
    TextView tv_wuye_image;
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
    @InjectView(R.id.tv_repairs_room)
    TextView tv_repairs_room;//投诉房间

    /**
     * Holds the loaded complaint and its picture lists between the request in onCreate and the
     * callback that reads them.
     */
    private ComplaintDao cdao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_aftertreatment);
        // Must run after setContentView so the annotated fields find their views; until then they
        // are all null.
        ButterKnife.inject(this);
        cdao = new ComplaintDao(this);
        showProgress(true);
        // The complaint id comes from the caller under the key "repairDemandId".
        cdao.requestComplait(getIntent().getStringExtra("repairDemandId"));
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only code 1, the reply for a single complaint, fills the screen.
        if (requestCode == 1) {
            showProgress(false);
            Complaint c = cdao.getComplaint();
            // Any status other than "3", null included, counts as handled but not yet rated.
            boolean end = "3".equals(c.getHandleStatus());
            tv_my_repairs_aftertreament_progress.setText("投诉进程：" + (end ? "已评价" : "已处理"));
            tv_repairs_room.setText("投诉房间：" + c.getBuilding() + "号楼" + c.getUnit() + "单元" + c.getRoom());
            // When there is no creation time, the date line keeps its layout text.
            if (c.getCreateTime() != null) {
                tv_my_repairs_aftertreament_time.setText("投诉时间：" + D.getDateStrFromStamp("yyyy-MM-dd", c.getCreateTime()));
            }
            tv_my_repairs_aftertreament_type.setText("投诉类型：" + c.getComplaintKindName());
            // Shows or hides the complaint voice row and sets its length.
            ComplaintPretreatmentActivity.showVoice(c.getComplaintVoice(), layout_voice, tv_time);
            tv_my_repairs_aftertreament_content.setText(c.getContent());
            List<GoodPic> pics = cdao.getGoodPicList();
            if (pics != null && pics.size() > 0) {
                // There are three slots for complaint pictures. The loop stops at whichever is
                // shorter, the list or the slot array, so five pictures fill iv01 to iv03 and the
                // rest are not shown.
                ImageView[] ivs = {iv01_my_repairs_aftertreament, iv02_my_repairs_aftertreament, iv03_my_repairs_aftertreament};
                for (int i = 0; i < pics.size() && i < ivs.length; i++) {
                    Arad.imageLoader.load(pics.get(i).getOriginalImg()).placeholder(R.drawable.default_image).into(ivs[i]);
                }
            } else {
                // With no pictures, the heading and all three slots are hidden.
                tv_baoxiu_image.setVisibility(View.GONE);//投诉图片
                iv01_my_repairs_aftertreament.setVisibility(View.GONE);
                iv02_my_repairs_aftertreament.setVisibility(View.GONE);
                iv03_my_repairs_aftertreament.setVisibility(View.GONE);
            }
            tv_my_repairs_aftertreament_wuye.setText("物业处理：" + (end ? "已结束" : "已处理"));
            tv_my_repairs_aftertreament_result.setText(c.getResult());
            List<GoodPic> results = cdao.getGoodPicResultList();
            if (results != null && results.size() > 0) {
                // Result pictures go to iv04 to iv06, also capped at three. They are resized to
                // 200 by 200 and center-cropped, and get no placeholder.
                ImageView[] ivs = {iv04_my_repairs_aftertreament, iv05_my_repairs_aftertreament, iv06_my_repairs_aftertreament};
                for (int i = 0; i < results.size() && i < ivs.length; i++) {
                    Arad.imageLoader.load(results.get(i).getOriginalImg()).resize(200, 200).centerCrop().into(ivs[i]);
                }
            } else {
                // Only the heading is hidden here; the result slots keep the visibility the layout
                // gives them.
                tv_wuye_image.setVisibility(View.GONE);//处理图片
            }
            // 评价：0 非常满意，1 基本满意，2 不满意
            if (end) {
                // The same helper that handles the complaint voice shows or hides the evaluation
                // voice row.
                ComplaintPretreatmentActivity.showVoice(c.getEvaluateVoice(), layout_voice2, tv_time2);
                tv_my_repairs_aftertreament_pingjia_content.setText(c.getEvaluateContent());
                String[] levels = {"非常满意", "基本满意", "不满意"};
                // The level must be a single character from 0 to 2 before it indexes levels. So
                // "1" shows 基本满意, while null, "3" or "10" leave the rating text unchanged and
                // never reach parseInt.
                if (c.getEvaluateLevel() != null && c.getEvaluateLevel().matches("[012]")) {
                    tv_my_repairs_aftertreament_pingjia.setText(levels[Integer.parseInt(c.getEvaluateLevel())]);
                }
            } else {
                // An unrated complaint hides the second voice row; the rating texts keep their
                // layout values.
                layout_voice2.setVisibility(View.GONE);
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
