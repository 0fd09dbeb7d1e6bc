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

		case R.id.right_menu_etc_back: {
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_out_to_right);
			break;
		}

		case R.id.right_menu_etc_get_verification: {
			activity.fetchCaptcha();
			break;
		}

		case R.id.right_menu_etc_upload_bill: {
			InputMethodManager inputMM = (InputMethodManager) activity
					.getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputMM.hideSoftInputFromWindow(
					activity.captchaInput.getWindowToken(), 0);
			activity.captchaText = activity.captchaInput.getText().toString()
					.trim();

			activity.ownerName = activity.nameInput.getText().toString().trim();
			activity.plateNumber = activity.plateInput.getText().toString()
					.trim();

			LogUtil.log(
					"LifePayEtcAddOrQueryActivity",
					new StringBuilder(String.valueOf(activity.captchaText))
							.append(",").append(activity.cardNumber)
							.append(",").append(activity.ownerName)
							.append(",").append(activity.plateNumber)
							.append(",").append(activity.colorCode).toString());

			if (TextUtils.isEmpty(activity.captchaText)
					|| TextUtils.isEmpty(activity.cardNumber)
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
