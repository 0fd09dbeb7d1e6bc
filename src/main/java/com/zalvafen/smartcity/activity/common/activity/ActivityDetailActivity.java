package com.zalvafen.smartcity.activity.common.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Detail screen for one activity opened from the activity list, the home page or the user center,
 * which pass the id as "activity_id". It is the same screen as ActivityURIDetailActivity, which
 * reads the id from "id", and shares its ActivityDetail* helpers.
 */
public class ActivityDetailActivity extends ActivityURIDetailActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Intent intent = getIntent();
		intent.putExtra("id", intent.getIntExtra("activity_id", -1));
		super.onCreate(savedInstanceState);
	}
}
