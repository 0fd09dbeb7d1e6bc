/*
 * Handles taps on a PoiListFragment's empty layout by starting a new PoiListTask with the same
 * type and callback, then hiding the empty layout and showing the loading one.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.view.View;

import com.zalvafen.smartcity.college.guidemap.task.PoiListTask;

class ReloadClickListener implements View.OnClickListener {

	final PoiListFragment fragment;

	ReloadClickListener(PoiListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This ignores the loaded flag, so every tap starts another task.
		PoiListTask task = new PoiListTask(fragment.callback, fragment.type);
		task.execute();
		fragment.emptyLayout.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.VISIBLE);
	}
}
