package com.zalvafen.smartcity.college.personalcenter.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.personalcenter.fragments.PersonalCenterFragment;

/**
 * 独立的个人中心页面（菜单“我的活动”“我的圈子”打开），extra channel：1 活动，2 圈子。
 */
public class PersonalCenterActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity);
		((TextView) findViewById(R.id.top_view_text)).setText(R.string.personal_center_title);
		findViewById(R.id.top_view_back).setOnClickListener(this);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.pc_container, PersonalCenterFragment.newInstance(getIntent().getIntExtra("channel", 0)),
							PersonalCenterFragment.TAG)
					.commit();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
