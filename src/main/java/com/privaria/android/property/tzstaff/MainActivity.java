/*
 * Staff home screen. onCreate inflates main_activity, binds views, and wires the feature buttons,
 * the toolbar title and the left toolbar text to onClick. onClick gates each target activity on
 * the staff's supers value and selected community id. onCreate also queues a version check through
 * mHandler and requests the top ad list. onResume refreshes counters for supers "0" staff. Server
 * results come back through onRequestSuccess by request code, filling the banner (103), the task
 * badge (13), the red point and three badges (14), or opening the community picker popup (15). A
 * push-message receiver registered during init shows messages as toasts and is unregistered in
 * onDestroy.
 */
package com.privaria.android.property.tzstaff;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AndroidUtil;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.base.MyApplication;
import com.privaria.android.property.tzstaff.dao.AdDao;
import com.privaria.android.property.tzstaff.dao.CommunityDao;
import com.privaria.android.property.tzstaff.entity.Community;
import com.privaria.android.property.tzstaff.jpush.ExampleUtil;
import com.privaria.android.property.tzstaff.ui.adapter.ListCommunityAdapter;
import com.privaria.android.property.tzstaff.ui.complaint.ComplaintActivity;
import com.privaria.android.property.tzstaff.ui.device.DeviceActivity;
import com.privaria.android.property.tzstaff.ui.engaged.ServiceActivity;
import com.privaria.android.property.tzstaff.ui.express.ExpressListActivity;
import com.privaria.android.property.tzstaff.ui.my.MyActivity;
import com.privaria.android.property.tzstaff.ui.notice.NoticeListActivity;
import com.privaria.android.property.tzstaff.ui.patrol.PatrolActivity;
import com.privaria.android.property.tzstaff.ui.repair.RepairsActivity;
import com.privaria.android.property.tzstaff.ui.repair.RepairsAddActivity;
import com.privaria.android.property.tzstaff.ui.task.TaskActivity;
import com.privaria.android.property.tzstaff.ui.task.TaskListActivity;
import com.privaria.android.property.tzstaff.ui.visit.VisitHandleActivity;
import com.privaria.android.property.tzstaff.ui.widget.BadgeView;
import com.privaria.android.property.tzstaff.ui.widget.CircleBadgeView;
import com.privaria.android.property.tzstaff.update.UpdateUtil;
import com.privaria.android.property.tzstaff.util.S;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends AppToolBarActivity implements View.OnClickListener,XBanner.XBannerAdapter {
    /**
     * Ad request helper; its getListAd() is read when request code 103 succeeds.
     */
    private AdDao adao;
    @InjectView(R.id.main_notice_btn)
    LinearLayout main_notice_btn;
    @InjectView(R.id.main_forum_btn)
    LinearLayout main_forum_btn;
    @InjectView(R.id.main_repair_btn)
    LinearLayout main_repair_btn;
    @InjectView(R.id.main_visit_btn)
    LinearLayout main_visit_btn;
    @InjectView(R.id.main_express_btn)
    LinearLayout main_express_btn;
    @InjectView(R.id.main_partrol_btn)
    LinearLayout main_partrol_btn;
    @InjectView(R.id.main_equipment_btn)
    LinearLayout main_equipment_btn;
    @InjectView(R.id.main_task_btn)
    LinearLayout main_task_btn;
    @InjectView(R.id.main_custom_btn)
    LinearLayout main_custom_btn;

    @InjectView(R.id.iv_task)
    ImageView iv_task;

    @InjectView(R.id.banner_1)
    XBanner banner_1;
    @InjectView(R.id.tv_red_point)
    TextView tv_red_point;
    @InjectView(R.id.toolbar_leftText)
    TextView toolbar_leftText;
    @InjectView(R.id.parentScrollView)
    LinearLayout parentScrollView;
    @InjectView(R.id.toolbar_title)
    TextView toolbar_title;
    private View mMenuView;
    private CommunityDao cdao;
    private ListCommunityAdapter communityAdapter;
    /**
     * Window in milliseconds for the double-back exit in onKeyDown.
     */
    private long waitTime = 2000;
    /**
     * Time of the last back press that showed the exit toast; 0 means the first press always
     * toasts.
     */
    private long touchTime = 0;
    /**
     * Built at construction time, so AppHolder's staff info must already be non-null when the
     * activity object is created. onResume rebuilds it.
     */
    private String TITLE=AppHolder.getInstance().getStaffInfo().getCityName() + "   " + AppHolder.getInstance().getStaffInfo().getCommunityName();

    /**
     * Static flag, true only between onResume and onPause. MyReceiver reads it to tell whether
     * this screen is visible.
     */
    public static boolean isForeground = false;
    /**
     * Message code that mHandler handles; onCreate sends it once.
     */
    private int HANDLER_SHOW_POP = 0;
    private CircleBadgeView badge1;
    private BadgeView badgeView;
    private BadgeView badgeView_notice;
    private BadgeView badgeView_repair;
    /**
     * Image URLs for the banner, split from the first ad. They stay null until a code-103 success
     * that has a non-empty image string.
     */
    private List<String> imgesUrl;
    /**
     * Click targets matched to imgesUrl by index. Null when the ad has no target URL.
     */
    private List<String> targetsUrl;
    private BadgeView badgeView_patrol;
    /**
     * Communities shown in the picker popup; replaced on each code-15 success.
     */
    private List<Community> communityList=new ArrayList<Community>();

    /**
     * setContentView must come before ButterKnife.inject, and inject before init and the badge
     * setup, because both use the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.main_activity);
        ButterKnife.inject(this);
        init();
        // Only queues the message. Because mHandler was created on the main thread, the version
        // check runs after onCreate returns.
        mHandler.sendEmptyMessage(HANDLER_SHOW_POP);

        badgeView=new BadgeView(this);
        badgeView_notice=new BadgeView(this);
        badgeView_repair=new BadgeView(this);
        badgeView_patrol=new BadgeView(this);

        // 根据申请广告
        adao = new AdDao(this);
        // The reply arrives asynchronously through onRequestSuccess. The banner is filled only
        // when request code 103 reports success.
        adao.requestTopAddList("STF_HOME_TOP");

        // Each badge is attached to one feature button. This must follow inject, since the target
        // fields are null before it.
        badgeView.setTargetView(main_task_btn);
        badgeView_notice.setTargetView(main_notice_btn);
        badgeView_repair.setTargetView(main_repair_btn);
        badgeView_patrol.setTargetView(main_partrol_btn);


        //初始化角标信息
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);//角标显示的位置
        badgeView_notice.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);//角标显示的位置
        badgeView_repair.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView_patrol.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);

        badgeView.setBadgeMargin(0,10,10,0);
        badgeView_notice.setBadgeMargin(0,10,10,0);
        badgeView_repair.setBadgeMargin(0,10,10,0);
        badgeView_patrol.setBadgeMargin(0,10,10,0);

        badgeView.setTextSize(12);
        badgeView_notice.setTextSize(12);
        badgeView_repair.setTextSize(12);
        badgeView_patrol.setTextSize(12);

        badgeView.setBackgroundResource(R.drawable.round_red_shap);
        badgeView_notice.setBackgroundResource(R.drawable.round_red_shap);
        badgeView_repair.setBackgroundResource(R.drawable.round_red_shap);
        badgeView_patrol.setBackgroundResource(R.drawable.round_red_shap);

        // A ratio of 40/100 makes the banner height 40% of the device width. For example, a width
        // of 1080 gives a height of 432.
        setBannerHeight(banner_1, 40, 100);
        banner_1.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Taps are ignored when the link list is shorter than the image list or the entry
                // is not a web URL. A missing or malformed link does nothing instead of throwing
                // or opening a bad intent; a bare host without a scheme opens as http.
                if (targetsUrl != null && targetsUrl.size() > position && Patterns.WEB_URL.matcher(targetsUrl.get(position)).matches()) {
                    // Uri.parse does not fail on scheme-less text. It just returns a null scheme,
                    // which the next check uses.
                    Uri uri = Uri.parse(targetsUrl.get(position));
                    if (uri.getScheme() == null) {
                        uri = Uri.parse("http://" + targetsUrl.get(position));
                    }
                    // ACTION_VIEW lets the system choose an app for the link. If no app can handle
                    // it, startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置图片轮播高宽比
     * @param xb
     * @param h 分子
     * @param b 分母
     */
    private void setBannerHeight(XBanner xb, int h, int b) {
        // The cast requires the banner's parent to be a RelativeLayout; any other parent layout
        // makes it throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) xb.getLayoutParams();
        int deviceWidth = AndroidUtil.getDeviceWidth(this);
        // Multiplying before dividing keeps integer precision: 1080 * 40 = 43200, and 43200 / 100
        // = 432. Dividing 40 / 100 first would give 0.
        params.height = deviceWidth * h / b;
        xb.setLayoutParams(params);
    }

    /**
     * Creates cdao before onResume uses it. It also registers the message receiver through
     * initJpush, so init must run exactly once per onCreate to pair with the unregister in
     * onDestroy.
     */
    private void init() {
        cdao = new CommunityDao(this);

        //极光推送
        initJpush();

        // The left toolbar text opens RepairsAddActivity, but only for supers "0" staff; everyone
        // else gets a toast.
        toolbar_leftText.setVisibility(View.VISIBLE);
        toolbar_leftText.setText("一键报事");
        toolbar_leftText.setOnClickListener(this);

        main_notice_btn.setOnClickListener(this);
        main_forum_btn.setOnClickListener(this);
        main_repair_btn.setOnClickListener(this);

        main_visit_btn.setOnClickListener(this);
        main_express_btn.setOnClickListener(this);
        main_partrol_btn.setOnClickListener(this);
        main_equipment_btn.setOnClickListener(this);
        main_task_btn.setOnClickListener(this);
        main_custom_btn.setOnClickListener(this);
        // Tapping the title loads the community list, but only for staff whose supers value is set
        // and is not "0".
        toolbar_title.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so MyReceiver sees the screen as visible as early as
        // possible.
        isForeground = true;
        super.onResume();
        JPushInterface.onResume(this);

        TITLE = AppHolder.getInstance().getStaffInfo().getCityName() + "   " + AppHolder.getInstance().getStaffInfo().getCommunityName();
        // Only supers "0" staff refresh counts here, using their own community and staff ids.
        // Other staff get no badge or red-point update on resume.
        if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
            cdao.requestDispatchingCountGet(AppHolder.getInstance().getStaffInfo().getCommunityId());
            cdao.requestMessageInit(AppHolder.getInstance().getStaffInfo().getCommunityId(),AppHolder.getInstance().getStaffInfo().getStaffId());

        }
    }

    @Override
    protected void onPause() {
        // Cleared before the JPush pause call and super.onPause.
        isForeground = false;
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Runs for every request code. This also hides the spinner that a title tap turned on
        // before requesting the community list.
        showProgress(false);

        // Code 103 reads the first ad; an empty ad list leaves the banner as it is.
        if(requestCode==103){
            if (!adao.getListAd().isEmpty() && adao.getListAd().get(0).getImgUrl() != null && !adao.getListAd().get(0).getImgUrl().equals("")) {
                // Spaces are stripped before splitting, so "a.jpg, b.jpg" yields two clean
                // entries. Image and target lists pair up by index; an ad without links has none.
                imgesUrl = Arrays.asList(adao.getListAd().get(0).getImgUrl().replace(" ", "").split(","));
                String targetUrl = adao.getListAd().get(0).getTargetUrl();
                targetsUrl = targetUrl == null ? null : Arrays.asList(targetUrl.replace(" ", "").split(","));
            }
            // imgesUrl keeps the list from an earlier success. So an empty ad list later
            // re-applies the old images, and on a first empty reply the banner stays untouched.
            if(imgesUrl!=null) {
                banner_1.setData(imgesUrl, null);
                // Registering this activity as adapter makes the banner call loadBanner for each
                // position.
                banner_1.setmAdapter(this);
            }
        }

        if(requestCode==13){
            // When the preference "grade" is "2", the task badge is not updated.
            if(!Arad.preferences.getString("grade").equals("2")) {
                // getTotal() is narrowed to int for the badge.
                badgeView.setBadgeCount((int) cdao.getTotal());
            }
        }

        if(requestCode==14){
            // Any status other than "0" shows the red point.
            if(cdao.getStatus().equals("0")){//状态正常，红点隐藏
                tv_red_point.setVisibility(View.GONE);
            }else{
                tv_red_point.setVisibility(View.VISIBLE);//状态异常，红点显示

            }
            // Each count string goes through Integer.parseInt. The server values must be decimal
            // integers, because null or other text throws NumberFormatException.
            badgeView_notice.setBadgeCount(Integer.parseInt(cdao.getUnreadPropertyNotice()));//物业通知数量
            badgeView_repair.setBadgeCount(Integer.parseInt(cdao.getCount().getCountRepair()));//待处理报修数
            badgeView_patrol.setBadgeCount(Integer.parseInt(cdao.getCount().getCountPatrol()));//待处理巡更数
        }

        if(requestCode==15){
            // The same list is passed to the popup, where a tapped position indexes into it.
            communityList=cdao.getCommunityList();
            showCommunityListPop(communityList);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the single registerReceiver call made from init during onCreate.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * All checks are separate ifs, but each view is distinct, so a click matches at most one. In
     * the common gate, supers "0" staff always pass. Any other supers value, including null, needs
     * a non-null community id, or the please_select_comm toast is shown instead. Visit and express
     * go further and admit only supers "0".
     */
    @Override
    public void onClick(View v) {
        // 设置监听事件
        if(v==toolbar_title){
            if((!S.isNull(AppHolder.getInstance().getStaffInfo().getSupers())) && !"0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                // The spinner stays up until onRequestSuccess hides it. Nothing shown here hides
                // it if the request fails.
                showProgress(true);
                cdao.requestCommunityList();
            }
        }
        if(v==main_notice_btn ){
            //通过 AppHolder 得到 staffInfo 对象,再通过 staffInfo 对象得到 communityId
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers()))&&S.isNull(AppHolder.getInstance().getStaffInfo().getCommunityId()))
                MessageUtils.showShortToast(this, getString(R.string.please_select_comm));
            else {
                Intent intent = new Intent(this, NoticeListActivity.class);
                startActivity(intent);
            }
        }
        if(v==main_forum_btn ){
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers()))&&S.isNull(AppHolder.getInstance().getStaffInfo().getCommunityId()))
                MessageUtils.showShortToast(this, getString(R.string.please_select_comm));
            else {
                Intent intent = new Intent(this, ServiceActivity.class);
                startActivity(intent);
                AnimUtil.intentSlidIn(this);
            }
        }
        if(v==main_repair_btn){
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers()))&&S.isNull(AppHolder.getInstance().getStaffInfo().getCommunityId()))
                MessageUtils.showShortToast(this, getString(R.string.please_select_comm));
            else {
                Intent intent=new Intent(this, RepairsActivity.class );
                startActivity(intent);
            }
        }
        if(v==main_visit_btn){
            // Unlike the other buttons, having a community id does not help here: any supers value
            // other than "0" is refused.
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())))
                MessageUtils.showShortToast(this, getString(R.string.manager_cannot));
            else {
                Intent intent=new Intent(this, VisitHandleActivity.class );
                startActivity(intent);
            }
        }
        if(v==main_express_btn){
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())))
                MessageUtils.showShortToast(this, getString(R.string.manager_cannot));
            else {
                Intent intent=new Intent(this, ExpressListActivity.class );
                startActivity(intent);
            }
        }
        if(v==main_partrol_btn){
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers()))&&S.isNull(AppHolder.getInstance().getStaffInfo().getCommunityId()))
                MessageUtils.showShortToast(this, getString(R.string.please_select_comm));
            else {
                Intent intent=new Intent(this, PatrolActivity.class );
                startActivity(intent);
            }
        }
        if(v==main_equipment_btn){
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers()))&&S.isNull(AppHolder.getInstance().getStaffInfo().getCommunityId()))
                MessageUtils.showShortToast(this, getString(R.string.please_select_comm));
            else {
                Intent intent = new Intent(this, DeviceActivity.class);
                startActivity(intent);
                AnimUtil.intentSlidIn(this);
            }
        }
        if(v==main_task_btn){
            // This is the same gate as the other buttons, with its two terms in the opposite
            // order.
            if(S.isNull(AppHolder.getInstance().getStaffInfo().getCommunityId()) && !"0".equals(AppHolder.getInstance().getStaffInfo().getSupers()))
                MessageUtils.showShortToast(this, getString(R.string.please_select_comm));
            else{
                // Routing after the gate works like this. Supers "0" with grade "2" opens
                // TaskListActivity; supers "0" with any other grade opens TaskActivity. Supers "1"
                // opens TaskListActivity, and "2" opens TaskActivity. Any other supers value that
                // passed the gate opens nothing.
                if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                    if(Arad.preferences.getString("grade").equals("2")){
                        Intent intent = new Intent(this, TaskListActivity.class);
                        startActivity(intent);
                        AnimUtil.intentSlidIn(this);
                    }else{
                        Intent intent = new Intent(this, TaskActivity.class);
                        startActivity(intent);
                        AnimUtil.intentSlidIn(this);
                    }

                }else if("1".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
                    Intent intent = new Intent(this, TaskListActivity.class);
                    startActivity(intent);
                    AnimUtil.intentSlidIn(this);
                }else if("2".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
                    Intent intent = new Intent(this, TaskActivity.class);
                    startActivity(intent);
                    AnimUtil.intentSlidIn(this);
                }
            }
        }
        if(v==main_custom_btn){
            if(!("0".equals(AppHolder.getInstance().getStaffInfo().getSupers()))&&S.isNull(AppHolder.getInstance().getStaffInfo().getCommunityId()))
                MessageUtils.showShortToast(this, getString(R.string.please_select_comm));
            else {
                Intent intent=new Intent(this, ComplaintActivity.class);
                startActivity(intent);
            }
        }
        if(v==toolbar_leftText){
            // Only supers "0" staff may open the quick-report screen.
            if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
                Intent intent=new Intent(this,RepairsAddActivity.class);//一键报事
                startActivity(intent);
            }else{
                MessageUtils.showShortToast(this,getString(R.string.super_cannot_handle));
            }
        }
    }


    /**
     * Builds a bottom popup listing the communities. Tapping an item makes that community current;
     * touching above the list area closes the popup.
     */
    private void showCommunityListPop(final List<Community> list) {
        //设置监听
        communityAdapter = new ListCommunityAdapter(this);
        communityAdapter.setList(list);

        //菜单项
        mMenuView = LayoutInflater.from(this).inflate(R.layout.choose_list_pop2, null);
        final ListView listView = (ListView) mMenuView.findViewById(R.id.listView);
        listView.setAdapter(communityAdapter);

        //创建popuWindow
        final PopupWindow pop = new PopupWindow(); //动态设置popwindow的高度
        pop.setContentView(mMenuView);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed 500 pixels, not adjusted to the number of items.
        pop.setHeight(500);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.AnimBottom);

        pop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mMenuView.setFocusable(true);
        mMenuView.setFocusableInTouchMode(true);
        pop.setFocusable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches setupToolBarTitle, for the rest of this activity's life, to the branch
                // that writes the community name straight into toolbar_title.
                isFirst = 2;
                Community c = list.get(position);
                AppHolder.getInstance().getStaffInfo().setCommunityName(c.getCommunityName());
                // Writes into the shared staff info. Later onClick gates, onResume requests and
                // the title all read the new community from there.
                AppHolder.getInstance().getStaffInfo().setCommunityId(c.getId());
                setupToolBarTitle();
                pop.dismiss();
            }
        });

        // Closes the popup only on ACTION_UP above the top of pop_layout. For example, with that
        // top at 120 px, a release at y = 80 dismisses and a release at y = 200 does not.
        // Returning true consumes every touch delivered to mMenuView.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击的位置如果超过popWindow的范围，则popWindow关闭
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height)
                        pop.dismiss();
                }
                return true;
            }
        });
        mMenuView.setFocusable(true);
        mMenuView.setFocusableInTouchMode(true);
        pop.setFocusable(true);

        // parentScrollView only provides the window token; the popup sits at the bottom, centred
        // horizontally.
        pop.showAtLocation(parentScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * Handles only HANDLER_SHOW_POP. It hides the progress indicator and runs the version check
     * with the stored version info.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_SHOW_POP) {
                showProgress(false);
                UpdateUtil.checkVersionByCode(MainActivity.this, AppHolder.getInstance().getVersionInfo(), false, true);
            }
        }
    };


    /**
     * Two back presses within waitTime finish the screen. For example, a press at 10000 ms (with
     * touchTime 0) shows the toast and stores 10000. A second press at 11500 ms is 1500 ms later,
     * below 2000, so finish() runs. A press at 12500 ms instead would toast again. Returning true
     * consumes the back key; all other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= waitTime) {
                Toast.makeText(
                        getApplicationContext(),
                        getResources()
                                .getString(
                                        R.string.again_according_exit_prpgram),
                        Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 1 until a community is picked in the popup, then 2 for the rest of this instance.
     */
    private int isFirst = 1;

    /**
     * In state 1, supers "0" staff get the city, three spaces and the community name, or "" when
     * the city is null. Everyone else gets "请选择社区". In state 2 the method also sets toolbar_title
     * itself, because it is called directly from the popup after the toolbar is built.
     */
    @Override
    public String setupToolBarTitle() {
        if(1 == isFirst){
            return "0".equals(AppHolder.getInstance().getStaffInfo().getSupers()) ? (AppHolder.getInstance().getStaffInfo().getCityName()==null?"":(AppHolder.getInstance().getStaffInfo().getCityName() + "   " + AppHolder.getInstance().getStaffInfo().getCommunityName()) ):"请选择社区";
        }else{
            toolbar_title.setText(AppHolder.getInstance().getStaffInfo().getCommunityName());
            return AppHolder.getInstance().getStaffInfo().getCommunityName();
        }
    }
    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        // The right toolbar text always opens MyActivity, whatever the staff's supers value.
        mRightText.setText("个人中心");
        mRightText.setTextColor(getResources().getColor(R.color.text_white));
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MyActivity.class);
                startActivity(intent);
                AnimUtil.intentSlidIn(MainActivity.this);
            }
        });
        return true;
    }
    //极光推送
    private void initJpush() {
        // The alias is set only when staff info and a staff id exist. The receiver is registered
        // either way, so onDestroy always has one to unregister.
        if (AppHolder.getInstance().getStaffInfo() != null && !S.isNull(AppHolder.getInstance().getStaffInfo().getStaffId())){
            // 设置别名 极光推送+别名
            JPushInterface.setAlias(this, 1, AppHolder.getInstance().getStaffInfo().getStaffId());
        }
        registerMessageReceiver();  // used for receive msg
    }

    /**
     * Broadcast action that MessageReceiver accepts; the KEY_ constants name the extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.privaria.android.property.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordering for ordered broadcasts sent with this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }
    private MessageReceiver mMessageReceiver;
    /**
     * Builds "message : <text>\n" and, when extras are non-empty, appends "extras : <extras>\n",
     * then shows the result as a short toast. For example, message "hi" with extras "{}" shows
     * both lines. A missing message appears as "null".
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }
    private void setCostomMsg(String msg) {
        MessageUtils.showShortToast(this, msg);
    }

    @Override
    public void loadBanner(XBanner banner, View view, int position) {
        // Positions index into imgesUrl. The banner gets this adapter only after imgesUrl is
        // non-null.
        Arad.imageLoader.load(imgesUrl.get(position)).into((ImageView)view);
    }

}
