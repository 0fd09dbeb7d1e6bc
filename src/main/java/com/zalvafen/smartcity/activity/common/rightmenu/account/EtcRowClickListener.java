package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 点击条目：查缴该ETC
 */
class EtcRowClickListener extends StatusClickListener {

	final AccountEtcMainActivity activity;

	EtcRowClickListener(AccountEtcMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap() || !activity.editButton.getText().toString().equals("编辑")) {
			return;
		}
		Intent intent = new Intent(activity, AccountEtcAddOrQueryActivity.class);
		intent.putExtra("tag", "query");
		intent.putExtra("etcStruct", (java.io.Serializable) activity.etcList.get(Integer.parseInt(v.getTag().toString())));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
