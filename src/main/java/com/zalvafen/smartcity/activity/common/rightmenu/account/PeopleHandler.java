package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;

/**
 * 0: 驾驶证已查到，保存；1: 查不到；2: 已保存到服务端，返回；3: 保存失败
 */
class PeopleHandler extends Handler {

	final AccountTransAddPeopleActivity activity;

	PeopleHandler(AccountTransAddPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.save();
			break;
		case 1:
			Toast.makeText(activity, "未查询到该驾驶证，请核对信息", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			activity.setResult(AccountTransAddPeopleActivity.RESULT_OK, activity.getIntent());
			activity.finish();
			activity.overridePendingTransition(0, R.anim.scroll_out_right);
			break;
		case 3:
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
