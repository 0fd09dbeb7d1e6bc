/*
 * Forwards a tap to UserCenterActivity.onTaskClicked with the tapped view's tag parsed as an int,
 * ignoring repeated taps.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class TagClickListener extends StatusClickListener 		//个人中心页面的个人信息页面的信息
														//点击事件
{
	final UserCenterActivity activity;

	TagClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		// The tag's text must be an integer, for example "2" gives onTaskClicked(2). Other text
		// makes parseInt throw NumberFormatException, and a missing tag throws on toString.
		int idx = Integer.parseInt(v.getTag().toString());
		activity.onTaskClicked(idx);
	}

}
