package com.zalvafen.smartcity.activity.common.usercenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 个人中心Handler：6 剪切后的头像，7 头像上传结果，12 显示任务列表，13 刷新用户信息，15 任务消息。
 */
class UserCenterHandler extends Handler {
	final UserCenterActivity activity;

	UserCenterHandler(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
			activity.avatarView.setImageBitmap((Bitmap) msg.obj);
			// 上传剪切后的头像
			new Thread(activity.loadUserRunnable).start();
			break;
		case 7:
			Toast.makeText(activity.context, Boolean.TRUE.equals(msg.obj) ? "头像上传成功！" : "头像上传失败，请重试！", 1000).show();
			break;
		case 12:
			activity.renderTaskSections();
			break;
		case 13:
			activity.refreshUserInfo(true);
			break;
		case 15:
			Toast.makeText(activity.context, msg.arg1 == 0 ? "任务消息已发送" : "任务消息发送失败", 1000).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
