/*
 * Shows one image full screen on black, scaled to fit, and closes on a tap. The image is taken
 * from the imageList extra at the index given by the position extra, which defaults to 0.
 */
package com.privaria.android.property.tzstaff.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norrolio.arad.Arad;

import java.util.List;

/**
 * 查看大图：显示 imageList 中第 position 张图片，点击关闭
 */
public class ImageZoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);
        List<String> imageList = (List<String>) getIntent().getSerializableExtra("imageList");
        int position = getIntent().getIntExtra("position", 0);
        // If the list is missing or the position is at or past its end, the view stays empty and
        // nothing is loaded.
        if (imageList != null && position < imageList.size()) {
            Arad.imageLoader.load(imageList.get(position)).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
