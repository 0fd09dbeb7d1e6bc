package com.zalvafen.smartcity.third.itv.activity;

import com.zalvafen.smartcity.third.itv.task.MovieLoadTask;

/**
 * 影视专题：专题中的影片列表。
 */
public class MovieTopicActivity extends MovieListActivity {

	@Override
	String getTitleText() {
		return getString(com.zalvafen.smartcity.R.string.movie_topic);
	}

	@Override
	void load() {
		new MovieLoadTask(this, "topic=1").execute();
	}
}
