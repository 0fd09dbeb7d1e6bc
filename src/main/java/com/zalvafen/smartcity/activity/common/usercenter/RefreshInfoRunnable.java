package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.HashMap;

class RefreshInfoRunnable implements Runnable 			//提交生日修改并返回结果
{
	final UserCenterDetailInfoActivity activity;

	RefreshInfoRunnable(UserCenterDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			int userId = UserSession.getInstance().getUserId();
			HashMap<String, Object> result = UserApi.getInstance().updateUserProfile(String.valueOf(userId), null, null, null, -1, activity.pendingValue);
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			msg.obj = result;
			activity.handler.sendMessage(msg);
		} catch (Exception ex) {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
