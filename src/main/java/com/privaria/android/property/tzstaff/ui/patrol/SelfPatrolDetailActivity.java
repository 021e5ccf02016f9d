/*
 * Shows the detail of one self-patrol route and, when opened with type "a", lets staff record a
 * new patrol point with a position, a description and up to three camera photos. initView asks
 * PatrolDao for the detail of the route ID passed in the intent, and the DAO reports back through
 * onRequestSuccess: code 6 fills the header and list, code 8 appends the point just added, and
 * code 7 closes the screen after completion. Photo slots launch the camera, onActivityResult
 * compresses the shot and stores its path in mPhotoList at the slot's index, and the next button
 * uploads every photo before sending the add request. The fields flag, imageFlag and filename
 * carry the chosen slot and capture name across the camera and dialog round trips.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.Log;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.PatrolDao;
import com.privaria.android.property.tzstaff.entity.GoodPic;
import com.privaria.android.property.tzstaff.entity.SelfPatrolPoint;
import com.privaria.android.property.tzstaff.qiniu.QiNiuConfig;
import com.privaria.android.property.tzstaff.ui.CustomActivity.ListViewForScrollView;
import com.privaria.android.property.tzstaff.ui.adapter.SelfPatrolAdapter;
import com.privaria.android.property.tzstaff.util.CompressHelper;
import com.privaria.android.property.tzstaff.util.D;
import com.privaria.android.property.tzstaff.util.FileUtil;
import com.privaria.android.property.tzstaff.util.S;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 自巡详情页面
 */
public class SelfPatrolDetailActivity extends AppToolBarActivity {

    /**
     * Matched in onActivityResult to recognise the camera capture started by openCamera.
     */
    private static final int CAMERA_REQUEST_CODE = 1;

    @InjectView(R.id.tv_patrol_detail_time)
    TextView tvPatrolDetailTime;
    @InjectView(R.id.tv_patrol_detail_community)
    TextView tvPatrolDetailCommunity;
    @InjectView(R.id.tv_room_number_detail)
    TextView tvRoomNumberDetail;
    @InjectView(R.id.tv_patrol_detail_route)
    TextView tvPatrolDetailRoute;
    @InjectView(R.id.tv_detail_executor)
    TextView tvDetailExecutor;
    @InjectView(R.id.listview_self_patrol_detail)
    ListViewForScrollView listviewSelfPatrolDetail;
    @InjectView(R.id.et_position)
    EditText etPosition;
    @InjectView(R.id.et_patrol_content)
    EditText etPatrolContent;
    @InjectView(R.id.iv01_self)
    ImageView iv01;
    @InjectView(R.id.iv02_self)
    ImageView iv02;
    @InjectView(R.id.iv03_self)
    ImageView iv03;
    @InjectView(R.id.tv_patrol_next)
    TextView tvPatrolNext;
    @InjectView(R.id.include_add)
    LinearLayout include_add;

    @InjectView(R.id.toolbar_rightText)
    TextView toolbarRightText;
    @InjectView(R.id.sc_patrol)
    ScrollView sc_patrol;

    /**
     * The captured image as read back from storage. newFile holds its compressed copy, whose path
     * is what gets stored and uploaded.
     */
    private File oldFile;
    private File newFile;
    /**
     * Slot number 1 to 3 last tapped for a photo; onActivityResult uses it to choose the
     * mPhotoList index.
     */
    private int flag;
    /**
     * Built only in onContinue, in slot order, so index i is the view for photo i.
     */
    private List<ImageView> listImg;
    /**
     * Slot number 1 to 3 last long-pressed, or -1 before any; the delete dialog passes it to
     * delImg.
     */
    private int imageFlag = -1;

    /**
     * Local paths of compressed photos. Index n belongs to slot n+1, and the list holds at most
     * three entries.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Replaced by the DAO's list on code 6 and appended to on code 8, so it backs the adapter
     * between refetches.
     */
    private List<SelfPatrolPoint> selfPatrolPointList = new ArrayList<>();
    private List<GoodPic> picList = new ArrayList<>();
    /**
     * Uploaded photo URLs in the order their uploads finish; postPhoto clears it before each
     * round.
     */
    private List<String> qnList = new ArrayList<>();

    private PatrolDao patrolDao;
    private ListViewForScrollView listview;
    private SelfPatrolAdapter adapter;
    /**
     * Name of the capture file under external storage, set by openCamera and read back in
     * onActivityResult.
     */
    private String filename;
    /**
     * Taken from the first point on code 6 and sent with every add request.
     */
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_patrol_detail);
        // Injection needs the layout already set, so it must follow setContentView.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
    }

    private void initView() {
        // This is the same view the injected field listviewSelfPatrolDetail holds.
        listview = (ListViewForScrollView) findViewById(R.id.listview_self_patrol_detail);

        adapter = new SelfPatrolAdapter(this);

        listview.setAdapter(adapter);

        patrolDao = new PatrolDao(this);

        // The reply arrives later through onRequestSuccess with code 6. A type other than "a" or
        // "b" leaves both sections as the layout defines them.
        patrolDao.requestFreePatrolDetail(getIntent().getStringExtra("patrolRouteStaffId"));
        if ("a".equals(getIntent().getStringExtra("type"))) {
            onContinue();
        } else if ("b".equals(getIntent().getStringExtra("type"))) {
            onCompleted();
        }

        setupToolBarRightText(toolbarRightText);

    }

    /**
     * 继续巡检
     */
    private void onContinue() {
        // Long-press delete is armed for slot n only while at least n photos exist, so an empty
        // camera slot ignores it. Returning true consumes the long press so the click does not
        // also open the camera.
        include_add.setVisibility(View.VISIBLE);
        listImg = new ArrayList<>();
        listImg.add(iv01);
        listImg.add(iv02);
        listImg.add(iv03);

        iv01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mPhotoList.size() >= 1) {
                    imageFlag = 1;
                    showDelDialog();
                }
                return true;
            }
        });
        iv02.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mPhotoList.size() >= 2) {
                    imageFlag = 2;
                    showDelDialog();
                }
                return true;
            }
        });
        iv03.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mPhotoList.size() >= 3) {
                    imageFlag = 3;
                    showDelDialog();
                }
                return true;
            }
        });

        toolbarRightText.setVisibility(View.VISIBLE);
    }

    /**
     * 巡检完成
     */
    private void onCompleted() {
        include_add.setVisibility(View.GONE);
        toolbarRightText.setVisibility(View.GONE);
    }

    /**
     * Each branch checks a request code, and progress is hidden first because any reply ends the
     * pending request.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (6 == requestCode) {
            // The header reads the first point of the DAO's list, so the detail reply is expected
            // to hold at least one point.
            communityId = patrolDao.getSelfPatrolPointList().get(0).getCommunityId();
            picList = patrolDao.getPropertyPictureList();
            selfPatrolPointList = patrolDao.getSelfPatrolPointList();
            String createTime = D.getDateStrFromStamp("yyyy-MM-dd HH:mm:ss", patrolDao.getSelfPatrolPointList().get(0).getRouteCreateTime());      //巡检时间
            tvPatrolDetailTime.setText(createTime);          //巡检时间
            tvPatrolDetailCommunity.setText(patrolDao.getSelfPatrolPointList().get(0).getCommunityName());  //小区名字
            tvRoomNumberDetail.setText(patrolDao.getSelfPatrolPointList().get(0).getSite());  //房间号
            tvPatrolDetailRoute.setText(patrolDao.getSelfPatrolPointList().get(0).getName());          //巡检路线
            tvDetailExecutor.setText(patrolDao.getSelfPatrolPointList().get(0).getStaffName());         //执行人
            // Scrolls back to the top because filling the list below the header can move the
            // scroll position.
            sc_patrol.smoothScrollTo(0, 0);//自巡详情滑到顶部
            adapter.setData(patrolDao.getSelfPatrolPointList());
            adapter.setPic(picList);
            adapter.notifyDataSetChanged();
        }

        //瞬间刷新自巡列表
        if (8 == requestCode) {
            // Code 8 builds the new point locally from the form so the list shows it without a
            // refetch. Photo paths are joined with commas in slot order; for example, two photos
            // give "p0,p1".
            SelfPatrolPoint point = new SelfPatrolPoint();
            point.setAddress("" + etPosition.getText());
            point.setMessage("" + etPatrolContent.getText());
            if (mPhotoList.size() == 1) {
                point.setPicUrlStr(mPhotoList.get(0));
            } else if (mPhotoList.size() == 2) {
                point.setPicUrlStr(mPhotoList.get(0) + "," + mPhotoList.get(1));
            } else if (mPhotoList.size() == 3) {
                point.setPicUrlStr(mPhotoList.get(0) + "," + mPhotoList.get(1) + "," + mPhotoList.get(2));
            }
            point.setRoom("" + tvRoomNumberDetail.getText());
            point.setCommunityName("" + tvPatrolDetailCommunity.getText());
            point.setName("" + tvPatrolDetailRoute.getText());
            point.setPointCreateTime("" + System.currentTimeMillis());
            selfPatrolPointList.add(point);

            // The form resets to one camera slot. mPhotoList is cleared only after its paths have
            // been copied into the point.
            etPosition.setText("");
            etPatrolContent.setText("");
            iv01.setVisibility(View.VISIBLE);
            iv01.setImageResource(R.drawable.camera);
            iv02.setVisibility(View.INVISIBLE);
            iv03.setVisibility(View.INVISIBLE);

            mPhotoList.clear();
            adapter.setData(selfPatrolPointList);
        }

        // Result code 201 tells the caller that the route was completed.
        if (7 == requestCode) {
            MessageUtils.showToast(this, getString(R.string.patrol_complete));
            setResult(201);
            finish();
        }
    }

    @OnClick({R.id.iv01_self, R.id.iv02_self, R.id.iv03_self, R.id.tv_patrol_next})
    public void onClick(View view) {
        // Only staff whose supers value is "0" may take photos or submit; anyone else gets a toast
        // and nothing happens.
        if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
            switch (view.getId()) {
                case R.id.iv01_self:
                    flag = 1;
                    openCamera();
                    break;
                case R.id.iv02_self:
                    flag = 2;
                    openCamera();
                    break;
                case R.id.iv03_self:
                    flag = 3;
                    openCamera();
                    break;
                case R.id.tv_patrol_next:
                    // The add request is not sent here; postPhoto sends it once every upload has
                    // succeeded.
                    if (checkInput()) {
                        postPhoto();
                    }
                    break;
            }
        } else {
            MessageUtils.showShortToast(SelfPatrolDetailActivity.this, getString(R.string.super_cannot_handle));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the photo list and slots unchanged.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        /**
                         * 读取缓存里面的图片，
                         * 并添加到集合中和展示图片
                         */
                        try {
                            // If this read fails, no photo is added. The outer catch absorbs any
                            // failure from compressing it.
                            oldFile = FileUtil.getTempFile(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + filename)));
                        } catch (IOException e) {
                            MessageUtils.showShortToast(this, "Failed to read picture data!");
                            e.printStackTrace();
                            return;
                        }

                        // A compression failure lands in the outer catch, so no path is added.
                        newFile = CompressHelper.getDefault(this).compressToFile(oldFile);

                        // A slot appends when it is the next free one and otherwise replaces its
                        // photo. For example, with two photos, tapping slot 2 replaces index 1,
                        // and tapping slot 3 appends at index 2.
                        if (flag == 1) {
                            if (mPhotoList.size() == 0) {
                                mPhotoList.add(0, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 1) {
                                mPhotoList.set(0, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(0));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(listImg.get(0));
                        } else if (flag == 2) {
                            if (mPhotoList.size() == 1) {
                                mPhotoList.add(1, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 2) {


                                mPhotoList.set(1, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(1));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(listImg.get(1));
                        } else if (flag == 3) {
                            if (mPhotoList.size() == 2) {
                                mPhotoList.add(2, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() == 3) {
                                mPhotoList.set(2, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(2));
                            Log.d("file =" + file);

                            Arad.imageLoader.load(file).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(listImg.get(2));
                        }

                        Log.d("photoList ====" + mPhotoList);
                        // Shows the next camera slot now that the list has grown.
                        setImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 添加图片逻辑
     */
    private void setImage() {
        // With one photo, slot 2 becomes the camera and slot 3 stays hidden. With two photos, slot
        // 3 appears as the camera. With three, no slot changes.
        if (mPhotoList.size() == 1) {
            iv02.setVisibility(View.VISIBLE);
            iv02.setImageResource(R.drawable.camera);
            iv03.setVisibility(View.INVISIBLE);
        } else if (mPhotoList.size() == 2) {
            iv03.setVisibility(View.VISIBLE);
            iv03.setImageResource(R.drawable.camera);

        }
    }

    /**
     * 上传图片
     */
    private void postPhoto() {
        // Starts one upload per stored path, keyed by the file name and using the token from
        // QiNiuConfig. Each callback records its URL, and the add request fires only when the URL
        // count reaches the photo count. A failed upload hides progress and shows a toast.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            showProgress(true);
            qnList.clear();
            UploadManager uploadManager = new UploadManager();
            for (String info : mPhotoList) {
                File file = new File(info);
                uploadManager.put(file, file.getName(), QiNiuConfig.getToken(),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                                Log.w(responseInfo.toString());
                                Log.w("responseInfo.isOK() =" + responseInfo.isOK());
                                if (responseInfo.isOK()) {
                                    // The public URL is a fixed host prefix followed by the key
                                    // returned for that upload.
                                    qnList.add("http://img.patrol.example/" + key);
                                    if (mPhotoList.size() == qnList.size()) {
                                        Log.w("11111111111111111");

                                        showProgress(false);
                                        String url = "";
                                        // The URLs are joined in completion order, not slot order.
                                        // For example, three uploads give "u0,u1,u2".
                                        if (qnList != null && qnList.size() > 0) {
                                            if (qnList.size() == 1) {
                                                url = qnList.get(0);
                                            } else if (qnList.size() == 2) {
                                                url = qnList.get(0) + "," + qnList.get(1);
                                            } else if (qnList.size() == 3) {
                                                url = qnList.get(0) + "," + qnList.get(1) + "," + qnList.get(2);
                                            }
                                        }
                                        Log.d("url-----------" + url);

                                        showProgress(true);
                                        // Sends staff ID, position, content, the first point's
                                        // site, the route ID, the joined URLs, the route name and
                                        // communityId. The reply comes back as code 8.
                                        patrolDao.requestAddListPatrol(AppHolder.getInstance().getStaffInfo().getStaffId(), "" + etPosition.getText(),
                                                "" + etPatrolContent.getText(), patrolDao.getSelfPatrolPointList().get(0).getSite(), getIntent().getStringExtra("patrolRouteStaffId"),
                                                url, "" + tvPatrolDetailRoute.getText(), communityId);
                                    }
                                } else {
                                    showProgress(false);
                                    MessageUtils.showShortToast(SelfPatrolDetailActivity.this, getResources().getString(R.string.self_patrol_fail));
                                }
                            }
                        }, null);
            }
        }
    }

    /**
     * 调用本地相机
     */
    private void openCamera() {
        // EXTRA_OUTPUT makes the camera write the full image to the named file in external
        // storage. onActivityResult then reads it back by the name saved in filename.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The filename uses the time down to the millisecond, so later captures get new names.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        filename = "CXH" + dateFormat.format(new Date()) + ".jpg";
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));
        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
    }

    private void showDelDialog() {
        // Confirming deletes the photo in slot imageFlag when at least one photo exists.
        // Cancelling only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete_or_no))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPhotoList != null) {
                            if (mPhotoList.size() >= 1) {
                                delImg(imageFlag);
                            }
                        } else {
                            iv01.setVisibility(View.VISIBLE);
                            iv01.setImageResource(R.drawable.green_add_img_icon);
                            iv02.setVisibility(View.INVISIBLE);
                            iv03.setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 删除当前位置照片
     *
     * @param imgFlg
     */
    private void delImg(int imgFlg) {
        // Removes index slot-1 and redraws the slots so the remaining photos shift left, with the
        // camera icon on the first free slot. For example, deleting slot 1 from [A,B,C] leaves
        // [B,C]: slot 1 shows B, slot 2 shows C, and slot 3 becomes the camera.
        if (mPhotoList != null) {
            if (imgFlg == 1) {
                mPhotoList.remove(0);
                Log.d("删除以后----" + mPhotoList);
                if (mPhotoList.size() == 0) {
                    iv01.setVisibility(View.VISIBLE);
                    iv01.setImageResource(R.drawable.camera);
                    iv02.setVisibility(View.INVISIBLE);
                    iv03.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 1) {
                    iv01.setVisibility(View.VISIBLE);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(0)).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(iv01);
                    iv02.setVisibility(View.VISIBLE);
                    iv02.setImageResource(R.drawable.camera);
                    iv03.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 2) {
                    iv01.setVisibility(View.VISIBLE);
                    iv02.setVisibility(View.VISIBLE);
                    iv03.setVisibility(View.VISIBLE);
                    iv03.setImageResource(R.drawable.camera);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(0)).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(iv01);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(1)).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(iv02);
                }
            } else if (imgFlg == 2) {
                // Deleting slot 2 moves a third photo into slot 2, or turns slot 2 into the camera
                // when only one photo remains.
                mPhotoList.remove(1);
                if (mPhotoList.size() == 1) {
                    iv01.setVisibility(View.VISIBLE);
                    iv02.setVisibility(View.VISIBLE);
                    iv02.setImageResource(R.drawable.camera);
                    iv03.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 2) {
                    iv01.setVisibility(View.VISIBLE);
                    iv02.setVisibility(View.VISIBLE);
                    iv03.setVisibility(View.VISIBLE);
                    iv03.setImageResource(R.drawable.camera);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(1)).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(iv02);
                }
            } else if (imgFlg == 3) {
                // Slot 3 holds the last photo, so removing it only turns slot 3 back into the
                // camera.
                mPhotoList.remove(2);
                if (mPhotoList.size() == 2) {
                    iv01.setVisibility(View.VISIBLE);
                    iv02.setVisibility(View.VISIBLE);
                    iv03.setVisibility(View.VISIBLE);
                    iv03.setImageResource(R.drawable.camera);
                }
            }
        }
    }

    /**
     * Checks position, then content, then at least one photo. The first check that fails shows its
     * toast and returns false.
     */
    private boolean checkInput() {
        if (S.isNull(etPosition.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_edit_position));
            return false;
        } else if (S.isNull(etPatrolContent.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_enter_patrol_content));
            return false;
        }

        if (mPhotoList == null || mPhotoList.size() < 1) {
            MessageUtils.showShortToast(this, getString(R.string.please_add_photo));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The back arrow runs the same handling as the system back key.
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelfPatrolDetailActivity.this.onBackPressed();
            }
        });

        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return getResources().getString(R.string.main_patrol_inspection);
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        // Type "a" shows a "complete" label whose tap sends the complete request, answered by code
        // 7. Type "b" hides it.
        if ("a".equals(getIntent().getStringExtra("type"))) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText(R.string.complete);
            mRightText.setTextColor(getResources().getColor(R.color.text_white));
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(true);
                    // Completes the route this screen was opened for, also before the detail has
                    // arrived.
                    patrolDao.requestCompletePatrol(getIntent().getStringExtra("patrolRouteStaffId"));
                }
            });
        } else if ("b".equals(getIntent().getStringExtra("type"))) {
            mRightText.setVisibility(View.GONE);
        }

        return true;
    }
}
