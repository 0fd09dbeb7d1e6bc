package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.DialogInterface;

import com.payplugin.PayPluginAssist;

class PluginInstallConfirmListener implements DialogInterface.OnClickListener {

	final AccountUtilQueryResultActivity activity;

	PluginInstallConfirmListener(AccountUtilQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PayPluginAssist.installPlugin(activity);
		dialog.dismiss();
	}
}
