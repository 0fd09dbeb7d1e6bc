package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ShareAppClickListener extends StatusClickListener 		//分享应用
{
	final UserCenterActivity activity;

	ShareAppClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		Intent intent = new Intent(activity.context, ShareAllActivity.class);
		intent.putExtra("type", 6);
		intent.putExtra("id", 0);
		intent.putExtra("title", "智慧城市");
		intent.putExtra("text", "我正在使用智慧" + UserSession.getInstance().getCityName().replaceAll("市", "")
				+ "，你也快来试试吧!");
		intent.putExtra("news_url", "http://www.smartcity.example/app/share/open_with?action=register");
		activity.startActivity(intent);
	}

}
