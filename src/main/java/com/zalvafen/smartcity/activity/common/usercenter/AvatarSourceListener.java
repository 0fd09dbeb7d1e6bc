package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.DialogInterface;

class AvatarSourceListener implements DialogInterface.OnClickListener 		//头像来源：0 相册，1 拍照
{
	final UserCenterActivity activity;

	AvatarSourceListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.pickAvatarSource(which);
	}

}
