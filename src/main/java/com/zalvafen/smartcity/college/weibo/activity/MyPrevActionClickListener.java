package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.weibo.task.RemoveSquareTask;

/**
 * 删除这条自己发的帖子
 */
class MyPrevActionClickListener implements View.OnClickListener {

	final CollegeWeiboMyPrevActivity activity;

	MyPrevActionClickListener(CollegeWeiboMyPrevActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionButton.setEnabled(false);
		new RemoveSquareTask(activity.callback, UserSession.getInstance().getUserId(),
				activity.weiboItem.id).execute();
	}
}
