package com.zalvafen.smartcity.activity.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Handles back for TransMainActivity, but only when the inherited isRepeatedTap() returns false.
 * If the activity came from another app and returnTarget is set, it tries to start that target and
 * then finishes. Otherwise it finishes, first starting MainActivity when
 * SmartCityApplication.activeFlag is false. The slide-out animation is applied on every path.
 */
class TransBackListener extends StatusClickListener {

	TransBackListener(TransMainActivity activity) {
		super();
		this.activity = activity;
	}

	final TransMainActivity activity;

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			if (activity.fromOtherApp && !TextUtils.isEmpty(activity.returnTarget)) {
				try {
					// returnTarget is split on ';' into package and class, e.g. "a.b;a.b.C" gives
					// package a.b and class a.b.C; with no ';' the [1] index throws and the catch
					// skips the launch.
					ComponentName cBack = new ComponentName(
							activity.returnTarget.split(";")[0], activity.returnTarget
									.split(";")[1]);
					Intent bIntent = new Intent();
					bIntent.putExtra("from", "smartcity");
					bIntent.setComponent(cBack);
					// The target is started only when its ActivityInfo marks it exported; an
					// unknown component makes getActivityInfo throw, and after the catch the
					// activity still finishes.
					if (activity.getPackageManager().getActivityInfo(cBack, 0).exported) {
						activity.startActivity(bIntent);
					}
				} catch (Exception e) {
				}
				((Activity) activity.context).finish();
			} else {
				// When activeFlag is false, MainActivity is started before finishing.
				if (SmartCityApplication.activeFlag) {
					((Activity) activity.context).finish();
				} else {
					Intent intent = new Intent(activity.context, MainActivity.class);
					activity.startActivity(intent);
					((Activity) activity.context).finish();
				}
			}
			activity.overridePendingTransition(0, R.anim.anim_slide_left_out);
		}
	}

}
