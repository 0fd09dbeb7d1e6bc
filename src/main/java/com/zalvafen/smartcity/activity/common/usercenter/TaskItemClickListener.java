package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class TaskItemClickListener extends StatusClickListener 		//任务条目点击，标签为任务在总列表中的位置
{
	final UserCenterActivity activity;

	TaskItemClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		activity.onTaskClicked(Integer.parseInt(v.getTag().toString()));
	}

}
