/*
 * Runs off the UI thread and sends the full college profile with only the campus replaced by
 * newName; school, education and department are taken unchanged from UserSession. The outcome goes
 * to the activity's handler as what 0 with the Boolean, or as what 4 if anything throws.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 
 * 该类作用为：个人信息资料--编辑，修改校区线程
 * 
 */
class CampusSaveThread extends Thread {

	final UserCenterDetailInfoEditCampusActivity activity;
	private String newName;

	public CampusSaveThread(UserCenterDetailInfoEditCampusActivity activity,
			String newName) {
		this.activity = activity;
		this.newName = newName;
	}

	@Override
	public void run() {
		try {
			// 修改个人信息
			UserSession session = UserSession.getInstance();
			int uid = session.getUserId();
			// The argument order is uid, school, education, department, campus, so newName fills
			// the campus slot.
			Boolean result = UserApi.getInstance().editCollegeProfile(
					String.valueOf(uid), session.getSchool(),
					session.getEducation(), session.getDepart(), newName);
			// 发送消息通知UI线程
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			msg.obj = result;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
