/*
 * Shows a complaint that is not yet finished, and holds the static showVoice helper that the
 * handled-complaint screen also calls. onCreate binds the views, then asks ComplaintDao for the
 * complaint whose id came in as "repairDemandId". onRequestSuccess with code 1 fills in the
 * progress, room, date, type, voice, content and up to three pictures from the DAO.
 */
package com.privaria.android.property.tzstaff.ui.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.privaria.android.property.tzstaff.util.S;
import com.privaria.android.property.tzstaff.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 投诉处理前：显示一条待处理的投诉
 */
public class ComplaintPretreatmentActivity extends AppToolBarActivity {

    private static final String TITLE = "投诉详情";

    @InjectView(R.id.tv_my_repairs_pretreament_progress)
    TextView tv_my_repairs_pretreament_progress;//投诉进程
    @InjectView(R.id.tv_my_repairs_pretreament_time)
    TextView tv_my_repairs_pretreament_time;//投诉时间
    @InjectView(R.id.tv_my_repairs_pretreament_type)
    TextView tv_my_repairs_pretreament_type;//投诉类型
    @InjectView(R.id.tv_my_repairs_pretreament_content)
    TextView tv_my_repairs_pretreament_content;//投诉内容
    @InjectView(R.id.tv_my_repairs_pretreament_wuye)
    TextView tv_my_repairs_pretreament_wuye;
    @InjectView(R.id.tv_my_repairs_pretreament_result)
    EditText tv_my_repairs_pretreament_result;
    @InjectView(R.id.iv01_my_repairs_pretreament)
    ImageView iv01_my_repairs_pretreament;
    @InjectView(R.id.iv02_my_repairs_pretreament)
    ImageView iv02_my_repairs_pretreament;
    @InjectView(R.id.iv03_my_repairs_pretreament)
    ImageView iv03_my_repairs_pretreament;
    @InjectView(R.id.iv04_my_repairs_pretreament)
    ImageView iv04_my_repairs_pretreament;
    @InjectView(R.id.iv05_my_repairs_pretreament)
    ImageView iv05_my_repairs_pretreament;
    @InjectView(R.id.iv06_my_repairs_pretreament)
    ImageView iv06_my_repairs_pretreament;
    @InjectView(R.id.ll_my_repairs_wuye)
    LinearLayout ll_my_repairs_wuye;
    @InjectView(R.id.tv_baoxiu_image)
    TextView tv_baoxiu_image;
    @InjectView(R.id.tv_wuye_image)
    TextView tv_wuye_image;
    @InjectView(R.id.ll_result_image)
    LinearLayout ll_result_image;
    @InjectView(R.id.sc_repair)
    ScrollView sc_repair;
    @InjectView(R.id.tv_repairs_accept)
    TextView tv_repairs_accept;
    @InjectView(R.id.tv_repairs_chargeback)
    TextView tv_repairs_chargeback;
    @InjectView(R.id.tv_repairs_back)
    TextView tv_repairs_back;
    @InjectView(R.id.ll_repair_selecte)
    LinearLayout ll_repair_selecte;
    @InjectView(R.id.tv_repairs_room)
    TextView tv_repairs_room;//投诉房间
    @InjectView(R.id.voice_group_top)
    RelativeLayout voice_group_top;
    @InjectView(R.id.id_anim)
    View id_anim;
    @InjectView(R.id.layout_voice)
    LinearLayout layout_voice;
    @InjectView(R.id.tv_time)
    TextView tv_time;

    private ComplaintDao cdao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_pretreatment);
        // Binding must follow setContentView, or the injected fields stay null.
        ButterKnife.inject(this);
        cdao = new ComplaintDao(this);
        showProgress(true);
        // Request code 1 in onRequestSuccess is the reply to this call.
        cdao.requestComplait(getIntent().getStringExtra("repairDemandId"));
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1) {
            showProgress(false);
            Complaint c = cdao.getComplaint();
            // Status "0" shows 待派工; every other value, null included, shows 已派工.
            tv_my_repairs_pretreament_progress.setText("投诉进程：" + ("0".equals(c.getHandleStatus()) ? "待派工" : "已派工"));
            tv_repairs_room.setText("投诉房间：" + c.getBuilding() + "号楼" + c.getUnit() + "单元" + c.getRoom());
            // The date line is set only when a creation time exists; otherwise it keeps its layout
            // text.
            if (c.getCreateTime() != null) {
                tv_my_repairs_pretreament_time.setText("投诉时间：" + D.getDateStrFromStamp("yyyy-MM-dd", c.getCreateTime()));
            }
            tv_my_repairs_pretreament_type.setText("投诉类型：" + c.getComplaintKindName());
            showVoice(c.getComplaintVoice(), layout_voice, tv_time);
            tv_my_repairs_pretreament_content.setText(c.getContent());
            List<GoodPic> pics = cdao.getGoodPicList();
            if (pics != null && pics.size() > 0) {
                ImageView[] ivs = {iv01_my_repairs_pretreament, iv02_my_repairs_pretreament, iv03_my_repairs_pretreament};
                // Pictures fill the slots in index order and the loop stops at three. So two
                // pictures fill iv01 and iv02 and leave iv03 as the layout has it.
                for (int i = 0; i < pics.size() && i < ivs.length; i++) {
                    Arad.imageLoader.load(pics.get(i).getOriginalImg()).placeholder(R.drawable.default_image).into(ivs[i]);
                }
            } else {
                // An empty or null list hides the picture heading and all three slots.
                tv_baoxiu_image.setVisibility(View.GONE);//投诉图片
                iv01_my_repairs_pretreament.setVisibility(View.GONE);
                iv02_my_repairs_pretreament.setVisibility(View.GONE);
                iv03_my_repairs_pretreament.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 有语音时显示语音和时长（毫秒数显示为秒）
     */
    static void showVoice(String voice, LinearLayout layout, TextView time) {
        // The voice row is shown only when S.isNull returns false for the voice value. Otherwise
        // the row is hidden and the time text is left as it was.
        if (!S.isNull(voice)) {
            layout.setVisibility(View.VISIBLE);
            // The duration string from TimeUtil is parsed as a number and divided by 1000, so
            // "2500" becomes 2.5.
            double d = Double.parseDouble(TimeUtil.getRingDuring(voice)) / 1000;
            // The "#.0" pattern keeps one decimal and drops a leading zero, so 2.5 shows as 2.5"
            // and 0.8 shows as .8". The trailing double quote marks seconds.
            time.setText(new DecimalFormat("#.0").format(d) + "\"");
        } else {
            layout.setVisibility(View.GONE);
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
