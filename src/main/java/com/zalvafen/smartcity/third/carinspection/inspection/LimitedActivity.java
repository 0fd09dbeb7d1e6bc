package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * 限行信息（InfoFragment）
 */
public class LimitedActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_inspec_page);
		((TextView) findViewById(R.id.page_title)).setText("限行信息");
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.page_container, new InfoFragment()).commit();
		}
	}
}
