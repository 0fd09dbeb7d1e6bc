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
 * 校园好友的资料页：按AppConstants.personIdKey传入的用户编号载入昵称、学校、学历、性别和头像。
 */
public class FriendDetailActivity extends Activity {
	View contentLayout;
	View loadingView;
	FriendInfo friendInfo;
	int targetUserId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_friend_detail);
		contentLayout = findViewById(R.id.friend_detail_content);
		loadingView = findViewById(R.id.friend_detail_loading);
		findViewById(R.id.friend_detail_back).setOnClickListener(new DetailBackClickListener(this));
		contentLayout.setOnClickListener(new NoOpClickListener(this));
		targetUserId = getIntent().getIntExtra(AppConstants.personIdKey, -1);
		new LoadUserInfoTask(this).execute(new Void[0]);
	}

	final void showFriendInfo() {
		if (friendInfo == null) {
			return;
		}
		((TextView) findViewById(R.id.friend_detail_name)).setText(friendInfo.getDisplayName());
		((TextView) findViewById(R.id.friend_detail_school)).setText(friendInfo.getSchoolName());
		((TextView) findViewById(R.id.friend_detail_education)).setText(friendInfo.getEducationName());
		int genderIcon = friendInfo.isMale() ? R.drawable.third_friend_list_gender_man
				: friendInfo.isFemale() ? R.drawable.third_friend_list_gender_woman : R.drawable.third_friend_list_gender_none;
		((ImageView) findViewById(R.id.friend_detail_gender)).setImageResource(genderIcon);
		SmartCityApplication.imageLoader.displayImage(friendInfo.getImageUrl(),
				(ImageView) findViewById(R.id.friend_detail_avatar));
	}
}
