/*
 * Runs off the main thread. It sends activity.requestCode as the fifth argument of
 * UserApi.updateUserProfile for the session's user id, with the other fields null. The returned
 * map is posted to the activity's handler as message 2, whose handler stores it as the gender. Any
 * exception posts an empty message 1 instead.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;

class FetchUserInfoTask implements Runnable 			//提交用户信息更改并返回结果
{
	final UserCenterDetailInfoActivity activity;
	
	FetchUserInfoTask(UserCenterDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			int userId = UserSession.getInstance().getUserId();
			HashMap<String, Object> result = UserApi.getInstance().updateUserProfile(String.valueOf(userId), null, null, null, activity.requestCode, null);
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			msg.obj = result;
			activity.handler.sendMessage(msg);
		} catch (Exception ex) {
			// A failure in any step, including the API call, ends up as message 1, which only
			// shows the failure toast.
			activity.handler.sendEmptyMessage(1);
		}
	}
	
}
