/*
 * Screen for creating a repair report: the user types a room and a description, picks a repair
 * kind from a popup, and attaches up to three photos from the gallery or the camera.
 * onActivityResult copies and compresses each picked photo into mPhotoList, whose index n-1 is
 * shown in slot n of the three ImageViews; a long press deletes a photo and the later ones shift
 * down. On commit, checkInput validates the fields and postPhoto uploads every photo through the
 * Qiniu UploadManager, collecting links in qnList. Once the count of uploads that have succeeded
 * equals the number of photos, releaseRepair sends the report through repairDao. onRequestSuccess
 * handles two request codes: one fills the kind lists, the other shows a toast and closes the
 * screen.
 */
package com.privaria.android.property.tzstaff.ui.repair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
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
import com.privaria.android.property.tzstaff.dao.ClassDao;
import com.privaria.android.property.tzstaff.dao.RepairDao;
import com.privaria.android.property.tzstaff.entity.HyCommuity;
import com.privaria.android.property.tzstaff.entity.Kind;
import com.privaria.android.property.tzstaff.entity.Room;
import com.privaria.android.property.tzstaff.qiniu.QiNiuConfig;
import com.privaria.android.property.tzstaff.util.CompressHelper;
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
import java.util.UUID;

import org.json.JSONObject;

/**
 * 功能：添加报事
 */
public class RepairsAddActivity extends AppToolBarActivity {

    /**
     * Request codes passed to startActivityForResult by showDialog, so that onActivityResult can
     * tell a gallery pick from a camera shot.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_community)
    TextView tvCommunity;
    @InjectView(R.id.tv_commit)
    TextView tv_commit;
    @InjectView(R.id.et_repair_content)
    EditText etRepairContent;
    @InjectView(R.id.iv01_my_repairs_add)
    ImageView iv01MyRepairsAdd;
    @InjectView(R.id.iv02_my_repairs_add)
    ImageView iv02MyRepairsAdd;
    @InjectView(R.id.iv03_my_repairs_add)
    ImageView iv03MyRepairsAdd;
    @InjectView(R.id.tv_room)
    EditText tvRoom;
    private List<HyCommuity> hyCommuityList;
    private List<String> commuityList;
    private List<Room> roomList = new ArrayList<Room>();
    private List<String> roomStringList = new ArrayList<String>();
    /**
     * mKindList and kindList are parallel lists: the name at index i belongs to the Kind at index
     * i, and the popup's click handler relies on this to map the chosen row to an id.
     */
    private List<String> mKindList = new ArrayList<String>();
    private List<Kind> kindList = new ArrayList<Kind>();
    private List<ImageView> listImg;
    private ListPopupWindow repairTypePupupWindow;
    private ListPopupWindow communityPopupWindow;
    private PopupWindow mPopupWindow;
    private ArrayAdapter<String> roomAdapter;
    private String commuityId;
    private String room;
    private String repairKindId;
    private File oldFile;
    private File newFile;
    /**
     * Choices for the add-picture dialog; index 0 must stay the gallery and index 1 the camera,
     * matching the switch in showDialog.
     */
    private String[] items;
    private RepairDao repairDao;
    private ClassDao classDao;
    /**
     * Name of the camera output file, set in showDialog and read back in onActivityResult, because
     * the camera writes to that file instead of returning the image.
     */
    private String filename;
    /**
     * Slot 1 to 3 that was tapped to add a photo; onActivityResult uses it to decide which index
     * of mPhotoList to fill.
     */
    private int flag;
    /**
     * Slot 1 to 3 picked for deletion by a long press; -1 until the first one.
     */
    private int imageFlag = -1;
    /**
     * Paths of the compressed photos in slot order, from 0 to 3 entries; both postPhoto and delImg
     * work from this list.
     */
    private List<String> mPhotoList = new ArrayList<String>();
    /**
     * Links of the uploaded photos, added in the order the uploads finish.
     */
    private List<String> qnList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairs_add_activitiy);
        // Injection must follow setContentView so the ids resolve, and must precede initData,
        // which anchors the popup to tvType and collects the ImageViews.
        ButterKnife.inject(this);

        initData();
    }

    private void initData() {
        items = new String[]{getString(R.string.local_photo), getString(R.string.take_photo)};

        repairDao = new RepairDao(this);
        classDao = new ClassDao(this);
        // Starts loading the repair kinds. The popup's ArrayAdapter wraps mKindList itself, so the
        // names that onRequestSuccess adds later are what the popup lists.
        classDao.requestData("FIX");

        hyCommuityList = new ArrayList<>();
        commuityList = new ArrayList<>();

        repairTypePupupWindow = new ListPopupWindow(this);
        repairTypePupupWindow.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, mKindList));

        repairTypePupupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        repairTypePupupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        repairTypePupupWindow.setAnchorView(tvType);
        repairTypePupupWindow.setModal(true);
        // Uses the row position in both parallel lists: the name fills tvType and the id goes to
        // repairKindId, which releaseRepair sends.
        repairTypePupupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvType.setText(mKindList.get(position));
                repairKindId = kindList.get(position).getId();
                repairTypePupupWindow.dismiss();
            }
        });

        // listImg index n-1 is slot n, the same layout as mPhotoList, so one index serves both.
        listImg = new ArrayList<>();
        listImg.add(iv01MyRepairsAdd);
        listImg.add(iv02MyRepairsAdd);
        listImg.add(iv03MyRepairsAdd);

        // Opens the delete dialog only when slot 1 holds a photo, and returns true so that no
        // click follows the long press.
        iv01MyRepairsAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mPhotoList.size() >= 1) {
                    imageFlag = 1;
                    showDelDialog();
                }
                return true;
            }
        });

        iv02MyRepairsAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Slot 2 can be deleted only while at least two photos exist, so a long press on
                // an empty add icon does nothing.
                if (mPhotoList.size() >= 2) {
                    imageFlag = 2;
                    showDelDialog();
                }
                return true;
            }
        });

        iv03MyRepairsAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same rule for slot 3, which needs all three photos.
                if (mPhotoList.size() >= 3) {
                    imageFlag = 3;
                    showDelDialog();
                }
                return true;
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Code 10 is the end of a submit: the screen shows a toast and closes.
        if (10 == requestCode) {
            MessageUtils.showShortToast(this, getString(R.string.release_repair_success));
            finish();
        }
        // Code 999 copies classDao's data into both parallel lists in the same order. For example,
        // two kinds add two names to mKindList and two Kind objects to kindList, at indexes 0 and
        // 1.
        if (999 == requestCode) {
            for (int i = 0; i < classDao.getData().size(); i++) {
                mKindList.add(classDao.getData().get(i).getKindName());
                kindList.add(classDao.getData().get(i));
            }
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        if (errorNo.equals("002")) {
            roomStringList.clear();
        }
    }

    @OnClick({R.id.tv_community, R.id.tv_type, R.id.iv01_my_repairs_add, R.id.iv02_my_repairs_add,
            R.id.iv03_my_repairs_add, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                repairTypePupupWindow.show();
                break;
            case R.id.iv01_my_repairs_add:
                // flag must be set before showDialog, because onActivityResult later reads it to
                // know which slot the returned picture belongs to.
                flag = 1;
                showDialog();
                break;
            case R.id.iv02_my_repairs_add:
                flag = 2;
                showDialog();
                break;
            case R.id.iv03_my_repairs_add:
                flag = 3;
                showDialog();
                break;
            case R.id.tv_commit:
                // Nothing is uploaded unless the room, kind and content are all filled.
                if (checkInput()) {
                    postPhoto();
                }
                break;
        }
    }

    /**
     * 返回图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                try {
                    // When data is null, nothing was returned and the photo list stays as it was.
                    if (data != null) {
                        Uri uri = data.getData();
                        try {
                            // If reading fails, no photo is added; the outer catch absorbs any
                            // exception that follows.
                            oldFile = FileUtil.getTempFile(this, uri);
                        } catch (IOException ioe) {
                            MessageUtils.showShortToast(this, "Failed to read picture data!");
                            ioe.printStackTrace();
                            return;
                        }
                        // The compressed copy, not the picked original, is what gets stored, shown
                        // and uploaded.
                        newFile = CompressHelper.getDefault(this).compressToFile(oldFile);
                        // Slot 1 adds when the list is empty and otherwise replaces index 0. For
                        // example, with two photos, picking again for slot 1 keeps the size at 2.
                        if (flag == 1) {
                            if (mPhotoList.size() == 0) {
                                mPhotoList.add(0, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 1) {
                                mPhotoList.set(0, newFile.getAbsolutePath());
                            }
                            // The absolute path is turned into a file URI and loaded into the slot
                            // as a 100x100 center-cropped thumbnail.
                            Arad.imageLoader.load("file:///" + mPhotoList.get(0))
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(0));
                        } else if (flag == 2) {
                            // Slot 2 adds only when exactly one photo exists and replaces when
                            // there are more. With an empty list neither branch runs, get(1)
                            // throws, and the outer catch absorbs it.
                            if (mPhotoList.size() == 1) {
                                mPhotoList.add(1, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 2) {
                                mPhotoList.set(1, newFile.getAbsolutePath());
                            }
                            Arad.imageLoader.load("file:///" + mPhotoList.get(1))
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(1));
                        } else if (flag == 3) {
                            // Slot 3 adds only at size 2 and replaces only at size 3.
                            if (mPhotoList.size() == 2) {
                                mPhotoList.add(2, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() == 3) {
                                mPhotoList.set(2, newFile.getAbsolutePath());
                            }
                            Arad.imageLoader.load("file:///" + mPhotoList.get(2))
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(2));
                        }
                        Log.d("photoList ====" + mPhotoList);
                        // Reveals the add icon for the next empty slot now that the list has
                        // grown.
                        setImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case CAMERA_REQUEST_CODE:
                try {
                    // The camera returns no data, so only resultCode tells whether a shot was
                    // taken.
                    if (resultCode == RESULT_OK) {
                        // Rebuilds the same external-storage path that showDialog handed to the
                        // camera as EXTRA_OUTPUT, using the saved filename.
                        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                                + "/" + filename));
                        try {
                            oldFile = FileUtil.getTempFile(this, uri);
                        } catch (IOException ioe) {
                            MessageUtils.showShortToast(this, "Failed to read picture data!");
                            ioe.printStackTrace();
                            return;
                        }
                        newFile = CompressHelper.getDefault(this).compressToFile(oldFile);
                        if (flag == 1) {
                            if (mPhotoList.size() == 0) {
                                mPhotoList.add(0, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 1) {
                                mPhotoList.set(0, newFile.getAbsolutePath());
                            }
                            // The camera branch loads the thumbnail from a File rather than a file
                            // URI string; the size and crop match the gallery branch.
                            File file = new File(mPhotoList.get(0));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file)
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(0));
                        } else if (flag == 2) {
                            if (mPhotoList.size() == 1) {
                                mPhotoList.add(1, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 2) {
                                mPhotoList.set(1, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(1));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file)
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(1));
                        } else if (flag == 3) {
                            if (mPhotoList.size() == 2) {
                                mPhotoList.add(2, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() == 3) {
                                mPhotoList.set(2, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(2));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file)
                                    .resize(100, 100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(2));
                        }
                    }
                    // Runs even when the camera was cancelled, which leaves the photos unchanged,
                    // because setImage only works from the list size.
                    Log.d("photoList ====" + mPhotoList);
                    setImage();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // Reached for every request code, including 108 from the record screen, except after a
        // read failure, which returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断图片是添加图片还是加号
     */
    private void setImage() {

        // Only reveals slots. At size 1, slot 2 becomes an add icon and slot 3 is hidden; at size
        // 2, slot 3 becomes an add icon; at sizes 0 and 3 nothing changes.
        if (mPhotoList.size() == 1) {
            iv02MyRepairsAdd.setVisibility(View.VISIBLE);
            iv02MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
            iv03MyRepairsAdd.setVisibility(View.INVISIBLE);
        } else if (mPhotoList.size() == 2) {
            iv03MyRepairsAdd.setVisibility(View.VISIBLE);
            iv03MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
        }
    }

    /**
     * Uploads all photos in parallel and counts the successes in the callbacks; only the callback
     * that brings qnList to the size of mPhotoList submits the report. Without photos, the report
     * is sent at once.
     */
    private void postPhoto() {
        if (mPhotoList != null && mPhotoList.size() > 0) {
            showProgress(true);
            // drop links left over from an earlier, unfinished attempt
            qnList.clear();
            // A new UploadManager is made for each submit; each file gets its own token from
            // QiNiuConfig, and the null last argument leaves the upload options at their defaults.
            UploadManager uploadManager = new UploadManager();
            for (String photoPath : mPhotoList) {
                File file = new File(photoPath);
                // The key is the time to the millisecond plus a random UUID, so photos of the same
                // millisecond get different keys.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String key = "CXH" + dateFormat.format(new Date()) + UUID.randomUUID() + ".jpg";
                uploadManager.put(file, key, QiNiuConfig.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo,
                                         JSONObject jsonObject) {
                        // s is the key the file was stored under, and it is used to build the
                        // photo's link.
                        Log.w(responseInfo.toString());
                        Log.w("responseInfo.isOK() =" + responseInfo.isOK());
                        if (responseInfo.isOK()) {
                            qnList.add("http://img.photos.example/" + s);
                            // With three photos, the third success makes both sizes 3 and triggers
                            // releaseRepair. If one upload fails, qnList stays short, so the
                            // report is not sent and the user sees a failure toast.
                            if (mPhotoList.size() == qnList.size()) {
                                Log.w("11111111111111111");
                                showProgress(false);
                                // Progress is hidden here, and releaseRepair then shows it again
                                // for the report request.
                                releaseRepair();
                            }
                        } else {
                            showProgress(false);
                            MessageUtils.showShortToast(RepairsAddActivity.this, getResources()
                                    .getString(R.string.repair_fail));
                        }
                    }
                }, null);
            }
        } else {
            releaseRepair();
        }
    }

    /**
     * Confirming deletes the slot stored in imageFlag by the long press that opened this dialog;
     * cancel only closes it.
     */
    private void showDelDialog() {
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
                                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                                    iv01MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                                    iv02MyRepairsAdd.setVisibility(View.INVISIBLE);
                                    iv03MyRepairsAdd.setVisibility(View.INVISIBLE);
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Shows progress again, which onRequestSuccess or onRequestFaild hides.
     */
    private void releaseRepair() {
        showProgress(true);
        // The staff and community ids come from the logged-in staff in AppHolder, not from the
        // screen.
        String createStaffId = AppHolder.getInstance().getStaffInfo().getStaffId();
        String communityId = AppHolder.getInstance().getStaffInfo().getCommunityId();
        // Each uploaded link is sent as a pair "link,link", and image positions without a photo
        // are sent as "". For example, links a and b give "a,a", "b,b" and "". The
        // etRepairContent.getText() + "" turns the Editable into a String.
        if (qnList.size() > 0) {
            if (qnList.size() == 1) {
                repairDao.requestRepairDemand(tvRoom.getText().toString(), communityId, createStaffId
                        , repairKindId, etRepairContent.getText() + "", qnList.get(0) + "," + qnList.get(0), "", "");

            } else if (qnList.size() == 2) {
                repairDao.requestRepairDemand(tvRoom.getText().toString(), communityId, createStaffId
                        , repairKindId, etRepairContent.getText() + "", qnList.get(0) + "," + qnList.get(0)
                        , qnList.get(1) + "," + qnList.get(1), "");
            } else if (qnList.size() == 3) {
                repairDao.requestRepairDemand(tvRoom.getText().toString(), communityId, createStaffId
                        , repairKindId, etRepairContent.getText() + ""
                        , qnList.get(0) + "," + qnList.get(0)
                        , qnList.get(1) + "," + qnList.get(1), qnList.get(2) + "," + qnList.get(2));
            }
        } else {
            repairDao.requestRepairDemand(tvRoom.getText().toString(), communityId, createStaffId
                    , repairKindId, etRepairContent.getText() + "", "", "", "");
        }
    }

    /**
     * Removing an entry shifts the later photos down one index, so each remaining slot is reloaded
     * from its new index. The first slot after the remaining photos becomes the add icon, and the
     * slots past it are hidden.
     */
    private void delImg(int imgFlg) {
        if (mPhotoList != null) {
            if (imgFlg == 1) {
                // Deleting slot 1 out of three leaves two photos: slots 1 and 2 reload from the
                // new indexes 0 and 1, and slot 3 becomes the add icon.
                mPhotoList.remove(0);
                if (mPhotoList.size() == 0) {//0刚好删除完
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv01MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    iv02MyRepairsAdd.setVisibility(View.INVISIBLE);
                    iv03MyRepairsAdd.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 1) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    Arad.imageLoader
                            .load("file:///" + mPhotoList.get(0))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(iv01MyRepairsAdd);
                    iv02MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    iv03MyRepairsAdd.setVisibility(View.INVISIBLE);

                } else if (mPhotoList.size() == 2) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    Arad.imageLoader
                            .load("file:///" + mPhotoList.get(0))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(iv01MyRepairsAdd);
                    Arad.imageLoader
                            .load("file:///" + mPhotoList.get(1))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(iv02MyRepairsAdd);
                }
            } else if (imgFlg == 2) {
                // Slot 1 is left alone here because index 0 did not change; only the slots from 2
                // onward are redrawn.
                mPhotoList.remove(1);
                if (mPhotoList.size() == 1) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    iv03MyRepairsAdd.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 2) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    // With three photos, the former third photo is now at index 1 and moves into
                    // slot 2.
                    Arad.imageLoader
                            .load("file:///" + mPhotoList.get(1))
                            .resize(100, 100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(iv02MyRepairsAdd);
                }
            } else if (imgFlg == 3) {
                // Slot 3 can only be deleted at size 3, so two photos remain, and slot 3 becomes
                // the add icon.
                mPhotoList.remove(2);
                if (mPhotoList.size() == 2) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                }
            }
        }
    }

    /**
     * Both choices return through onActivityResult with the request code that matches the item.
     */
    private void showDialog() {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.add_pictrue))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // ACTION_PICK on the external images collection lets the user
                                // choose an existing picture, whose Uri comes back in data.
                                Intent intentFromGallery = new Intent(
                                        Intent.ACTION_PICK, null);
                                intentFromGallery.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                startActivityForResult(intentFromGallery,
                                        IMAGE_REQUEST_CODE);
                                break;
                            case 1:
                                Intent intentFromCapture = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // The file name is stamped to the millisecond and kept in the
                                // filename field, because onActivityResult must rebuild the same
                                // path to read the shot.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                                filename = "CXH" + dateFormat.format(new Date()) + ".jpg";
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                                        .getExternalStorageDirectory(), filename)));
                                startActivityForResult(intentFromCapture,
                                        CAMERA_REQUEST_CODE);
                                break;
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

    }

    @Override
    public String setupToolBarTitle() {
        return "报事";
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

    /**
     * The right-hand text opens the repair record screen with request code 108. onActivityResult
     * has no case for it, so that result only reaches super.
     */
    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText(getResources().getString(R.string.repair_record));
        mRightText.setTextColor(getResources().getColor(R.color.text_white));
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepairsAddActivity.this, RepairRecordActivity.class);
                startActivityForResult(intent, 108);
            }
        });
        return true;
    }

    /**
     * Checks the room, then the kind, then the content, and shows a toast for the first one that
     * S.isNull reports. In this class, tvType only gets text from the kind popup.
     */
    private boolean checkInput() {
        boolean valid = false;
        if (S.isNull(tvRoom.getText().toString())) {
            MessageUtils.showShortToast(this, getString(R.string.please_select_room));
        } else if (S.isNull(tvType.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_select_type));
        } else if (S.isNull(etRepairContent.getText() + "")) {
            MessageUtils.showShortToast(this, getString(R.string.please_enter_content));
        } else
            valid = true;
        return valid;
    }
}
