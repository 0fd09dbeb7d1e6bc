package com.zalvafen.smartcity.activity.common.trans;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

/**
 * Shows one violation picture: the "picture" extra holds the image as Base64 text, as
 * TrafficApi.getViolationPicture returns it.
 */
public class TransSearchInfoPicActivity extends ParentTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_search_info_pic);
        findViewById(R.id.trans_pic_close).setOnClickListener(new TrafficPhotoCloseListener(this));
        byte[] data = Base64.decode(getIntent().getStringExtra("picture"), Base64.DEFAULT);
        ((ImageView) findViewById(R.id.trans_pic)).setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
