/*
 * Ignores a tap that StatusClickListener.isRepeatedTap reports as repeated and otherwise calls
 * submit on AccountTransAddCarActivity.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class TransAddCarClickListener extends StatusClickListener {

	final AccountTransAddCarActivity activity;

	TransAddCarClickListener(AccountTransAddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap())
			return;

		activity.submit();
	}

}
