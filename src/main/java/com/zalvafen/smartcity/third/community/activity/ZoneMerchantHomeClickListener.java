/*
 * Leaves the merchant detail screen on tap, first starting MainActivity when
 * SmartCityApplication.activeFlag is false, then closing with the slide-right exit animation.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ZoneMerchantHomeClickListener extends StatusClickListener {
	final ZoneMerchantDetailActivity activity;

	ZoneMerchantHomeClickListener(ZoneMerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		
		// When SmartCityApplication.activeFlag is true, only this screen closes; otherwise MainActivity is
		// started first.
		if(SmartCityApplication.activeFlag){
			((Activity) activity.context).finish();
		} else {

			// activity.context serves both as the intent's context and as the Activity to finish,
			// so that field must hold an Activity.
			Intent intent = new Intent(activity.context, MainActivity.class);
			activity.startActivity(intent);
			((Activity) activity.context).finish();
		}
		
		// Runs on both branches, after finish, so the exit animation replaces the default
		// transition.
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}

}
