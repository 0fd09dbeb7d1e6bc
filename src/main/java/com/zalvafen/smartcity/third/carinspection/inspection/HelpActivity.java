package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalvafen.smartcity.R;

/**
 * 预约帮助：两个标签，0是客服按钮（ButtonFragment），1是拍照上传（PhotoFragment）
 */
public class HelpActivity extends FragmentActivity {

	int currentTab = 0;
	View firstTabView;
	View secondTabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		firstTabView = findViewById(R.id.help_first_tab);
		firstTabView.setOnClickListener(new FirstTabListener(this));
		secondTabView = findViewById(R.id.help_second_tab);
		secondTabView.setOnClickListener(new SecondTabListener(this));
		findViewById(R.id.help_back).setOnClickListener(new FinishClickListener(this));

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.head, new ButtonFragment()).commit();
			firstTabView.setBackgroundResource(R.drawable.bg_toptitle_tab);
		}
	}
}
