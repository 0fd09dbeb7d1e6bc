/*
 * Handles the password reset reply on the handler's thread, hiding the progress dialog in both the
 * 0 and 1 cases. For what 0, a status of 0 means success: it puts status 1, UserName and UserPass
 * into the launching intent, sets RESULT_OK and finishes. Any other status shows the server's
 * errmsg. What 1 comes from the runnable's catch and shows a generic failure; other codes are
 * ignored.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;

import java.util.Map;

/**
 * 该类作用为：重置密码--Handler
 */
class PasswordResetHandler extends Handler {
	final UserCenterEnterNewPwdActivity activity;

	PasswordResetHandler(UserCenterEnterNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Map map = (Map) msg.obj;
			// Here status 0 means success, the opposite of the email and name handlers, where 0
			// means failure; the map must also contain errmsg for the failure branch.
			if (Integer.parseInt(map.get("status").toString()) == 0) {
				// status=0
				Toast.makeText(activity.context, "重置密码成功，即将登录！", 1000).show();
				Intent intent = activity.getIntent();
				intent.putExtra("status", 1);//1代表重置成功
				// The caller receives the recipient and the new password as UserName and UserPass.
				intent.putExtra("UserName", this.activity.recipient);
				intent.putExtra("UserPass", this.activity.pendingValue);
				activity.setResult(activity.RESULT_OK, intent);
				((Activity) this.activity.context).finish();
				activity.overridePendingTransition(0, R.anim.anim_rigth_out);
			} else {
				String errmsg = map.get("errmsg").toString();
				Toast.makeText(activity.context, errmsg, 1000).show();
			}
			break;
		case 1:
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity.context, "重置密码失败，请稍后重试！", 1000).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
