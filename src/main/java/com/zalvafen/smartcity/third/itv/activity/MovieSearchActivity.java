package com.zalvafen.smartcity.third.itv.activity;

import android.view.View;
import android.widget.EditText;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.itv.task.MovieLoadTask;

import java.net.URLEncoder;

/**
 * 按片名关键字搜索影片。
 */
public class MovieSearchActivity extends MovieListActivity {

	@Override
	String getTitleText() {
		return getString(R.string.movie_search);
	}

	@Override
	void load() {
		findViewById(R.id.itv_search_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.itv_search_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.itv_search_button) {
			super.onClick(v);
			return;
		}
		String keyword = ((EditText) findViewById(R.id.itv_search_text)).getText().toString().trim();
		if (keyword.length() > 0) {
			new MovieLoadTask(this, "keyword=" + URLEncoder.encode(keyword)).execute();
		}
	}
}
