/*
 * Writes back the full college profile as UserSession currently holds it (school, education,
 * department and campus), off the UI thread. The Boolean result goes to the activity's handler as
 * what 3, and any exception as what 4.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 
 * 该类作用为：个人信息资料--编辑，其他信息保存线程
 * 
 */
class UserInfoSaveThread extends Thread {

	final UserCenterDetailInfoActivity activity;

	public UserInfoSaveThread(UserCenterDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 修改个人信息
			UserSession session = UserSession.getInstance();
			int uid = session.getUserId();
			// Argument order is uid, school, education, department, campus, matching the
			// single-field save threads.
			Boolean result = UserApi.getInstance().editCollegeProfile(
					String.valueOf(uid), session.getSchool(),
					session.getEducation(), session.getDepart(),
					session.getCampus());
			// 发送消息通知UI线程
			Message msg = activity.handler.obtainMessage();
			msg.what = 3;
			msg.obj = result;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
