/*
 * Handles a tap on a post's approve control. If the session is logged in, it reads the post id
 * from the view's tag and runs SquareLoveTask with the adapter's showDeleteButton value and the
 * user id. Otherwise it opens the login screen.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.weibo.task.SquareLoveTask;

class ApproveClickListener implements View.OnClickListener {
	
	final CollegeWeiboListAdapter adapter;
	
	ApproveClickListener(CollegeWeiboListAdapter a) {
		adapter = a;
	}
	
	public void onClick(View v) {
		if (UserSession.getInstance().isLoggedIn()) {
			// The tag must hold the post id as a numeric string, or parseLong throws
			// NumberFormatException.
			long tid = Long.parseLong(v.getTag().toString());
			new SquareLoveTask(adapter.showDeleteButton, UserSession.getInstance().getUserId(), tid).execute();
		} else {
			Intent it = new Intent();
			it.setClass(adapter.context, UserCenterLoginZHHBActivity.class);
			adapter.context.startActivity(it);
		}
	}
}
