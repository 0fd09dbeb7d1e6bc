package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 编辑状态下切换条目的选中
 */
class EtcQueryClickListener extends StatusClickListener {

	final AccountEtcMainActivity activity;

	EtcQueryClickListener(AccountEtcMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		MenuItem2 item = (MenuItem2) activity.etcList.get(Integer.parseInt(v.getTag().toString()));
		item.enabled = !item.enabled;
		activity.etcAdapter.notifyDataSetChanged();
	}
}
