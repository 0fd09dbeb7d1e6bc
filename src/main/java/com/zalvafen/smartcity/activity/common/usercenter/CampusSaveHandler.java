/*
 * Runs on the handler's thread and turns the save thread's reply into UI. A what 0 message carries
 * a Boolean result; any other what, such as 4 from the thread's catch, shows a failure toast. On
 * success it copies pendingValue into UserSession and returns RESULT_OK.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 
 * 该类作用为：修改校区Handler
 * 
 */
class CampusSaveHandler extends Handler {
	final UserCenterDetailInfoEditCampusActivity activity;

	CampusSaveHandler(UserCenterDetailInfoEditCampusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// msg.obj must be a non-null Boolean from CampusSaveThread; false keeps the screen
			// open so the user can retry.
			if ((Boolean) msg.obj) {
				// pendingValue is read when the message arrives, after the network call, not when
				// the thread was started.
				UserSession.getInstance().setCampus(activity.pendingValue);
				Toast.makeText(activity.context, "更新成功！", 1000).show();
				Intent intent = activity.getIntent();
				activity.setResult(activity.RESULT_OK, intent);
				activity.finish();
				activity.overridePendingTransition(0, R.anim.anim_rigth_out);
			} else {
				Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
			}
			break;
		default:
			Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
			break;
		}
		super.handleMessage(msg);
	}
}
