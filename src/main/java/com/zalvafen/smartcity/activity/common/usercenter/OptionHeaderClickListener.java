package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class OptionHeaderClickListener extends StatusClickListener 		//展开或收起选项栏
{
	final UserCenterActivity activity;

	OptionHeaderClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		int visibility = activity.allOptionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		activity.allOptionContainer.setVisibility(visibility);
		activity.dividerA.setVisibility(visibility);
	}

}
