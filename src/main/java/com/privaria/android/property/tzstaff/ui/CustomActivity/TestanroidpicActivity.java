package com.privaria.android.property.tzstaff.ui.CustomActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.R;

/**
 * 查看大图：显示 imageurl 的图片，点击关闭
 */
public class TestanroidpicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testanroidpic);
        ImageView imageView = (ImageView) findViewById(R.id.iv_big_pic);
        Arad.imageLoader.load(getIntent().getStringExtra("imageurl"))
                .placeholder(R.drawable.default_image)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
