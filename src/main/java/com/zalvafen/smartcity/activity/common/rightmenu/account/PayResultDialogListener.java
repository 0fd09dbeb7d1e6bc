package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.DialogInterface;

class PayResultDialogListener implements DialogInterface.OnClickListener {

	final AccountUtilQueryResultActivity activity;

	PayResultDialogListener(AccountUtilQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
