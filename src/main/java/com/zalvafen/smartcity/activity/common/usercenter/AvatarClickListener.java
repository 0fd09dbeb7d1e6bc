package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.AlertDialog;
import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class AvatarClickListener extends StatusClickListener 		//头像点击，选择相册或拍照
{
	final UserCenterActivity activity;

	AvatarClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		new AlertDialog.Builder(activity.context)
				.setTitle("设置头像")
				.setItems(new String[] { "从相册选择", "拍照" }, new AvatarSourceListener(activity))
				.setNegativeButton("取消", null).show();
	}

}
