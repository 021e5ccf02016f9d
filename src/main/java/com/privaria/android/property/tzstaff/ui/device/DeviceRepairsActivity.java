/*
 * Lets staff report a repair for one device: the screen loads the device's details, attaches up to
 * three compressed photos from the gallery or camera, uploads them with Qiniu and then sends the
 * repair request. init reads the device id from the intent and starts the detail request through
 * DeviceDao. onRequestSuccess fills the text views on code 2 and closes the screen on code 6. A
 * tap on a slot sets flag, and onActivityResult puts the new photo there; a long press sets
 * imageFlag, and delImg removes that photo. mPhotoList holds the local paths in slot order. The
 * toolbar text runs check, then postPhoto, which calls releaseRepair once the upload count matches
 * the photo count.
 */
package com.privaria.android.property.tzstaff.ui.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AndroidUtil;
import com.norrolio.arad.utils.Log;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.DeviceDao;
import com.privaria.android.property.tzstaff.entity.DeviceDetail;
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

public class DeviceRepairsActivity extends AppToolBarActivity {

    /**
     * Request codes that showDialog passes to startActivityForResult and that onActivityResult
     * switches on: 0 is a gallery pick and 1 is a camera capture.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * These fields are filled by ButterKnife.inject in onCreate. They have package access rather
     * than private because the injector in this package assigns them directly.
     */
    @InjectView(R.id.device_name)
    TextView device_name;
    @InjectView(R.id.device_locate)
    TextView device_locate;
    @InjectView(R.id.device_time)
    TextView device_time;
    @InjectView(R.id.device_cycle)
    TextView device_cycle;
    @InjectView(R.id.device_man)
    TextView device_man;
    @InjectView(R.id.device_provider)
    TextView device_provider;
    @InjectView(R.id.device_tel)
    TextView device_tel;
    @InjectView(R.id.tel_btn)
    ImageView tel_btn;
    @InjectView(R.id.device_info)
    TextView device_info;
    @InjectView(R.id.et_repair_content)
    EditText et_repair_content;
    @InjectView(R.id.iv01_my_repairs_add)
    ImageView iv01MyRepairsAdd;
    @InjectView(R.id.iv02_my_repairs_add)
    ImageView iv02MyRepairsAdd;
    @InjectView(R.id.iv03_my_repairs_add)
    ImageView iv03MyRepairsAdd;

    /**
     * Local paths of the compressed photos, in slot order: index 0 is slot 1, and so on. Its size
     * decides which slot shows the add icon and which long presses may delete.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Public URLs of the uploaded photos, appended as each upload succeeds. postPhoto compares its
     * size with mPhotoList to know when every upload has finished.
     */
    private List<String> qnList = new ArrayList<>();
    private DeviceDetail deviceDetail;
    /**
     * Created in init with this activity. It is used for both the detail request and the repair
     * request, and it holds the loaded DeviceDetail.
     */
    private DeviceDao deviceDao;
    private String deviceId;
    /**
     * oldFile is the temp copy of the picked or captured image; newFile is its compressed version,
     * whose path goes into mPhotoList.
     */
    private File oldFile, newFile;
    /**
     * Dialog choices built in init. Index 0 is the local photo and index 1 is taking a photo,
     * matching the which values in showDialog.
     */
    private String[] items;
    /**
     * The slot (1 to 3) that the user last tapped in onClick. onActivityResult reads it to decide
     * where the new photo goes.
     */
    private int flag;
    /**
     * The name of the file the camera writes in external storage. showDialog sets it and
     * onActivityResult reads it back.
     */
    private String filename;
    /**
     * The three slot views in order, so slot number n maps to listImg.get(n - 1).
     */
    private List<ImageView> listImg;
    /**
     * The slot (1 to 3) chosen by long press for deletion, and -1 before any long press. The
     * delete dialog passes it to delImg.
     */
    private int imageFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the screen to portrait means rotation does not recreate the activity. A
        // recreated activity would lose mPhotoList, flag and filename, because none of them is
        // saved in a Bundle.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_device_repairs);
        // Injection must run after setContentView, since the views are looked up in that layout,
        // and before init, which uses the slot views.
        ButterKnife.inject(this);

        init();
    }

    private void init() {
        // The device id comes from the caller's "id" extra. It may be null, and check rejects a
        // null id before anything is submitted.
        deviceId = getIntent().getStringExtra("id");

        deviceDao = new DeviceDao(this);
        showProgress(true);
        // The result comes back through onRequestSuccess with code 2. The progress indicator shown
        // just before this call stays on until then.
        deviceDao.requestDeviceDetail(deviceId);

        String local_photo = getString(R.string.local_photo);
        String take_photo = getString(R.string.take_photo);
        // The order of this array matters: the switch in showDialog treats index 0 as the gallery
        // and index 1 as the camera.
        items = new String[]{local_photo, take_photo};

        listImg = new ArrayList<ImageView>();
        listImg.add(iv01MyRepairsAdd);
        listImg.add(iv02MyRepairsAdd);
        listImg.add(iv03MyRepairsAdd);

        // A long press offers deletion only if that slot holds a photo, meaning mPhotoList has at
        // least as many entries as the slot number. For example, with two photos, slots 1 and 2
        // respond and slot 3 does nothing. Returning true consumes the press, so no click follows
        // it.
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
        // Any successful request hides the progress indicator, and the request number then selects
        // what to do.
        super.onRequestSuccess(requestCode);

        showProgress(false);

        // 2: device detail loaded
        if (2 == requestCode) {
            // The DAO keeps the parsed result, and it is read only here, after request 2 succeeds,
            // so deviceDetail stays null until then.
            deviceDetail = deviceDao.getDeviceDetail();

            device_name.setText(S.getStr(deviceDetail.getName()));
            device_locate.setText(S.getStr(deviceDetail.getLocation()));
            device_time.setText(S.getStr(deviceDetail.getPurchaseTime()));
            device_cycle.setText(deviceDetail.getDayNum() + "天");
            device_man.setText(S.getStr(deviceDetail.getManagerName()));
            device_provider.setText(S.getStr(deviceDetail.getFactoryName()));
            device_tel.setText(S.getStr(deviceDetail.getFactoryTelephone()));
            device_info.setText(S.getStr(deviceDetail.getIntroduction()));

            // This listener is attached only after the details arrive, so the phone icon does
            // nothing before that. It dials only when S.isNull reports a non-empty number, and
            // otherwise shows a toast.
            tel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!S.isNull(deviceDetail.getFactoryTelephone())){
                        AndroidUtil.dial(DeviceRepairsActivity.this, deviceDetail.getFactoryTelephone());
                    } else {
                        MessageUtils.showShortToast(DeviceRepairsActivity.this, "未获得电话号码");
                    }
                }
            });
        }

        // 6: repair request submitted
        if (6 == requestCode) {
            // Code 6 answers the repair request sent by releaseRepair. After the toast, finish
            // closes the screen.
            MessageUtils.showShortToast(this, "发起报修成功");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches copy the image to a temp file, compress it, store its path at index flag -
        // 1 of mPhotoList, show it in listImg.get(flag - 1) and call setImage. A read failure
        // shows a toast and returns before super.onActivityResult runs. Any other exception is
        // caught and only printed. Other request codes go straight to super.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                try {
                    // The gallery branch checks only that data is present, while the camera branch
                    // checks resultCode.
                    if (data != null) {
                        try {
                            oldFile = FileUtil.getTempFile(this, data.getData());
                        } catch (IOException e) {
                            MessageUtils.showShortToast(this, "Failed to read picture data!");
                            e.printStackTrace();
                            return;
                        }
                        // Any exception from compressing is caught by the outer catch.
                        newFile = CompressHelper.getDefault(this).compressToFile(oldFile);
                        // A slot appends when it is the next free index and replaces otherwise.
                        // For example, with one photo, choosing slot 2 adds at index 1 (size 1 to
                        // 2), while choosing slot 1 again replaces index 0. If neither condition
                        // holds, the get call below throws and the outer catch swallows the
                        // exception after the list is left unchanged.
                        if (flag == 1) {
                            if (mPhotoList.size() == 0) {
                                mPhotoList.add(0, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 1) {
                                mPhotoList.set(0, newFile.getAbsolutePath());
                            }
                            Arad.imageLoader.load("file:///" + mPhotoList.get(0)).resize(100, 100).
                                    placeholder(R.drawable.default_image).centerCrop().into(listImg.get(0));
                        } else if (flag == 2) {
                            if (mPhotoList.size() == 1) {
                                mPhotoList.add(1, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 2) {
                                mPhotoList.set(1, newFile.getAbsolutePath());
                            }
                            Arad.imageLoader.load("file:///" + mPhotoList.get(1)).resize(100, 100).
                                    placeholder(R.drawable.default_image).centerCrop().into(listImg.get(1));
                        } else if (flag == 3) {
                            if (mPhotoList.size() == 2) {
                                mPhotoList.add(2, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() == 3) {
                                mPhotoList.set(2, newFile.getAbsolutePath());
                            }
                            Arad.imageLoader.load("file:///" + mPhotoList.get(2)).resize(100, 100).
                                    placeholder(R.drawable.default_image).centerCrop().into(listImg.get(2));
                        }

                        Log.d("photoList ====" + mPhotoList);
                        setImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CAMERA_REQUEST_CODE:
                try {
                    // Camera success is judged by resultCode. The photo is read back from the file
                    // named by filename in external storage, where showDialog asked the camera to
                    // write it.
                    if (resultCode == RESULT_OK) {
                        try {
                            oldFile = FileUtil.getTempFile(this, Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory() + "/" + filename)));
                        } catch (IOException e) {
                            MessageUtils.showShortToast(this, "Failed to read picture data!");
                            e.printStackTrace();
                            return;
                        }
                        // Compression sits inside the same outer try, so a failure here leaves
                        // mPhotoList and the slots unchanged and is only printed.
                        newFile = CompressHelper.getDefault(this).compressToFile(oldFile);
                        if (flag == 1) {
                            if (mPhotoList.size() == 0) {
                                mPhotoList.add(0, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 1) {
                                mPhotoList.set(0, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(0));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file).resize(100, 100).
                                    placeholder(R.drawable.default_image).centerCrop().into(listImg.get(0));
                        } else if (flag == 2) {
                            if (mPhotoList.size() == 1) {
                                mPhotoList.add(1, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() >= 2) {
                                mPhotoList.set(1, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(1));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file).resize(100, 100).
                                    placeholder(R.drawable.default_image).centerCrop().into(listImg.get(1));
                        } else if (flag == 3) {
                            if (mPhotoList.size() == 2) {
                                mPhotoList.add(2, newFile.getAbsolutePath());
                            } else if (mPhotoList.size() == 3) {
                                mPhotoList.set(2, newFile.getAbsolutePath());
                            }
                            File file = new File(mPhotoList.get(2));
                            Log.d("file =" + file);
                            Arad.imageLoader.load(file).resize(100, 100).
                                    placeholder(R.drawable.default_image).centerCrop().into(listImg.get(2));
                        }
                    }
                    // These calls run even when the capture was cancelled; setImage then just
                    // reapplies the visibility for the current count.
                    Log.d("photoList ====" + mPhotoList);
                    setImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reveals the slot after the last photo. One photo shows slot 2 as an add button and hides
     * slot 3; two photos show slot 3 as the add button. With zero or three photos nothing changes,
     * so a filled third slot keeps its image.
     */
    private void setImage(){
        if (mPhotoList.size() == 1) {
            iv02MyRepairsAdd.setVisibility(View.VISIBLE);
            iv02MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
            iv03MyRepairsAdd.setVisibility(View.INVISIBLE);
        } else if (mPhotoList.size() == 2) {
            iv03MyRepairsAdd.setVisibility(View.VISIBLE);
            iv03MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
        }
    }

    private void postPhoto() {

        // With no photos the upload is skipped and the request is sent at once. Otherwise each
        // path is uploaded under its own key, and submitting waits for the completion handlers.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            showProgress(true);
            // drop links left over from an earlier, unfinished attempt
            qnList.clear();
            // One UploadManager serves all the uploads. Each put uses a token from QiNiuConfig and
            // its own completion handler for that file.
            UploadManager uploadManager = new UploadManager();
            for (String info : mPhotoList) {
                File file = new File(info);

                // Key = "CXH" + date and time to the millisecond + a random UUID + ".jpg", so
                // photos of the same millisecond get different keys.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String key = "CXH" + dateFormat.format(new Date()) + UUID.randomUUID() + ".jpg";
                uploadManager.put(file, key,
                        QiNiuConfig.getToken(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                                Log.w(responseInfo.toString());
                                Log.w("responseInfo.isOK() =" + responseInfo.isOK());
                                if (responseInfo.isOK()) {
                                    // Each success appends a URL made of a fixed prefix plus the
                                    // key, in the order the handlers run. When the count reaches
                                    // the size of mPhotoList, as on the third of three successes,
                                    // the progress indicator is hidden and releaseRepair sends the
                                    // request. After a failure the count never matches, so nothing
                                    // is submitted until the user presses the toolbar text again.
                                    qnList.add("http://images.example/" + key);
                                    if (mPhotoList.size() == qnList.size()) {
                                        Log.w("11111111111111111");
                                        showProgress(false);
                                        releaseRepair();
                                    }
                                } else {
                                    showProgress(false);
                                    MessageUtils.showShortToast(DeviceRepairsActivity.this, getResources().getString(R.string.repair_fail));
                                }
                            }
                        }, null);
            }
        } else {
            releaseRepair();
        }
    }


    /**
     * Records the tapped slot in flag before opening the source dialog, so the result later lands
     * in that slot. Both the annotation and the injector's listeners route here.
     */
    @OnClick({R.id.iv01_my_repairs_add, R.id.iv02_my_repairs_add, R.id.iv03_my_repairs_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv01_my_repairs_add:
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
        }
    }

    private void releaseRepair() {
        // Community and staff ids come from the stored staff info; check has already rejected the
        // case where either is null.
        String communityId = AppHolder.getInstance().getStaffInfo().getCommunityId();
        String createStaffId = AppHolder.getInstance().getStaffInfo().getStaffId();
        // Each photo argument is its URL written twice with a comma between, and unused photo
        // arguments are empty strings. For example, uploads a and b give "a,a", "b,b" and "". With
        // no URLs all three are empty. The reply arrives in onRequestSuccess as code 6.
        if (qnList.size() > 0) {
            if (qnList.size() == 1) {
                deviceDao.requestDeviceReapir(deviceId, communityId, createStaffId, et_repair_content.getText().toString(),
                        qnList.get(0) + "," + qnList.get(0), "", "");
            } else if (qnList.size() == 2) {
                deviceDao.requestDeviceReapir(deviceId, communityId, createStaffId, et_repair_content.getText().toString(),
                        qnList.get(0) + "," + qnList.get(0), qnList.get(1) + "," + qnList.get(1), "");
            } else if (qnList.size() == 3) {
                deviceDao.requestDeviceReapir(deviceId, communityId, createStaffId, et_repair_content.getText().toString(),
                        qnList.get(0) + "," + qnList.get(0), qnList.get(1) + "," + qnList.get(1),
                        qnList.get(2) + "," + qnList.get(2));
            }
        } else {
            deviceDao.requestDeviceReapir(deviceId, communityId, createStaffId, et_repair_content.getText().toString(), "", "", "");
        }
    }

    //显示Dialog
    private void showDialog() {
        // Offers the gallery or the camera for the slot held in flag. The gallery intent picks any
        // image type from external media. The camera intent is given an output file in external
        // storage, so that onActivityResult can find the photo by filename.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.add_pictrue))
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                                break;
                            case 1:
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                // Camera file name has the same time part as the upload key but no
                                // UUID.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                                // Kept in a field rather than a local variable because
                                // onActivityResult needs the same name to read the capture; a
                                // later capture overwrites it.
                                filename = "CXH" + dateFormat.format(new Date()) + ".jpg";
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));

                                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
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

    //显示删除照片的对话框
    private void showDelDialog() {
        // Asks for confirmation before deleting the photo in slot imageFlag; confirming calls
        // delImg when at least one photo exists. Cancelling only dismisses the dialog, leaving
        // imageFlag set until the next long press overwrites it.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete_or_no))

                        // When the positive button is pressed
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        //删除图片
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

                        // When the negative button is pressed
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .show();
    }

    /**
     * Removes the photo at index imgFlg - 1 and redraws the slots from what remains, since later
     * photos shift down one index. For example, with three photos, deleting slot 1 leaves two:
     * slots 1 and 2 reload the remaining paths and slot 3 becomes the add button.
     */
    private void delImg(int imgFlg) {
        if (mPhotoList != null) {
            if (imgFlg == 1) {
                mPhotoList.remove(0);

                if (mPhotoList.size() == 0) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv01MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    iv02MyRepairsAdd.setVisibility(View.INVISIBLE);
                    iv03MyRepairsAdd.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 1) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(0)).resize(100, 100).
                            placeholder(R.drawable.default_image).centerCrop().into(iv01MyRepairsAdd);
                    iv02MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    iv03MyRepairsAdd.setVisibility(View.INVISIBLE);
                } else if (mPhotoList.size() == 2) {
                    iv01MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv02MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setVisibility(View.VISIBLE);
                    iv03MyRepairsAdd.setImageResource(R.drawable.green_add_img_icon);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(0)).resize(100, 100).
                            placeholder(R.drawable.default_image).centerCrop().into(iv01MyRepairsAdd);
                    Arad.imageLoader.load("file:///" + mPhotoList.get(1)).resize(100, 100).
                            placeholder(R.drawable.default_image).centerCrop().into(iv02MyRepairsAdd);
                }
            } else if (imgFlg == 2) {
                // Only slot 2 reloads here, because index 0 did not move. With one photo left,
                // slot 2 turns back into the add button and slot 3 is hidden.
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
                    Arad.imageLoader.load("file:///" + mPhotoList.get(1)).resize(100, 100).
                            placeholder(R.drawable.default_image).centerCrop().into(iv02MyRepairsAdd);
                }
            } else if (imgFlg == 3) {
                // Removing the third photo only turns slot 3 back into the add button; slots 1 and
                // 2 keep their images.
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

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {

        // The back arrow behaves like the system back key.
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
    public boolean setupToolBarRightText(TextView mRightText) {
        // Pressing this text is the only path that submits: it runs check and, if that passes,
        // postPhoto. Repeated presses start new uploads, because postPhoto clears qnList first.
        mRightText.setText(getString(R.string.complete));
        mRightText.setTextColor(getResources().getColor(R.color.text_white));
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check())
                    postPhoto();
            }
        });


        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.repair);
    }

    /**
     * Requires a device id, a community id and a staff id, plus a description that S.isNull
     * reports as non-empty. Each failure shows a toast and returns false, which stops the submit.
     * Photos are optional.
     */
    private boolean check() {
        boolean valid = true;
        if (deviceId == null || AppHolder.getInstance().getStaffInfo().getCommunityId() == null ||
                AppHolder.getInstance().getStaffInfo().getStaffId() == null) {
            MessageUtils.showShortToast(this, "未获取到报修信息");
            valid = false;
        } else if (S.isNull(et_repair_content.getText().toString())) {
            MessageUtils.showShortToast(this, "请输入报修详情");
            valid = false;
        }
        return valid;
    }
}
