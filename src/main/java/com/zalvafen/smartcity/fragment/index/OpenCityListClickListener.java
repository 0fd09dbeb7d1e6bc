/*
 * Opens the city list for a result with request code 0, which IndexFragment.onActivityResult
 * handles to switch cities, and plays a zoom transition; taps that isRepeatedTap reports as
 * repeated do nothing.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.IndexCityListActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class OpenCityListClickListener extends StatusClickListener {

	final IndexFragment owner;

	OpenCityListClickListener(IndexFragment _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, IndexCityListActivity.class);
			owner.startActivityForResult(intent, 0);
			owner.activity.overridePendingTransition(R.anim.zoom_enter,
					R.anim.zoom_exit);
		}
	}

}
