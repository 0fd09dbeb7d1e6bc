package com.zalvafen.smartcity.activity.common.trans;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.trans.TransBuffers;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Live picture of one road camera: "devicesData" is its name and "index" its place in the device
 * list that DeviceLoginRunnable kept in TransBuffers, where the entry after the name is the
 * camera's stream address.
 */
public class TransVideoPlayActivity extends ParentTitleActivity {
    Context context;
    AnimationDrawable loadingView;
    TextView statusText;
    View fullScreenButton;
    View screenshotButton;
    String screenshotPath;
    boolean fullScreenRequested = false;
    private VideoView videoView;
    private View titleBar;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_video_play);
        context = this;
        String name = getIntent().getStringExtra("devicesData");
        // device names read "区域Y路口"; the part after the first "Y" is the crossing
        if (name != null && name.contains("Y")) {
            name = name.split("Y", -1)[1];
        }
        ((TextView) findViewById(R.id.trans_video_play_tv_title)).setText(name);
        titleBar = findViewById(R.id.trans_video_play_title_bar);
        statusText = (TextView) findViewById(R.id.trans_video_play_tv_status);
        fullScreenButton = findViewById(R.id.trans_video_play_tv_full);
        screenshotButton = findViewById(R.id.trans_video_play_tv_shot);
        videoView = (VideoView) findViewById(R.id.trans_video_play_video);
        loadingView = (AnimationDrawable) ((ImageView) findViewById(R.id.trans_video_play_iv_loading)).getDrawable();
        VideoPlayerControlClickListener listener = new VideoPlayerControlClickListener(this);
        findViewById(R.id.trans_video_play_iv_back).setOnClickListener(listener);
        fullScreenButton.setOnClickListener(listener);
        screenshotButton.setOnClickListener(listener);
        fullScreenButton.setEnabled(false);
        screenshotButton.setEnabled(false);
        handler = new VideoPlayHandler(this);
        loadingView.start();
        handler.post(new VideoPlayRunnable(this));
    }

    void startPlay() {
        int index = getIntent().getIntExtra("index", -1);
        String[] devices = TransBuffers.stringCache;
        if (devices == null || index < 0 || index * 2 + 1 >= devices.length) {
            handler.sendEmptyMessage(1);
            return;
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                handler.sendEmptyMessage(0);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.sendEmptyMessage(1);
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(devices[index * 2 + 1]));
        videoView.start();
    }

    void onPlayFailed() {
        videoView.stopPlayback();
        videoView.setVisibility(View.INVISIBLE);
    }

    void resetControls() {
        findViewById(R.id.trans_video_play_iv_loading).setVisibility(View.GONE);
    }

    void enterFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * The back button first leaves full screen, then closes the player.
     */
    void exitPlayer() {
        if (fullScreenRequested) {
            fullScreenRequested = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleBar.setVisibility(View.VISIBLE);
            return;
        }
        videoView.stopPlayback();
        finish();
        overridePendingTransition(0, R.anim.push_right_out);
    }

    /**
     * Saves what the player shows as a PNG in the app's storage and keeps its path in
     * screenshotPath.
     */
    boolean saveScreenshot() throws IOException {
        View view = findViewById(R.id.trans_video_play_video);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(StorageUtils.getStorageDirectory(context, "screenshot"), System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            screenshotPath = file.getPath();
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
