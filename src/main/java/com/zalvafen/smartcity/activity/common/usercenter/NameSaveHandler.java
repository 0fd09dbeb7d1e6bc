/*
 * Turns the name update reply into UI on the handler's thread. A what 0 message carries a map: a
 * null map or a status of 0 shows a failure toast. Any other status saves pendingValue as the
 * session nickname, sends event 20002 with the new name to SmartCityBackService, and finishes with
 * RESULT_OK. Any other what, such as 2 from the runnable's catch, also shows failure.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;

import java.util.HashMap;

/**
 * 
 * 该类作用为：个人信息资料--编辑，修改姓名Handler
 * 
 */
class NameSaveHandler extends Handler {
	final UserCenterDetailInfoEditNameActivity activity;

	NameSaveHandler(UserCenterDetailInfoEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			HashMap map = (HashMap) msg.obj;
			// status is parsed as an int, so it must be present and numeric; for example "1" leads
			// to success and "0" to failure.
			if (map == null) {
				Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
			} else if (Integer.parseInt(map.get("status").toString()) == 0) {
				// status=0
				Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
			} else {
				// The session is changed only on this branch, so a failed reply keeps the previous
				// nickname in UserSession.
				UserSession.getInstance().setNickname(activity.pendingValue);
				// 通知后台服务姓名已更改
				SmartCityBackService.sendEvent(activity.context,
						20002,activity.pendingValue);
				Toast.makeText(activity.context, "更新成功！", 1000).show();
				// The launching intent goes back with no added extras, so the new name is passed
				// on only through UserSession and the service event.
				Intent intent = activity.getIntent();
				activity.setResult(activity.RESULT_OK, intent);
				activity.finish();
				activity.overridePendingTransition(0, R.anim.anim_rigth_out);
			}
			break;
		default:
			Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
			break;
		}
		super.handleMessage(msg);
	}
}
