/*
 * Records a maintenance entry for one device. init asks DeviceDao for the device detail, and
 * onRequestSuccess then acts on the request code it receives: it fills the header fields, opens
 * the status popup, or closes the screen after submission. The user picks a status from a popup
 * and may take up to three camera photos; openCamera and onActivityResult pass each photo into
 * mPhotoList, whose order follows img_01 to img_03. On the toolbar text, checkInput gates
 * postPhoto, which uploads the photos and collects their URLs in qnList before releaseRecord sends
 * the record.
 */
package com.privaria.android.property.tzstaff.ui.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AndroidUtil;
import com.norrolio.arad.utils.Log;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ClassDao;
import com.privaria.android.property.tzstaff.dao.DeviceDao;
import com.privaria.android.property.tzstaff.entity.DeviceDetail;
import com.privaria.android.property.tzstaff.entity.Kind;
import com.privaria.android.property.tzstaff.qiniu.QiNiuConfig;
import com.privaria.android.property.tzstaff.ui.adapter.ListKindAdapter;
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
 * Implements OnClickListener itself, so the status field and the three photo slots share one
 * onClick and are told apart by which view was tapped.
 */
public class DeviceAddRecordActivity extends AppToolBarActivity implements View.OnClickListener{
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
    @InjectView(R.id.img_01)
    ImageView img_01;
    @InjectView(R.id.img_02)
    ImageView img_02;
    @InjectView(R.id.img_03)
    ImageView img_03;
    @InjectView(R.id.device_status_text)
    TextView device_status_text;
    @InjectView(R.id.device_content_text)
    TextView device_content_text;
    /**
     * Only "take photo" is offered; photos come solely from the camera intent in openCamera.
     */
    private String[] items = new String[]{"拍照"};
    /**
     * onActivityResult acts only on CAMERA_REQUEST_CODE; RESULT_REQUEST_CODE is matched there but
     * does nothing.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * oldFile holds the picture the camera wrote, and newFile holds its compressed copy, whose
     * path is the one stored in mPhotoList.
     */
    private File oldFile,newFile;
    /**
     * Set by openCamera and read back in onActivityResult, so a result always refers to the
     * capture launched most recently.
     */
    private String filename;
    /**
     * flag is the slot number, 1 to 3, that the user tapped before the camera opened;
     * onActivityResult uses it to choose which mPhotoList index to fill.
     */
    private int flag,delFlg = 0;
    private DeviceDao deviceDao;
    private DeviceDetail deviceDetail;
    /**
     * deviceId comes from the "id" intent extra. nowDeviceStatusId starts empty and is set only by
     * choosing an item in the status popup; checkInput blocks submission until that happens.
     */
    private String deviceId,nowDeviceStatusId = "";
    private String TITLE="设备养护";
    /**
     * Holds img_01, img_02 and img_03 in that order, so slot n maps to index n-1.
     */
    private List<ImageView> listImg;
    private ClassDao classDao;
    /**
     * Filled from classDao when the status list arrives; positions in the popup index into it.
     */
    private List<Kind> listKind;
    private ListKindAdapter listItemAdapter;
    private View mMenuView;
    /**
     * Local paths of the compressed photos, where index i belongs to slot i+1. Entries are only
     * appended at the next free index or replaced in place, and delImg moves later photos forward,
     * so there are no gaps.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Gets one URL for each successful upload, in the order the uploads finish; its size is
     * compared with mPhotoList to tell when all uploads are done.
     */
    private List<String> qnList = new ArrayList<>();
    /**
     * The slot, 1 to 3, that was long-pressed, so the delete dialog's confirm button knows what to
     * remove; -1 until the first long press.
     */
    private int imageFlag = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait stops rotation from recreating the activity, which would drop in-memory
        // state such as mPhotoList, flag and filename.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.device_add_record_activity);
        // Must come after setContentView, because injection looks up views in the inflated layout,
        // and before init, which uses those views.
        ButterKnife.inject(this);
        init();
    }

    private void init(){
        device_status_text.setOnClickListener(this);
        deviceId = getIntent().getStringExtra("id");
        deviceDao = new DeviceDao(this);
        // The spinner stays up until onRequestSuccess hides it when the detail arrives.
        showProgress(true);
        deviceDao.requestDeviceDetail(deviceId);
        img_01.setOnClickListener(this);
        img_02.setOnClickListener(this);
        img_03.setOnClickListener(this);
        listImg = new ArrayList<>();
        listImg.add(img_01);
        listImg.add(img_02);
        listImg.add(img_03);

        // Each long-press listener offers deletion only when its slot holds a photo: with two
        // photos, img_01 and img_02 open the dialog, but img_03 needs a size of 3 and does
        // nothing. Returning true consumes the press, so the normal click, which would open the
        // camera, does not fire as well.
        img_01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mPhotoList.size() >= 1){
                    imageFlag = 1;
                    showDelDialog();
                }
                return true;
            }
        });
        img_02.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mPhotoList.size() >= 2){
                    imageFlag = 2;
                    showDelDialog();
                }
                return true;
            }
        });
        img_03.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mPhotoList.size() >= 3){
                    imageFlag = 3;
                    showDelDialog();
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                try {
                    // A cancelled capture skips the slot update but still reaches setImage.
                    if (resultCode == RESULT_OK) {
                        try {
                            // Reads back the file the camera wrote under the name kept from
                            // openCamera, so filename must not change between launch and result.
                            oldFile = FileUtil.getTempFile(DeviceAddRecordActivity.this,Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + filename)));
                        } catch (IOException e) {
                            MessageUtils.showShortToast(DeviceAddRecordActivity.this, "Failed to read picture data!");
                            e.printStackTrace();
                            return;
                        }
                        // The outer catch absorbs any exception from here on.
                        newFile = CompressHelper.getDefault(DeviceAddRecordActivity.this).compressToFile(oldFile);
                        // Slot 1 adds at index 0 when the list is empty and replaces index 0
                        // otherwise; for example, retaking slot 1 with two photos keeps the count
                        // at 2.
                        if(flag == 1){
                            if(mPhotoList.size() == 0){ //还没有照片
                                mPhotoList.add(0,newFile.getAbsolutePath());
                            }else if(mPhotoList.size() >= 1){
                                mPhotoList.set(0,newFile.getAbsolutePath());
                            }
                            File file=new File(mPhotoList.get(0));
                            Log.d("file ="+file);
                            Arad.imageLoader.load(file)
                                    .resize(100,100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(0));
                        }
                        else if(flag == 2){
                            // Slot 2 appends only when exactly one photo exists. With an empty
                            // list nothing is added, the get(1) below throws, and the outer catch
                            // absorbs it, leaving the slot unchanged.
                            if(mPhotoList.size() == 1){
                                mPhotoList.add(1, newFile.getAbsolutePath());
                            }else if(mPhotoList.size() >= 2){
                                mPhotoList.set(1,newFile.getAbsolutePath());
                            }
                            File file=new File(mPhotoList.get(1));
                            Log.d("file ="+file);
                            Arad.imageLoader.load(file)
                                    .resize(100,100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(1));
                        }
                        else if(flag == 3){
                            // Slot 3 appends when there are exactly two photos and replaces index
                            // 2 when there are three.
                            if(mPhotoList.size() == 2){
                                mPhotoList.add(2,newFile.getAbsolutePath());
                            }else if(mPhotoList.size() == 3){
                                mPhotoList.set(2,newFile.getAbsolutePath());
                            }
                            File file=new File(mPhotoList.get(2));
                            Log.d("file ="+file);
                            Arad.imageLoader.load(file)
                                    .resize(100,100)
                                    .placeholder(R.drawable.default_image)
                                    .centerCrop()
                                    .into(listImg.get(2));
                        }

                    }
                    Log.d("photoList ===="+mPhotoList);
                    setImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_REQUEST_CODE:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the next empty slot with the add icon. One photo shows img_02 and hides img_03, and
     * two photos show img_03. With zero or three photos nothing changes.
     */
    private void setImage() {
        if(mPhotoList.size() == 1){
            img_02.setVisibility(View.VISIBLE);
            img_02.setImageResource(R.drawable.green_add_img_icon);
            img_03.setVisibility(View.INVISIBLE);

        }else if(mPhotoList.size() == 2){
            img_03.setVisibility(View.VISIBLE);
            img_03.setImageResource(R.drawable.green_add_img_icon);
        }
    }


    /**
     * Uploads each local photo under its own key and token. Completions arrive asynchronously, and
     * only the one that makes qnList as long as mPhotoList calls releaseRecord; with three photos,
     * the third success triggers it. A failed upload hides the progress and shows a toast, so
     * releaseRecord is not reached in that round. With no photos the record is sent straight away.
     */
    private void postPhoto(){
        if(mPhotoList != null && mPhotoList.size() > 0){
            showProgress(true);
            // Clearing first stops URLs from an earlier, partly failed attempt from counting
            // towards this round.
            qnList.clear();
            UploadManager uploadManager = new UploadManager();
            for(String info : mPhotoList){
            /*----------------------------七牛生成图片名start--------------------------*/
                File file = new File(info);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                // Key is the time plus a random UUID, so photos of the same millisecond get
                // different keys.
                String key = "CXH"+dateFormat.format(new Date())+ UUID.randomUUID() + ".jpg";
            /*----------------------------七牛生成图片名end--------------------------*/
                uploadManager.put(file, key, QiNiuConfig.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        Log.w(responseInfo.toString());
                        Log.w("responseInfo.isOK() ="+responseInfo.isOK());
                        if(responseInfo.isOK()){
                            // The stored URL is a fixed prefix plus the key s that the callback
                            // receives.
                            qnList.add("http://img.photohost.example/"+s);
                            if( mPhotoList.size() == qnList.size()){
                                Log.w("11111111111111111");
                                showProgress(false);
                                releaseRecord();
                            }
                        }else{
                            showProgress(false);
                            MessageUtils.showShortToast(DeviceAddRecordActivity.this,getResources().getString(R.string.repair_fail));
                        }
                    }
                }, null);
            }

        }else{
            releaseRecord();
        }
    }


    /**
     * Sends the chosen status id, the typed content, the device id and the current staff id, plus
     * three photo arguments, one for each slot. Each filled argument is a URL joined to itself
     * with a comma, and unused arguments are empty strings; for example, uploads u and v give
     * "u,u", "v,v" and "". The URLs follow the order in which uploads finished.
     */
    private void releaseRecord(){
        String stateKindId = nowDeviceStatusId;
        String content = device_content_text.getText().toString();
        String equipmentId = deviceId;
        String staffId = AppHolder.getInstance().getStaffInfo().getStaffId();
        if(qnList.size() >0){
            if(qnList.size() == 1){
                deviceDao.requestAddDeviceRecord(stateKindId,content,equipmentId,staffId,qnList.get(0)+","+qnList.get(0),"","");
            }
            else if(qnList.size() == 2){
                deviceDao.requestAddDeviceRecord(stateKindId,content,equipmentId,staffId,qnList.get(0)+","+qnList.get(0),qnList.get(1)+","+qnList.get(1),"");
            }
            else if(qnList.size() == 3){
                deviceDao.requestAddDeviceRecord(stateKindId,content,equipmentId,staffId,qnList.get(0)+","+qnList.get(0),qnList.get(1)+","+qnList.get(1),qnList.get(2)+","+qnList.get(2));
            }
        }else{
            deviceDao.requestAddDeviceRecord(stateKindId,content,equipmentId,staffId,"","","");
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if(2 == requestCode){
            // Code 2 fills the header from the loaded detail, passing the text values through
            // S.getStr, and shows the cycle as the day count followed by a suffix.
            deviceDetail = deviceDao.getDeviceDetail();
            device_name.setText(S.getStr(deviceDetail.getName()));
            device_locate.setText(S.getStr(deviceDetail.getLocation()));
            device_time.setText(S.getStr(deviceDetail.getPurchaseTime()));
            device_cycle.setText(deviceDetail.getDayNum()+"天");
            device_man.setText(S.getStr(deviceDetail.getManagerName()));
            device_provider.setText(S.getStr(deviceDetail.getFactoryName()));
            device_tel.setText(S.getStr(deviceDetail.getFactoryTelephone()));
            // The dial button gets its listener only here, so tapping it before the detail arrives
            // does nothing.
            tel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dials only when S.isNull reports a number; otherwise a toast is shown.
                    if(!S.isNull(deviceDetail.getFactoryTelephone())){
                        AndroidUtil.dial(DeviceAddRecordActivity.this,deviceDetail.getFactoryTelephone());
                    }
                    else{
                        MessageUtils.showShortToast(DeviceAddRecordActivity.this,"未获得电话号码");
                    }
                }
            });
        }
        if(999 == requestCode){
            // classDao is set at this point because onClick created it just before requesting this
            // data.
            listKind = classDao.getData();
            showStatusListPop();
        }
        if(4 == requestCode ){
            // Code 4 shows a toast and closes the screen.
            MessageUtils.showShortToast(DeviceAddRecordActivity.this,"提交成功");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if(view == device_status_text){
            classDao = new ClassDao(this);
            showProgress(true);
            classDao.requestData("DS");

        }
        if(view == img_01){
            // flag must be set before openCamera so that onActivityResult knows which slot the
            // photo fills.
            flag = 1;
            openCamera();
        }
        if(view == img_02){
            flag = 2;
            openCamera();
        }
        if(view == img_03){
            flag = 3;
            openCamera();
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
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("完成");
        mRightText.setTextColor(getResources().getColor(R.color.text_white));
        // Submits only after checkInput passes.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkInput()){
                    postPhoto();
                }
            }
        });
        return true;
    }

    /**
     * Checks the content first and then the status, showing a toast for the first missing item
     * only; with both empty, only the content message appears.
     */
    private boolean checkInput() {
        if (S.isNull(device_content_text.getText().toString())) {
            MessageUtils.showShortToast(DeviceAddRecordActivity.this, "内容不可为空");
        } else if (S.isNull(nowDeviceStatusId)) {
            MessageUtils.showShortToast(DeviceAddRecordActivity.this, "请选择设备状态");
        } else {
            return true;
        }
        return false;
    }



    /**
     * Asks the camera to write a full-size picture to a file in the root of external storage, and
     * keeps its name in filename for onActivityResult.
     */
    private void openCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Format is year, month, day, hour, minute, seconds and milliseconds, e.g.
        // 20240105 1430 07 123 gives "CXH20240105143007123.jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        filename = "CXH"+dateFormat.format(new Date())+ ".jpg";
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));
        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
    }

    /**
     * Confirm removes the photo in slot imageFlag when at least one photo exists; cancel only
     * closes the dialog.
     */
    private void showDelDialog(){
            new AlertDialog.Builder(DeviceAddRecordActivity.this)
                    .setTitle(getResources().getString(R.string.delete_or_no))
                    .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if(mPhotoList != null){
                                if(mPhotoList.size() >= 1){
                                    delImg(imageFlag);
                                }
                            }else{
                                img_01.setVisibility(View.VISIBLE);
                                img_01.setImageResource(R.drawable.green_add_img_icon);
                                img_02.setVisibility(View.INVISIBLE);
                                img_03.setVisibility(View.INVISIBLE);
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
     * Removes the photo at index imgFlg-1 and redraws the slots so the photos stay at the front,
     * followed by one add icon. For example, deleting slot 1 out of three moves the other two into
     * img_01 and img_02 and puts the add icon in img_03.
     */
    private void delImg(int imgFlg){
        if(mPhotoList != null){
            if(imgFlg == 1){
                mPhotoList.remove(0);
                if(mPhotoList.size() == 0){
                    img_01.setVisibility(View.VISIBLE);
                    img_01.setImageResource(R.drawable.green_add_img_icon);
                    img_02.setVisibility(View.INVISIBLE);
                    img_03.setVisibility(View.INVISIBLE);
                }else if(mPhotoList.size() == 1){
                    img_01.setVisibility(View.VISIBLE);
                    // Paths are loaded here as file URIs, while onActivityResult passes a File.
                    Arad.imageLoader.load("file:///" + mPhotoList.get(0))
                            .resize(100,100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_01);
                    img_02.setVisibility(View.VISIBLE);
                    img_02.setImageResource(R.drawable.green_add_img_icon);
                    img_03.setVisibility(View.INVISIBLE);
                }else if(mPhotoList.size() == 2){
                    img_01.setVisibility(View.VISIBLE);
                    img_02.setVisibility(View.VISIBLE);
                    img_03.setVisibility(View.VISIBLE);
                    img_03.setImageResource(R.drawable.green_add_img_icon);
                    Arad.imageLoader.load("file:///" +mPhotoList.get(0))
                            .resize(100,100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_01);
                    Arad.imageLoader.load("file:///" +mPhotoList.get(1))
                            .resize(100,100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_02);
                }
            }
            else if(imgFlg == 2){
                // Deleting slot 2 with two photos leaves one, so img_01 keeps its image and img_02
                // shows the add icon. With three photos, the old third photo moves into img_02.
                mPhotoList.remove(1);
                if(mPhotoList.size() == 1){
                    img_01.setVisibility(View.VISIBLE);
                    img_02.setVisibility(View.VISIBLE);
                    img_02.setImageResource(R.drawable.green_add_img_icon);
                    img_03.setVisibility(View.INVISIBLE);
                }else if(mPhotoList.size() == 2){
                    img_01.setVisibility(View.VISIBLE);
                    img_02.setVisibility(View.VISIBLE);
                    img_03.setVisibility(View.VISIBLE);
                    img_03.setImageResource(R.drawable.green_add_img_icon);
                    Arad.imageLoader.load("file:///" +mPhotoList.get(1))
                            .resize(100,100)
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(img_02);
                }
            }
            else if(imgFlg == 3){
                // Slot 3 can only be deleted when there are three photos, which leaves two, so
                // only img_03 changes back to the add icon.
                mPhotoList.remove(2);
                if(mPhotoList.size() == 2){
                    img_01.setVisibility(View.VISIBLE);
                    img_02.setVisibility(View.VISIBLE);
                    img_03.setVisibility(View.VISIBLE);
                    img_03.setImageResource(R.drawable.green_add_img_icon);
                }
            }
        }
    }

    /**
     * Shows listKind in a dropdown under the status field, as wide as that field. Choosing an item
     * stores its id in nowDeviceStatusId, shows its name, and closes the popup.
     */
    private void showStatusListPop(){
        //用来设置选项的样式
        listItemAdapter = new ListKindAdapter(DeviceAddRecordActivity.this);
        //设置数据源
        listItemAdapter.setList(listKind);
        //get到弹出框布局
        mMenuView = LayoutInflater.from(this).inflate(R.layout.choose_list_pop, null);
        //得到选项listView，准备设置点击事件
        ListView listView = (ListView) mMenuView.findViewById(R.id.listView);
        //设置适配器
        listView.setAdapter(listItemAdapter);
        //设置pop
        final PopupWindow pop = new PopupWindow();
        //设置布局
        pop.setContentView(mMenuView);
        //设置宽度等于状态选择框的宽度
        pop.setWidth(device_status_text.getWidth());
        //设置高度自适应填充
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置点击这个pop以外的地方，pop消失
        pop.setFocusable(true);
        //设置背景,点击弹出框以外的地方，框会消失
        // A background drawable is set so that touches outside the popup close it.
        pop.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mMenuView.setFocusable(true);
        mMenuView.setFocusableInTouchMode(true);

        pop.setFocusable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes listKind, the same list given to this popup's adapter; a
                // new request replaces listKind and builds a new popup.
                nowDeviceStatusId = listKind.get(position).getId();
                device_status_text.setText(listKind.get(position).getKindName());
                pop.dismiss();
            }
        });
        int[] location = new int[2];
        device_status_text.getLocationOnScreen(location);
        // The width read above is the field's laid-out width, which is set by now because the
        // field was tapped to get here.
        pop.showAsDropDown(device_status_text);
    }


}
