package com.zalvafen.smartcity.third.itv.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvafen.smartcity.R;

/**
 * 播放 extra media_url 指向的视频，标题为 videoTitle。
 */
public class VideoPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itv_video_player);
		((TextView) findViewById(R.id.itv_title)).setText(getIntent().getStringExtra("videoTitle"));
		VideoView video = (VideoView) findViewById(R.id.itv_video);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("media_url")));
		video.start();
	}
}
