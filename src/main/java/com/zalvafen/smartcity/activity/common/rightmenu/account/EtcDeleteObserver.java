package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.api.RequestCallback;
import com.zalvafen.smartcity.bean.rightmenu.KeyValuePair;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ETC缴费记录的回调，有记录时打开缴费历史
 */
class EtcDeleteObserver extends RequestCallback {

	final AccountEtcMainActivity activity;
	private final MenuItem2 struct;

	EtcDeleteObserver(AccountEtcMainActivity activity, MenuItem2 struct) {
		this.activity = activity;
		this.struct = struct;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			ArrayList list = new ArrayList();
			JSONArray data = json.getInt("retcode") == 1 ? json.getJSONArray("data") : new JSONArray();
			for (int i = 0; i < data.length(); i++) {
				KeyValuePair pair = new KeyValuePair();
				pair.setKey(data.getJSONObject(i).getString("pay_amount"));
				pair.setValue(data.getJSONObject(i).getString("created"));
				list.add(pair);
			}
			if (list.size() == 0) {
				Toast.makeText(activity, "无缴费记录", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(activity, AccountPayHistoryActivity.class);
			intent.putExtra("source_type", "3");
			intent.putExtra("list", list);
			intent.putExtra("etcStruct", struct);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} catch (Exception e) {
			Toast.makeText(activity, "缴费记录查询有误", Toast.LENGTH_SHORT).show();
		}
	}
}
