package com.zalvafen.smartcity.third.college.friend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.college.common.AppConstants;

/**
 * 校园好友的资料：AppConstants.personIdKey 为对方的用户 id，资料由 LoadUserInfoTask 取回。
 */
public class FriendDetailActivity extends Activity {

	View contentLayout;
	View loadingView;
	FriendInfo friendInfo;
	int targetUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_college_friend_detail);
		contentLayout = findViewById(R.id.friend_detail_content);
		loadingView = findViewById(R.id.friend_detail_loading);
		findViewById(R.id.friend_detail_back).setOnClickListener(new DetailBackClickListener(this));
		contentLayout.setOnClickListener(new NoOpClickListener(this));
		targetUserId = getIntent().getIntExtra(AppConstants.personIdKey, -1);
		new LoadUserInfoTask(this).execute();
	}

	final void showFriendInfo() {
		if (friendInfo == null) {
			return;
		}
		((TextView) findViewById(R.id.friend_detail_name)).setText(friendInfo.getDisplayName());
		((TextView) findViewById(R.id.friend_detail_school)).setText(friendInfo.getSchoolName());
		SmartCityApplication.imageLoader.displayImage(friendInfo.getImageUrl(),
				(ImageView) findViewById(R.id.friend_detail_avatar));
	}
}
