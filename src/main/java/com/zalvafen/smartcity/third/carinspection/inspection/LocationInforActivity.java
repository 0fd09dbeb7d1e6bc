/*
 * Shows one car inspection station's details, read from intent extras, and wires its buttons.
 * onCreate copies the extras into fields and fills the views. The navigate and action buttons get
 * QueryClickListener and ReservationClickListener, and the back image gets CloseClickListener.
 * navigateToAmap opens an external map app at the given coordinates when isAmapInstalled finds its
 * package; otherwise it offers a download dialog. onActivityResult takes a returning result, asks
 * the server for the matching user id and stores it in SmartCityApplication.userId.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;

/**
 * 详细信息活动类
 * 
 */
@SuppressLint("NewApi")
public class LocationInforActivity extends Activity {
	/**
	 * Station id from the "id" extra; the fields below mirror the other extras read in onCreate.
	 */
	int itemId;
	private String description;
	private String openTime;
	private String hotLine;
	private String itemName;
	private String pictureUrl;
	/**
	 * Set from the "star" float extra, which Bundle.getFloat yields as 0 when absent.
	 */
	private Float rating;
	private String address;
	/**
	 * Package-private coordinates from the extras, 0 when the extras lack them.
	 */
	double latitude;
	double longitude;

	TextView nameView, addressView, descriptionView, openTimeView,
			hotLineView;
	RatingBar ratingBar;
	Button navigateButton,actionButton;

	/**
	 * 用第三方应用导航
	 */
	public void navigateToAmap(double tolatitude, double tolongitude) {
		// When the package is present, a VIEW intent using the app's own URI scheme is sent to it.
		// If starting it throws, the title says the installed version is too old, and the same
		// download prompt as the not-installed branch is shown.
		if (isAmapInstalled()) {
			try {
				Intent intent = new Intent(
						"android.intent.action.VIEW",
						android.net.Uri
								.parse("androidamap://viewMap?sourceApplication="
										+ getAppName()
										+ "&poiname=&lat="
										+ tolatitude
										+ "&lon="
										+ tolongitude + "&dev=0"));
				// setPackage limits the intent to that one app, so no other handler of the URI can
				// be chosen.
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);
			} catch (Exception e) {
				new AlertDialog.Builder(this).setTitle("当前高德地图版本太旧，请下载新版本").setMessage("确定下载吗？")
						.setPositiveButton("是", new AmapInstallListener(this))
						.setNegativeButton("否", null).show();
			}
		} else {
			new AlertDialog.Builder(this).setTitle("导航需要下载高德地图").setMessage("确定下载吗？")
					.setPositiveButton("是", new AmapInstallListener(this))
					.setNegativeButton("否", null).show();
		}
	}

	/**
	 * 判断高德是否安装
	 */
	public boolean isAmapInstalled() {
		// getPackageInfo throws NameNotFoundException for a missing package, leaving packageInfo
		// null, which gives false.
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(
					"com.autonavi.minimap", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null ? true : false;
	}

	/**
	 * 获取本应用的名称
	 */
	public String getAppName() {
		// Looks up this app's own ApplicationInfo by its package name and returns its label as a
		// String; navigateToAmap puts that label in the URI as sourceApplication.
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handled only for a RESULT_OK return with data and a non-negative "id" extra; the default
		// -1 for a missing id skips everything.
		if (RESULT_OK == resultCode) {
			if (null != data) {
				int id = data.getIntExtra("id", -1);
				String name = data.getStringExtra("name");

				if (id >= 0) {
					// The "name" extra is URI-encoded and sent as the phone parameter. requestUrl
					// returns the reply directly, newlines are removed, and trim strips the rest,
					// so a reply of "42\n" parses as 42.
					String result = CarMainActivity
							.requestUrl(CarMainActivity.serverUrl
									+ "ws/getUserid.aspx?phone=" + Uri.encode(name)).replace("\n", ""); // 去除换行符
					// A reply that is not an integer returns before userId is touched; otherwise
					// the parsed value replaces the id extra.
					try {
						id = Integer.valueOf(result.trim());
					} catch (NumberFormatException e) {
						return;
					}

					// userId is stored even when the parsed id is 0 or negative, but the success
					// toast only shows for ids above 0.
					SmartCityApplication.userId = String.valueOf(id);

					if (id > 0) {
						Toast.makeText(LocationInforActivity.this, "登陆成功",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_infor);
		
		// 接受传递过来的参数
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras and a "name" string, since both are dereferenced below
		// without a null check.
		itemId = extras.getInt("id");
		description = extras.getString("description");
		itemName = extras.getString("name");
		openTime = extras.getString("opentime");
		hotLine = extras.getString("hotLine");
		pictureUrl = extras.getString("defaultPictureURL");
		rating = extras.getFloat("star");
		address = extras.getString("address");
		latitude = extras.getDouble("latitude");
		longitude = extras.getDouble("longitude");

		// 显示车辆检测站名字，是否需要换行
		nameView = (TextView) findViewById(R.id.item_name);

		// Puts a line break before each 检测站 in the name, so "A检测站" shows as "A" on one line and
		// "检测站" on the next.
		nameView.setText(itemName.replace("检测站", "\n检测站"));

		// 车辆检测站描述信息
		descriptionView = (TextView) findViewById(R.id.detail_description);
		descriptionView.setText(description);

		// 车辆检测站地址信息
		addressView = (TextView) findViewById(R.id.detail_address);
		addressView.setText(address);

		// 车辆检测站打开时间显示
		openTimeView = (TextView) findViewById(R.id.detail_open_time);
		// Strips the 上午/下午 labels, then splits on the first separator found, checking an ASCII
		// comma, a full-width comma and a newline in that order. It rebuilds up to two lines with
		// the labels put back. Example: "上午8:00-12:00,下午14:00-17:00" becomes
		// "8:00-12:00,14:00-17:00", which splits into two parts and shows as "上午8:00-12:00" then
		// "下午14:00-17:00". A null openTime leaves the view as laid out.
		if (openTime != null) {
			String hours = openTime.replace("上午", "");
			hours = hours.replace("下午", "");

			String[] periods = null;
			if (hours.contains(",")) {
				periods = hours.split(",");
			} else if (hours.contains("，")) {
				periods = hours.split("，");
			} else if (hours.contains("\n")) {
				periods = hours.split("\n");
			}

			// With no separator, the raw openTime is shown unchanged; only the first two pieces
			// are used, so a third period is dropped.
			if (periods != null) {
				if (periods.length > 0) {
					openTimeView.setText("上午" + periods[0] + "\n");
				}

				if (periods.length > 1) {
					openTimeView.setText(openTimeView.getText() + "下午" + periods[1]);
				}
			} else {
				openTimeView.setText(openTime);
			}
		}

		// 车辆检测站联系电话信息
		hotLineView = (TextView) findViewById(R.id.detail_hotLine);
		hotLineView.setText(hotLine);

		// 车辆检测站星级评价信息
		ratingBar = (RatingBar) findViewById(R.id.detail_rating);
		// A missing "star" extra gives rating 0, an empty bar.
		ratingBar.setRating(rating);

		// 导航功能
		navigateButton = (Button) findViewById(R.id.navigate_button);
		navigateButton.setOnClickListener(new QueryClickListener(this));

		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setOnClickListener(new ReservationClickListener(this));

		// 返回键
		ImageView back = (ImageView) findViewById(R.id.activity_back);
		back.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.location_infor, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The action bar home item closes this screen; every other item goes to the default
		// handling.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
