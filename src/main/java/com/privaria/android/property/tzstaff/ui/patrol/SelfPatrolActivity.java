/*
 * Lets a staff member record an inspection point by point. The header shows the current time and
 * the staff name and community from AppHolder; the user types room, route, position and content
 * and takes up to three photos. Tapping next validates the form, uploads the photos to Qiniu, then
 * sends the point through PatrolDao: the first point uses the new-route request and later points
 * use the add request. The DAO reports back through onRequestSuccess and onRequestFaild, where the
 * point is stored, the form is reset and the header fields are locked. After the first point, the
 * toolbar's complete text closes the route.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.Log;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.PatrolDao;
import com.privaria.android.property.tzstaff.dao.RepairDao;
import com.privaria.android.property.tzstaff.entity.HyCommuity;
import com.privaria.android.property.tzstaff.entity.Room;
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
 * 类描述：自助巡检
 */
public class SelfPatrolActivity extends AppToolBarActivity implements View.OnClickListener {

    @InjectView(R.id.tv_patrol_time)
    TextView tvPatrolTime;
    @InjectView(R.id.tv_patrol_community)
    TextView tv_patrol_community;
    @InjectView(R.id.tv_room_number)
    EditText tv_room_number;
    @InjectView(R.id.tv_excutor)
    TextView tvExcutor;

    @InjectView(R.id.listview_self_patrol)
    ListViewForScrollView listviewSelfPatrol;
    @InjectView(R.id.et_position)
    EditText et_position;
    @InjectView(R.id.et_patrol_content)
    EditText et_patrol_content;
    @InjectView(R.id.tv_patrol_route)
    EditText tv_patrol_route;
    @InjectView(R.id.iv01_self)
    ImageView iv01;
    @InjectView(R.id.iv02_self)
    ImageView iv02;
    @InjectView(R.id.iv03_self)
    ImageView iv03;
    @InjectView(R.id.tv_patrol_next)
    TextView tv_patrol_next;
    @InjectView(R.id.toolbar_rightText)
    TextView toolbar_rightText;

    /**
     * Request code given to the camera intent; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Image slots in index order, so listImg.get(i) displays the photo at mPhotoList.get(i).
     */
    private List<ImageView> listImg;
    /**
     * Points confirmed so far. The list feeds the adapter, and the complete button checks it for
     * emptiness.
     */
    private List<SelfPatrolPoint> selfPatrolPointList;
    private SelfPatrolAdapter adapter;
    private PopupWindow mPopupWindow;
    private ListPopupWindow communityPopupWindow;
    private List<String> commuityList = new ArrayList<>();// 小区列表
    private RepairDao repairDao;
    private PatrolDao patrolDao;
    private ArrayAdapter<String> roomAdapter;
    /**
     * Slot picked by the last long click and read later by the delete dialog's confirm handler; it
     * stays -1 until the first long click.
     */
    private int imageFlag = -1;// 1:图片1,2:图片2,3:图片3
    private List<HyCommuity> hyCommuityList;// 小区列表
    private List<Room> roomList = new ArrayList<>();// 房间列表
    /**
     * Local paths of the compressed photos, one per filled slot. Each slot only appends at its own
     * index, so the list never grows past three.
     */
    private List<String> mPhotoList = new ArrayList<>();// 图片列表
    /**
     * URLs of uploads that finished. postPhoto fills this list asynchronously and clears it before
     * each batch.
     */
    private List<String> qnList = new ArrayList<>();// 七牛返回列表
    private List<String> roomStringList = new ArrayList<>();// 房间列表
    /**
     * Community id read from the staff record; it is sent with both the new-route request and the
     * add request.
     */
    private String commuityId;
    /**
     * True until a code-5 success arrives. It chooses between the new-route and add requests in
     * postPhoto, hides the toolbar's complete text, and triggers the one-time locking of the
     * header fields.
     */
    private boolean isFirst = true;
    private int flag;// 判断点击的是哪个控件 1 表示 iv01 2 表示iv02 3 表示 iv03

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_patrol);
        // Views must be bound before init runs, because init sets listeners on them.
        ButterKnife.inject(this);
        // Keeps the keyboard closed when the screen opens, even though the room field is editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        init();
        initData();
    }

    /**
     * Wires the three image slots and the next button to onClick and fills the header. The
     * community name shown and the community id sent both come from the same staff record.
     */
    private void init() {
        iv01.setOnClickListener(this);
        iv02.setOnClickListener(this);
        iv03.setOnClickListener(this);
        tv_patrol_next.setOnClickListener(this);
        listImg = new ArrayList<>();
        listImg.add(iv01);
        listImg.add(iv02);
        listImg.add(iv03);
        selfPatrolPointList = new ArrayList<>();

        // This is when the screen opened; each stored point instead stamps the time its success
        // callback ran.
        String time = D.getCurrentDateStr("yyyy-MM-dd HH:mm:ss");
        tvPatrolTime.setText(time);
        tvExcutor.setText(AppHolder.getInstance().getStaffInfo().getName());
        repairDao = new RepairDao(this);
        patrolDao = new PatrolDao(this);
        tv_patrol_community.setText(AppHolder.getInstance().getStaffInfo().getCommunityName());
        commuityId = AppHolder.getInstance().getStaffInfo().getCommunityId();

        iv01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Deletion is offered only when this slot holds a photo; for iv01 an empty list is
                // ignored. Returning true consumes the long click, so the tap that would open the
                // camera does not also fire.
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
    }


    /**
     * Dispatches on the request code reported back. Each code is tested on its own, and progress
     * is hidden first in every case.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (9 == requestCode) {
            // Code 9 rebuilds the room adapter from the string list that repairDao holds.
            roomStringList = repairDao.getRoomStringList();
            Log.d("roomStringList=======" + roomStringList);
            roomAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, roomStringList);
        }
        if (5 == requestCode) {
            // Code 5 builds the stored point from the form as it is now. The form is cleared only
            // after this, so the fields still hold what was sent. The picture string joins the
            // local photo paths with commas, for example "pathA,pathB" for two photos.
            SelfPatrolPoint point = new SelfPatrolPoint();
            point.setAddress("" + et_position.getText());
            point.setMessage("" + et_patrol_content.getText());
            if (mPhotoList.size() == 1) {
                point.setPicUrlStr(mPhotoList.get(0));
            } else if (mPhotoList.size() == 2) {
                point.setPicUrlStr(mPhotoList.get(0) + "," + mPhotoList.get(1));
            } else if (mPhotoList.size() == 3) {
                point.setPicUrlStr(mPhotoList.get(0) + "," + mPhotoList.get(1) + "," + mPhotoList.get(2));
            }
            point.setRoom("" + tv_room_number.getText());
            point.setCommunityName("" + tv_patrol_community.getText());
            point.setName("" + tv_patrol_route.getText());
            // The creation time is this callback's time, in epoch milliseconds as a string.
            point.setPointCreateTime("" + System.currentTimeMillis());
            selfPatrolPointList.add(point);
            // Locking community, room and route after the first confirmed point keeps later points
            // on the same route. Clearing isFirst sends the next postPhoto down the add-to-route
            // branch.
            if (isFirst) {
                // 第一次后将所有数据都禁用
                tv_patrol_community.setEnabled(false);
                tv_room_number.setEnabled(false);
                tv_room_number.setFocusable(false);
                tv_patrol_route.setEnabled(false);
                isFirst = false;
            }
            // Re-run now that isFirst is false, so the complete text appears and gets its click
            // handler.
            setupToolBarRightText(toolbar_rightText);
            et_position.setText("");
            et_patrol_content.setText("");
            // Returns the slots to a single empty camera slot, matching the photo list cleared
            // just below.
            iv01.setVisibility(View.VISIBLE);
            iv01.setImageResource(R.drawable.camera);
            iv02.setVisibility(View.INVISIBLE);
            iv03.setVisibility(View.INVISIBLE);
            mPhotoList.clear();
            adapter.setData(selfPatrolPointList);
            MessageUtils.showShortToast(this, getString(R.string.add_success));
            // Result 201 is set for every stored point, so the calling activity receives it even
            // if the user leaves without completing.
            setResult(201);
        }
        if (8 == requestCode) {
            // Code 8 stores a point and resets the form exactly as code 5 does, but leaves the
            // header fields, isFirst and the toolbar untouched.
            SelfPatrolPoint point = new SelfPatrolPoint();
            point.setAddress("" + et_position.getText());
            point.setMessage("" + et_patrol_content.getText());
            if (mPhotoList.size() == 1) {
                point.setPicUrlStr(mPhotoList.get(0));
            } else if (mPhotoList.size() == 2) {
                point.setPicUrlStr(mPhotoList.get(0) + "," + mPhotoList.get(1));
            } else if (mPhotoList.size() == 3) {
                point.setPicUrlStr(mPhotoList.get(0) + "," + mPhotoList.get(1) + "," + mPhotoList.get(2));
            }
            point.setRoom("" + tv_room_number.getText());
            point.setCommunityName("" + tv_patrol_community.getText());
            point.setName("" + tv_patrol_route.getText());
            point.setPointCreateTime("" + System.currentTimeMillis());
            selfPatrolPointList.add(point);
            et_position.setText("");
            et_patrol_content.setText("");
            iv01.setVisibility(View.VISIBLE);
            iv01.setImageResource(R.drawable.camera);
            iv02.setVisibility(View.INVISIBLE);
            iv03.setVisibility(View.INVISIBLE);
            mPhotoList.clear();
            adapter.setData(selfPatrolPointList);
            MessageUtils.showShortToast(this, getString(R.string.add_success));
            setResult(201);
        }

        // Code 7 shows the completion message, sets result 201 and closes the activity.
        if (7 == requestCode) {
            MessageUtils.showToast(this, getString(R.string.patrol_complete));
            setResult(201);
            finish();
        }
    }

    /**
     * Only two error codes get extra handling: "025" shows the add-failure toast and "002" empties
     * the room strings; any other code only hides progress. errorNo must not be null, because
     * equals is called on it.
     */
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        if (errorNo.equals("025")) {
            MessageUtils.showShortToast(this, getString(R.string.add_patrol_fail));
        }
        if (errorNo.equals("002")) {
            roomStringList.clear();
        }

    }


    /**
     * Each image slot stores its index in flag before launching the camera, so onActivityResult
     * knows which slot the photo fills. Next starts uploads only when checkInput passes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                if (checkInput()) {
                    postPhoto();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Creates the adapter once with no data; onRequestSuccess later hands it the whole point list.
     */
    private void initData() {
        adapter = new SelfPatrolAdapter(this);
        listviewSelfPatrol.setAdapter(adapter);
    }


    /**
     * Hold the temporary copy of the latest capture and its compressed result.
     */
    private File oldFile;// 原始file
    private File newFile;// 新file

    /**
     * Turns a camera return into a photo in the slot named by flag. The file named by filename is
     * read and compressed, and the compressed path is appended or replaced at that slot's index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果未点击拍照直接点击“回退”键，resultCode为0
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    try {
                        // If the temporary copy cannot be read, no photo is added.
                        try {
                            // filename was set by openCamera before the camera started, so this
                            // path matches the one passed there as EXTRA_OUTPUT.
                            oldFile = FileUtil.getTempFile(this,
                                    Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + filename)));
                        } catch (IOException e) {
                            MessageUtils.showShortToast(this, "Failed to read picture data!");
                            e.printStackTrace();
                            return;
                        }
                        // Only the compressed file's path is kept, so the uploads send the
                        // compressed image.
                        newFile = CompressHelper.getDefault(this).compressToFile(oldFile);

                        // Whether to append or replace depends on list size. With flag 1, an empty
                        // list appends at 0 and otherwise index 0 is replaced. With flag 2, one
                        // photo appends at 1, and two or three replace index 1.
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
                            // With flag 3, two photos append at index 2 and three replace it.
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
                        // 图片添加后根据张数展示按钮
                        setImage();
                    } catch (Exception e) {
                        // Any other failure while loading or compressing is printed and swallowed,
                        // so the camera return ends with no message to the user.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shows the next empty slot with the camera icon: one photo reveals iv02 and two reveal iv03.
     * With three photos nothing changes here, so replacing a photo keeps the layout.
     */
    private void setImage() {
        if (mPhotoList.size() == 1) {
            iv02.setVisibility(View.VISIBLE);
            iv02.setImageResource(R.drawable.camera);
            iv03.setVisibility(View.INVISIBLE);
        } else if (mPhotoList.size() == 2) {
            iv03.setVisibility(View.VISIBLE);
            iv03.setImageResource(R.drawable.camera);
        }
    }

    // 提交图片
    private void postPhoto() {
        // Uploads every local photo through one UploadManager, using the file name as the key. The
        // form is sent only when the number of successful uploads equals the number of photos.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            showProgress(true);
            // Cleared so that URLs from an earlier tap do not count toward this batch's total.
            qnList.clear();
            final UploadManager uploadManager = new UploadManager();
            for (String info : mPhotoList) {
                final File file = new File(info);
                uploadManager.put(file, file.getName(), QiNiuConfig.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                        Log.w(responseInfo.toString());
                        Log.w("responseInfo.isOK() =" + responseInfo.isOK());
                        if (responseInfo.isOK()) {
                            // URLs are appended in the order uploads complete, which need not
                            // match slot order.
                            qnList.add("http://img.cdn-host.example/" + key);
                            // The sizes match only on the last success; with three photos the
                            // request is sent on the third successful upload.
                            if (mPhotoList.size() == qnList.size()) {
                                Log.w("11111111111111111");
                                showProgress(false);
                                String url = "";
                                // The URLs are joined with commas, for example two uploads give
                                // "u1,u2". The branches cover one to three URLs, matching the
                                // three-photo limit.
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
                                /****************************
                                 * 判断接口调用 第一次巡检调用新建巡检路线的接口 第二次及以后调用添加动态的接口
                                 ****************************/
                                if (isFirst) {
                                    showProgress(true);
                                    // The new-route call passes an empty string where the add call
                                    // passes patrolDao.getRouteId(). The two calls also order
                                    // their last arguments differently: here the community id
                                    // comes before the route name.
                                    patrolDao.requestAddSelfPatrol(AppHolder.getInstance().getStaffInfo().getStaffId(),
                                            et_position.getText() + "", et_patrol_content.getText() + "", tv_room_number.getText() + "", "", url, commuityId, tv_patrol_route.getText() + "");
                                } else {
                                    showProgress(true);
                                    patrolDao.requestAddListPatrol(AppHolder.getInstance().getStaffInfo().getStaffId(),
                                            et_position.getText() + "", et_patrol_content.getText() + "", tv_room_number.getText() + "", patrolDao.getRouteId(), url, tv_patrol_route.getText() + "", commuityId);
                                }

                            }

                        } else {
                            // After a failed upload, qnList cannot reach the photo count in this
                            // batch, so no request is sent for this tap. Tapping next again starts
                            // a fresh batch.
                            showProgress(false);
                            MessageUtils.showShortToast(SelfPatrolActivity.this, getResources().getString(R.string.self_patrol_fail));
                        }

                    }

                }, null);
            }

        }
    }


    private String filename;//调用相机保存图片进行上传

    /**
     * Names the capture with a millisecond timestamp in external storage and asks the camera app
     * to write there. The name is kept in filename for onActivityResult.
     */
    private void openCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        filename = "CXH" + dateFormat.format(new Date()) + ".jpg";
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));
        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
    }


    // 照片删除对话框
    private void showDelDialog() {
        // Confirm deletes the photo in the slot stored in imageFlag when at least one photo
        // exists; cancel only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete_or_no))
                .setPositiveButton(getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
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
                }).show();
    }

    // 删除图片后更新界面
    private void delImg(int imgFlg) {
        // Removes the photo at the slot's index and redraws the slots, so photos stay packed from
        // iv01 and the first empty slot shows the camera icon.
        if (mPhotoList != null) {
            if (imgFlg == 1) {
                // For example, with three photos, deleting slot 1 shifts the list to two. iv01 and
                // iv02 then reload from paths 0 and 1, and iv03 becomes the camera slot.
                mPhotoList.remove(0);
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
                // Deleting slot 2 redraws only from index 1 onward, since iv01 still shows path 0.
                // With one photo left, iv02 turns back into the camera slot.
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
                // Deleting slot 3 leaves two photos whose images are unchanged, so only iv03
                // resets to the camera icon.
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
     * 检测输入
     *
     * @return 输入是否完整
     */
    private boolean checkInput() {
        // Checks the fields in form order, stops at the first gap and shows its prompt. It returns
        // true only when community, room, route, position and content all pass S.isNull and at
        // least one photo exists.
        if (S.isNull(tv_patrol_community.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_select_community));
        } else if (S.isNull(tv_room_number.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_select_room));
        } else if (S.isNull(tv_patrol_route.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_enter_route));
        } else if (S.isNull(et_position.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_edit_position));
        } else if (S.isNull(et_patrol_content.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_enter_patrol_content));
        } else if (mPhotoList == null || mPhotoList.size() < 1) {
            MessageUtils.showShortToast(this, getString(R.string.please_add_photo));
        } else {
            return true;
        }
        return false;
    }


    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        // The back arrow calls onBackPressed, so leaving here behaves like the system back key.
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
        return getResources().getString(R.string.self_inspection);
    }


    /**
     * The text stays hidden while isFirst is true. Once a point is stored, it shows the complete
     * text, whose click either asks for a record when no points exist or shows progress and sends
     * the completion request for patrolDao.getRouteId().
     */
    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        if (isFirst) {
            mRightText.setVisibility(View.GONE);
        } else {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText(R.string.complete);
            mRightText.setTextColor(getResources().getColor(R.color.text_white));
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selfPatrolPointList.size() < 1) {
                        MessageUtils.showShortToast(SelfPatrolActivity.this, getString(R.string.please_add_patrol_record));
                    } else {
                        showProgress(true);
                        patrolDao.requestCompletePatrol(patrolDao.getRouteId());
                    }
                }
            });
        }
        return true;
    }


}
