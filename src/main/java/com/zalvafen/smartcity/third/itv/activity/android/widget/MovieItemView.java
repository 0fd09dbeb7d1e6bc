package com.zalvafen.smartcity.third.itv.activity.android.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.itv.activity.MovieDetailActivity;
import com.zalvafen.smartcity.third.itv.domain.MovieInfo;

/**
 * 影片列表中的一行：海报、片名和简介，点击打开影片详情。
 */
public class MovieItemView extends LinearLayout implements View.OnClickListener {
	private final Activity activity;
	private final MovieInfo movie;

	public MovieItemView(Activity activity, MovieInfo movie) {
		super(activity);
		this.activity = activity;
		this.movie = movie;
		inflate(activity, R.layout.itv_movie_item, this);
		((TextView) findViewById(R.id.itv_movie_name)).setText(movie.name);
		((TextView) findViewById(R.id.itv_movie_summary)).setText(movie.summary);
		SmartCityApplication.imageLoader.displayImage(movie.thumb, (ImageView) findViewById(R.id.itv_movie_thumb));
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MovieDetailActivity.class).putExtra("detail", movie.id));
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
