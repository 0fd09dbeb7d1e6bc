package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * 代替车主服务：委托代驾年审的服务协议（ScrollTextFragment）
 */
public class DriverServiceActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_inspec_page);
		((TextView) findViewById(R.id.page_title)).setText("代替车主服务");
		findViewById(R.id.page_back).setOnClickListener(new DriverServiceBackListener(this));
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.page_container, new ScrollTextFragment()).commit();
		}
	}
}
