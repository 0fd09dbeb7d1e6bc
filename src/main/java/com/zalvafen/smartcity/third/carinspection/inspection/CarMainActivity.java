package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.map.ReservationFragment;
import com.zalvafen.smartcity.third.carinspection.order.OrderFragment;
import com.zalvafen.smartcity.third.carinspection.orderlist.OrderListFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 车辆年审预约的主页：首页（服务站地图和列表）、订单、年审记录三个标签
 */
public class CarMainActivity extends FragmentActivity {

	/** 年审服务的服务器，ws/下是它的接口 */
	public static String serverUrl = "http://carservice.example/";

	RadioButton homeTab, orderTab, orderListTab;
	Fragment homeFragment;
	private TabCheckedListener tabListener;

	/**
	 * 取得url返回的文本，每行以换行结束；失败时为空串。会阻塞，在后台线程调用
	 */
	public static String requestUrl(String url) {
		StringBuilder builder = new StringBuilder();
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
			reader.close();
		} catch (Exception e) {
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return builder.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_main);

		homeTab = (RadioButton) findViewById(R.id.car_main_home_tab);
		orderTab = (RadioButton) findViewById(R.id.car_main_order_tab);
		orderListTab = (RadioButton) findViewById(R.id.car_main_order_list_tab);

		homeFragment = new ReservationFragment();
		OrderFragment orderFragment = new OrderFragment();
		OrderListFragment orderListFragment = new OrderListFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.car_main_container, homeFragment);
		transaction.add(R.id.car_main_container, orderFragment);
		transaction.add(R.id.car_main_container, orderListFragment);
		transaction.hide(orderFragment);
		transaction.hide(orderListFragment);
		transaction.commit();

		tabListener = new TabCheckedListener(this, orderFragment, orderListFragment);
		((RadioGroup) findViewById(R.id.car_main_tab_group)).setOnCheckedChangeListener(tabListener);
		findViewById(R.id.location_dialog).setOnClickListener(new CarMainNoOpClickListener(this));

		// 已登录时取得年审服务的用户编号
		new Thread(new TabUpdateRunnable(tabListener)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 标签页发起的登录完成后，按新登录的用户重新取得编号
		if (requestCode == 0 && data != null && data.getIntExtra("id", -1) >= 0) {
			prepareRefresh();
			new Thread(new TabUpdateRunnable(tabListener)).start();
		}
	}

	/**
	 * 后台线程：已登录而还没有年审服务的用户编号时，按登录的手机号取得
	 */
	void updateTabState() {
		UserSession session = UserSession.getInstance();
		if (session.isLoggedIn() && (SmartCityApplication.userId == null || SmartCityApplication.userId.length() == 0)) {
			String result = requestUrl(serverUrl + "ws/getUserid.aspx?phone=" + Uri.encode(session.getUserName())).replace("\n", "");
			if (result.length() > 0) {
				SmartCityApplication.userId = result;
			}
		}
	}

	/** 重新加载前清除旧的用户编号 */
	void prepareRefresh() {
		SmartCityApplication.userId = null;
	}

	/** 后台线程：重新取得用户编号，订单列表下次创建时刷新 */
	void refreshList() {
		updateTabState();
		SmartCityApplication.needRefreshOrders = true;
	}
}
