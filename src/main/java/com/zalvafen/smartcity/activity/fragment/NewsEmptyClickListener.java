/*
 * Click listener for NewsMainActivity whose onClick has an empty body, so clicks on its view do
 * nothing.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class NewsEmptyClickListener extends StatusClickListener {
	final NewsMainActivity activity;

	NewsEmptyClickListener(NewsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
