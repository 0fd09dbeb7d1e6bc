package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.services.PersonalcenterService;

/**
 * 管理我发布的一个活动（"_activities"）：编辑活动。
 */
public class ActivitiesManageActivity extends BaseLoginActivity implements View.OnClickListener {

	private Activities activities;

	@Override
	protected int getLayoutId() {
		return R.layout.activities_manage;
	}

	@Override
	protected void readIntent() {
		activities = getIntent().getParcelableExtra("_activities");
	}

	@Override
	protected void onLoginChecked(boolean loggedIn) {
		if (loggedIn) {
			((TextView) findViewById(R.id.header_title)).setText(activities.title);
			findViewById(R.id.header_back).setOnClickListener(this);
			findViewById(R.id.header_right).setOnClickListener(this);
			refreshStatus();
		}
	}

	/**
	 * 申请都已处理：活动不再标记为待处理
	 */
	public void refreshStatus() {
		PersonalcenterService.markActivitiesRead(activities.id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.header_right:
			startActivity(new Intent(this, ActivitiesEditActivity.class).putExtra("_activities", activities));
			break;
		}
	}
}
