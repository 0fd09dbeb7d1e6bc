package com.zalvafen.smartcity.third.itv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.itv.callback.MovieLoadCallback;
import com.zalvafen.smartcity.third.itv.domain.MovieInfo;
import com.zalvafen.smartcity.third.itv.task.MovieLoadTask;

import java.util.List;

/**
 * 影片详情（extra detail 为影片 id），播放按钮打开 VideoPlayerActivity。
 */
public class MovieDetailActivity extends Activity implements MovieLoadCallback, View.OnClickListener {
	private MovieInfo movie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itv_movie_detail);
		findViewById(R.id.itv_back).setOnClickListener(this);
		findViewById(R.id.itv_play).setOnClickListener(this);
		new MovieLoadTask(this, "id=" + getIntent().getIntExtra("detail", 0)).execute();
	}

	@Override
	public void onMoviesLoaded(List list, int code) {
		if (code != 0 || list.isEmpty()) {
			((TextView) findViewById(R.id.itv_title)).setText(code == 98 ? R.string.movie_network_error : R.string.movie_load_failed);
			return;
		}
		movie = (MovieInfo) list.get(0);
		((TextView) findViewById(R.id.itv_title)).setText(movie.name);
		((TextView) findViewById(R.id.itv_movie_info)).setText("导演：" + movie.director + "\n主演：" + movie.actors);
		((TextView) findViewById(R.id.itv_movie_summary)).setText(movie.summary);
		SmartCityApplication.imageLoader.displayImage(movie.thumb, (ImageView) findViewById(R.id.itv_movie_thumb));
		findViewById(R.id.itv_play).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.itv_play) {
			startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("media_url", movie.url).putExtra("videoTitle", movie.name));
		} else {
			finish();
		}
	}
}
