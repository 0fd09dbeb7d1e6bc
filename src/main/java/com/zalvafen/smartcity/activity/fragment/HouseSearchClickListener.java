/*
 * Opens HouseSearchActivity from HouseMainActivity with a push-up animation, using the
 * repeated-tap check inherited from StatusClickListener.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.house.HouseSearchActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class HouseSearchClickListener extends StatusClickListener {
	final HouseMainActivity activity;

	HouseSearchClickListener(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Opens search only when isRepeatedTap() returns false. Otherwise the click does nothing.
		if (!super.isRepeatedTap()) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HouseSearchActivity.class);
			this.activity.startActivity(intent);
			// Follows startActivity directly so these animations apply to that launch.
			this.activity.overridePendingTransition(R.anim.push_up_in,
					R.anim.out_to_left);
		}
	}
}
