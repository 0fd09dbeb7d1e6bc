package com.zalvafen.smartcity.third.itv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.itv.activity.android.widget.MovieItemView;
import com.zalvafen.smartcity.third.itv.callback.MovieLoadCallback;
import com.zalvafen.smartcity.third.itv.domain.MovieInfo;
import com.zalvafen.smartcity.third.itv.task.MovieLoadTask;

import java.util.List;

/**
 * 一个分类（extra cid，标题 cname）的影片列表。
 */
public class MovieListActivity extends Activity implements MovieLoadCallback, View.OnClickListener {
	LinearLayout container;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itv_movie_list);
		container = (LinearLayout) findViewById(R.id.itv_movie_container);
		emptyText = (TextView) findViewById(R.id.itv_empty);
		findViewById(R.id.itv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.itv_title)).setText(getTitleText());
		load();
	}

	String getTitleText() {
		return getIntent().getStringExtra("cname");
	}

	void load() {
		new MovieLoadTask(this, getIntent().getIntExtra("cid", 1)).execute();
	}

	@Override
	public void onMoviesLoaded(List list, int code) {
		container.removeAllViews();
		if (code != 0 || list.isEmpty()) {
			emptyText.setText(code == 98 ? R.string.movie_network_error : code == 0 ? R.string.movie_empty : R.string.movie_load_failed);
			emptyText.setVisibility(View.VISIBLE);
			return;
		}
		emptyText.setVisibility(View.GONE);
		for (int i = 0; i < list.size(); i++) {
			container.addView(new MovieItemView(this, (MovieInfo) list.get(i)));
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
