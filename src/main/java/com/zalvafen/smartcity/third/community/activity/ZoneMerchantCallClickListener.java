/*
 * Places a phone call to the merchant's number on tap, after the repeated-tap check, or shows a
 * toast when there is no number.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ZoneMerchantCallClickListener extends StatusClickListener {
	final ZoneMerchantDetailActivity activity;

	ZoneMerchantCallClickListener(ZoneMerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(super.isRepeatedTap()) {
			return;
		}
		
		// The phone number is read from the phone field; null or blank shows the "no number"
		// toast.
		if (this.activity.phone != null
				&& this.activity.phone != "") {
			// The != "" test compares references, so an empty string that is not the same object
			// as the literal gets here and is caught by the length check.
			if (this.activity.phone.length() == 0) {
				Toast.makeText(activity.context, "号码不存在！", 1000)
						.show();
			} else {
				// ACTION_CALL dials at once through a tel: URI, which Android allows only with the
				// CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + this.activity.phone));
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity.context, "号码不存在！", 1000)
					.show();
		}
	}
}
