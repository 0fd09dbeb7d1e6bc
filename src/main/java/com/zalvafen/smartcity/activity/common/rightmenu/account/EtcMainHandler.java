package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;

/**
 * 0: ETC列表已变化，刷新
 */
class EtcMainHandler extends Handler {

	final AccountEtcMainActivity activity;

	EtcMainHandler(AccountEtcMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.etcAdapter.notifyDataSetChanged();
		activity.updateVisibility(true, activity.etcList);
	}
}
