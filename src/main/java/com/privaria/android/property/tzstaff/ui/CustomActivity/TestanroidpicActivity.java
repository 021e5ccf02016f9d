/*
 * Full-screen image viewer: it takes the "imageurl" extra, loads it through Arad's image loader
 * with a placeholder, and closes on tap without an exit animation.
 */
package com.privaria.android.property.tzstaff.ui.CustomActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.R;

import java.io.File;

/**
 * 查看大图：显示 imageurl 的图片，点击关闭
 */
public class TestanroidpicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain iv_big_pic, the view the picture is loaded into.
        setContentView(R.layout.activity_testanroidpic);
        ImageView imageView = (ImageView) findViewById(R.id.iv_big_pic);
        // 不是 http 地址的是本地图片路径，按文件读取
        String url = getIntent().getStringExtra("imageurl");
        (url.startsWith("http") ? Arad.imageLoader.load(url) : Arad.imageLoader.load(new File(url)))
                .placeholder(R.drawable.default_image)
                .into(imageView);
        // The whole picture serves as the close control.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0, 0 suppresses the default closing transition, so the viewer disappears
                // at once.
                overridePendingTransition(0, 0);
            }
        });
    }
}
