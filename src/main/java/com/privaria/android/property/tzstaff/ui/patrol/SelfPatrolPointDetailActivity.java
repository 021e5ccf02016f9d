/*
 * Shows one self-patrol record passed in through intent extras: the address, the formatted time,
 * the message and up to three photos. onCreate sets the layout, binds the views and then calls
 * initView, which fills the text and loads each photo into its thumbnail at 100 by 100 with a
 * centre crop. initView stores the photo paths in topImgUrl. onClick reads that list when a
 * thumbnail is tapped and opens TestanroidpicActivity with the chosen image and the thumbnail's
 * place and size on screen. The toolbar's left button goes back.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.Log;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.ui.CustomActivity.TestanroidpicActivity;
import com.privaria.android.property.tzstaff.util.D;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelfPatrolPointDetailActivity extends AppToolBarActivity {

    @InjectView(R.id.iv01_self_point)
    ImageView iv01SelfPoint;
    @InjectView(R.id.iv02_self_point)
    ImageView iv02SelfPoint;
    @InjectView(R.id.iv03_self_point)
    ImageView iv03SelfPoint;
    @InjectView(R.id.layout_self_image)
    LinearLayout layoutSelfImage;
    @InjectView(R.id.tv_self_patrol_point)
    TextView tvSelfPatrolPoint;
    @InjectView(R.id.tv_self_patrol_time)
    TextView tvSelfPatrolTime;
    @InjectView(R.id.tv_self_patrol_message)
    TextView tvSelfPatrolMessage;
    /**
     * Photo paths in display order: entry i belongs to thumbnail i+1. Arrays.asList gives a
     * fixed-size list, so entries cannot be added to it later.
     */
    private List<String> topImgUrl;
    private List<ImageView> imgList;
    private ArrayList<String> targetsUrl2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_patrol_point_detail);
        // Binding has to follow setContentView because the views are looked up in the layout just
        // set. initView must run after both steps, since it writes to the bound fields.
        ButterKnife.inject(this);

        initView();

    }

    private void initView(){
        tvSelfPatrolPoint.setText(getIntent().getStringExtra("address"));
        // The "time" extra is read as a string stamp and formatted as year-month-day
        // hours:minutes:seconds.
        tvSelfPatrolTime.setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm:ss", getIntent().getStringExtra("time")));
        tvSelfPatrolMessage.setText(getIntent().getStringExtra("message"));

        topImgUrl = new ArrayList<>();
        imgList = new ArrayList<ImageView>();
        imgList.add(iv01SelfPoint);
        imgList.add(iv02SelfPoint);
        imgList.add(iv03SelfPoint);

        String urlStr = getIntent().getStringExtra("url");
        Log.d("str--------" + urlStr);
        // A comma-separated string gives at most three photos, shown in order; entries past the
        // third are ignored. An empty "url" gives no photo. A missing "url" extra makes split
        // throw.
        topImgUrl = urlStr.isEmpty() ? new ArrayList<String>() : Arrays.asList(urlStr.split(","));
        // A thumbnail is made visible only when its index has a photo. For example, "a.jpg,b.jpg"
        // gives two entries, so the first two thumbnails are shown and loaded, and the third is
        // left as the layout set it.
        if (topImgUrl.size() >= 1) {
            iv01SelfPoint
                    .setVisibility(View.VISIBLE);
            // A path starting with "http" (https included) is loaded by URL. Any other path is
            // loaded as a local file.
            if (topImgUrl.get(0).startsWith("http")) {
                Arad.imageLoader.load(topImgUrl.get(0)).resize(100, 100)
                        .placeholder(R.drawable.default_image).centerCrop()
                        .into(iv01SelfPoint);
            } else {
                Log.d("topImgUrl.get(0)---------------" + topImgUrl.get(0));
                Arad.imageLoader.load(new File(topImgUrl.get(0)))
                        .resize(100, 100).placeholder(R.drawable.default_image)
                        .centerCrop().into(iv01SelfPoint);
            }
        }

        if (topImgUrl.size() >= 2) {
            iv02SelfPoint
                    .setVisibility(View.VISIBLE);
            // The second photo follows the same URL-or-file choice as the first.
            if (topImgUrl.get(1).startsWith("http")) {
                Arad.imageLoader.load(topImgUrl.get(1)).resize(100, 100)
                        .placeholder(R.drawable.default_image).centerCrop()
                        .into(iv02SelfPoint);
            } else {
                File file = new File(topImgUrl.get(1));
                Log.d("topImgUrl.get(0)---------------" + topImgUrl.get(1));
                Arad.imageLoader.load(file)
                        .resize(100, 100).placeholder(R.drawable.default_image)
                        .centerCrop().into(iv02SelfPoint);
            }
        }
        if (topImgUrl.size() >= 3) {
            iv03SelfPoint
                    .setVisibility(View.VISIBLE);
            // The third photo follows the same rule, and any entries after it get no thumbnail.
            if (topImgUrl.get(2).startsWith("http")) {
                Arad.imageLoader.load(topImgUrl.get(2)).resize(100, 100)
                        .placeholder(R.drawable.default_image).centerCrop()
                        .into(iv03SelfPoint);
            } else {
                File file = new File(topImgUrl.get(2));
                Log.d("topImgUrl.get(0)---------------" + topImgUrl.get(2));
                Arad.imageLoader.load(file)
                        .resize(100, 100).placeholder(R.drawable.default_image)
                        .centerCrop().into(iv03SelfPoint);
            }
        }
        for (int i = 0; i < topImgUrl.size(); i++) {
            targetsUrl2.add(topImgUrl.get(i));
        }

    }



    @OnClick({R.id.iv01_self_point, R.id.iv02_self_point,
            R.id.iv03_self_point})
    public void onClick(View v) {
        Intent intent;
        // Each case checks that its own index exists in topImgUrl, not just that the list is
        // non-empty. When it doesn't, the no_picture toast is shown instead of opening the viewer.
        switch (v.getId()) {
            case R.id.iv01_self_point:
                intent = new Intent(this, TestanroidpicActivity.class);
                if (topImgUrl != null && topImgUrl.size() >= 1) {
                    intent.putExtra("imageurl", topImgUrl.get(0));
                    // The thumbnail's on-screen position and size go along with the picture.
                    int[] location = new int[2];
                    iv01SelfPoint.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);
                    intent.putExtra("width", iv01SelfPoint.getWidth());
                    intent.putExtra("height", iv01SelfPoint.getHeight());
                    startActivity(intent);
                    // Passing zero for both animations turns off the default window transition
                    // when the viewer opens.
                    overridePendingTransition(0, 0);
                } else {
                    MessageUtils.showShortToast(this,
                            getString(R.string.no_picture));
                }

                break;
            case R.id.iv02_self_point:
                intent = new Intent(this, TestanroidpicActivity.class);
                // The second thumbnail needs at least two photos. Its index is 1.
                if (topImgUrl != null && topImgUrl.size() >= 2) {
                    intent.putExtra("imageurl", topImgUrl.get(1));
                    int[] location = new int[2];
                    iv02SelfPoint.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);
                    intent.putExtra("width", iv02SelfPoint.getWidth());
                    intent.putExtra("height", iv02SelfPoint.getHeight());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    MessageUtils.showShortToast(this,
                            getString(R.string.no_picture));
                }

                break;
            case R.id.iv03_self_point:
                intent = new Intent(this, TestanroidpicActivity.class);
                // The third thumbnail needs at least three photos. Its index is 2.
                if (topImgUrl != null && topImgUrl.size() >= 3) {
                    intent.putExtra("imageurl", topImgUrl.get(2));
                    int[] location = new int[2];
                    iv03SelfPoint.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);
                    intent.putExtra("width", iv03SelfPoint.getWidth());
                    intent.putExtra("height", iv03SelfPoint.getHeight());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    MessageUtils.showShortToast(this,
                            getString(R.string.no_picture));
                }

                break;

            default:
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        // The toolbar title comes from the patrol_detail string resource.
        return getString(R.string.patrol_detail);
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The left button gets a back-arrow icon, and tapping it acts the same as the system back
        // action.
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
