package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.LifePayCache;

import java.util.LinkedList;

/**
 * 添加：存入本地缓存并返回；查缴：打开查缴结果
 */
class QueryCallback extends Handler {

	final AccountEtcAddOrQueryActivity activity;

	QueryCallback(AccountEtcAddOrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (msg.what != 0) {
			Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.submitLabel.equals("添加")) {
			activity.etcStruct = new MenuItem2();
			activity.etcStruct.setUrl(activity.ownerName);
			activity.etcStruct.setIcon(activity.plateNumber);
			activity.etcStruct.setType(activity.colorCode);
			LinkedList cache = LifePayCache.getLifePayList("3", activity);
			if (activity.findByPlate(activity.plateNumber, cache) == null) {
				cache.add(activity.etcStruct);
				LifePayCache.saveLifePayList("3", activity, cache);
				activity.prefs.setUpdateFlag("etcRecord", true);
			}
			Intent intent = new Intent();
			intent.putExtra("addEtcStruct", activity.etcStruct);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, AccountEtcQueryResultActivity.class);
			intent.putExtra("etcQueryResultStruct", activity.detail);
			intent.putExtra("buss_code", activity.bankCode);
			intent.putExtra("bill_id", activity.orderNo);
			intent.putExtra("car_num", activity.plateNumber);
			activity.startActivityForResult(intent, 2000);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
