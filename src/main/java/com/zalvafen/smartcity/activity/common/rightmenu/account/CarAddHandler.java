package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;

import java.util.Map;

/**
 * 0: 车辆已查到，保存；1: 查不到；2: 已保存到服务端，返回；3: 保存失败
 */
class CarAddHandler extends Handler {

	final AccountTransAddCarActivity activity;

	CarAddHandler(AccountTransAddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Map record = (Map) msg.obj;
			activity.saveCar((String) record.get("reg_time"), (String) record.get("user_name"));
			break;
		case 1:
			Toast.makeText(activity, "未查询到该车辆，请核对信息", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			activity.setResult(AccountTransAddCarActivity.RESULT_OK, activity.getIntent());
			activity.finish();
			activity.overridePendingTransition(0, R.anim.scroll_out_right);
			break;
		case 3:
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
