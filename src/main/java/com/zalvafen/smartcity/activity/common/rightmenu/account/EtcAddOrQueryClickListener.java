/*
 * Handles clicks on the screen of AccountEtcAddOrQueryActivity, reading and setting that
 * activity's fields directly. The return button finishes it with a slide-out animation,
 * text_vid_replace calls fetchCaptcha, and the query button collects the form and calls
 * startPayment.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

class EtcAddOrQueryClickListener extends StatusClickListener {

	final AccountEtcAddOrQueryActivity activity;

	EtcAddOrQueryClickListener(AccountEtcAddOrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.life_pay_query_etc_activity_return: {
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_out_to_right);
			break;
		}

		case R.id.text_vid_replace: {
			activity.fetchCaptcha();
			break;
		}

		case R.id.life_pay_query_etc_activity_query: {
			// The keyboard is hidden with the captcha field's window token before the values are
			// read.
			InputMethodManager inputMM = (InputMethodManager) activity
					.getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputMM.hideSoftInputFromWindow(
					activity.captchaInput.getWindowToken(), 0);
			// Only captcha, name and plate are read here; cardNo and colorCode must already hold
			// values set on the activity.
			activity.authCode = activity.captchaInput.getText().toString()
					.trim();

			activity.ownerName = activity.nameInput.getText().toString().trim();
			activity.plateNumber = activity.plateInput.getText().toString()
					.trim();

			LogUtil.log(
					"LifePayEtcAddOrQueryActivity",
					new StringBuilder(String.valueOf(activity.authCode))
							.append(",").append(activity.cardNo)
							.append(",").append(activity.ownerName)
							.append(",").append(activity.plateNumber)
							.append(",").append(activity.colorCode).toString());

			// TextUtils.isEmpty is true for null or length zero, so input of only spaces counts as
			// empty after trim and gives the toast instead of startPayment.
			if (TextUtils.isEmpty(activity.authCode)
					|| TextUtils.isEmpty(activity.cardNo)
					|| TextUtils.isEmpty(activity.ownerName)
					|| TextUtils.isEmpty(activity.plateNumber)
					|| TextUtils.isEmpty(activity.colorCode)) {

				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			} else {
				activity.startPayment();
			}
			break;
		}

		default:
			break;
		}

	}

}
