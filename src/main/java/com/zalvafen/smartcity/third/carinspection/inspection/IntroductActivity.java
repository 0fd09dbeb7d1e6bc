package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * 业务介绍：预约年审的条件、时间和收费（DisclaimerFragment）
 */
public class IntroductActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_inspec_page);
		((TextView) findViewById(R.id.page_title)).setText("业务介绍");
		findViewById(R.id.page_back).setOnClickListener(new FinishClickListener2(this));
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.page_container, new DisclaimerFragment()).commit();
		}
	}
}
