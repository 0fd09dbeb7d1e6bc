package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * 意见反馈：一个输入框（KeyboardFragment）
 */
public class FeedbackActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_inspec_page);
		((TextView) findViewById(R.id.page_title)).setText("意见反馈");
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.page_container, new KeyboardFragment()).commit();
		}
	}
}
