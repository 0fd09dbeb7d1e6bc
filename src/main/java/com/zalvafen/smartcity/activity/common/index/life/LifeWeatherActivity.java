/*
 * Hosts a Cordova web page from the app's assets that shows weather, and lets that page call back
 * into Java. onCreate logs a notification click when a pid is present, fills the static
 * locationParams from UserSession, picks the page fragment from the subid extra, registers
 * WebAppInterface under the name SmartCity, loads the page, then creates the handler and starts
 * the comment loader thread. JavaScript calls reach the activity only as messages on that handler.
 * A comment count returned from a started activity is also passed to that handler, as message 7.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.ModuleActiveLogger;
import com.zalvafen.smartcity.utils.StatsDatabase;

import org.apache.cordova.DroidGap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 综合气象
 * 
 */
public class LifeWeatherActivity extends DroidGap {

	Handler handler;

	Context context;
	int subId;
	/**
	 * Static, so every instance shares this one object, and each onCreate overwrites its keys.
	 */
	public static JSONObject locationParams = new JSONObject();

	private String pageUrl = null;

	int initCount = 0;

	int commentCount = -1;

	int allowComment = -1;

	Boolean deviceReady = false;
	Boolean finished = false;

	Runnable weatherTask = new LifeWeatherCommentLoader(this);

	String extraUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init();
		context = this;

		Intent intent = getIntent();
		// subid 0 to 3 selects the page fragment below; a missing extra gives 0, the plain index
		// page.
		subId = intent.getIntExtra("subid", 0);
		int pid = intent.getIntExtra("pid", -1);
		// A pid of -1, which is also the value when the extra is missing, writes no click row.
		if(pid != -1) {
			String sql = "insert into notification_click(pid) values(?)";
			Object[] params = new Object[]{pid};
			StatsDatabase.execWrite(context, sql, params);
		}

		UserSession mUserSession = UserSession.getInstance();
		try {
			// replace removes every 市 character, so a city name 杭州市 is stored as 杭州.
			locationParams.put("city", mUserSession.getCityName().replace("市", ""));
			locationParams.put("userid", mUserSession.getUserId());
			locationParams.put("username", mUserSession.getUserName());
			locationParams.put("latitude",
					String.valueOf(mUserSession.getLatitude()));
			locationParams.put("longitud",
					String.valueOf(mUserSession.getLongitude()));

		} catch (JSONException e) {
		}

		// 获取页面对应的URL地址
		if (subId == 0) {
			pageUrl = "file:///android_asset/www/index.html?init=" + subId;
		} else if (subId == 1) {
			// The init query always repeats the subid, so subid 1 yields
			// index.html?init=1#trendpage.
			pageUrl = "file:///android_asset/www/index.html?init=" + subId
					+ "#trendpage";
		} else if (subId == 2) {
			pageUrl = "file:///android_asset/www/index.html?init=" + subId
					+ "#livepage";
		} else if (subId == 3) {
			pageUrl = "file:///android_asset/www/index.html?init=" + subId
					+ "#lifepage";
		}

		// 绑定js方法
		appView.addJavascriptInterface(new WebAppInterface(this, this),
				"SmartCity");
		// The SmartCity interface is registered before this load so the page's scripts can reach
		// it from their first run.
		super.loadUrl(pageUrl);

		initHandler();

		// The handler is assigned just above, before the loader thread starts.
		new Thread(weatherTask).start();

		initTitle();

	}
	
	private void initTitle(){
		 
		String top_nav = getIntent().getStringExtra("parent_title");
		String sub_title = getIntent().getStringExtra("sub_title");
		
		// Only a present parent_title is logged; sub_title is passed as is and may be null.
		if(top_nav != null) {
			ModuleActiveLogger.logModuleActive(this, top_nav, sub_title);
		}
	}

	private Boolean initialized = true;

	/**
	 * 分享
	 */
	final void shareToWeibo(String content, String imageUrl) {
		Intent shareIntent = new Intent(this, ShareAllActivity.class);
		shareIntent.putExtra("type", 9);
		shareIntent.putExtra("id", -1);
		shareIntent.putExtra("title", "智慧城市");

		shareIntent.putExtra("text", content);

		shareIntent.putExtra("imagePath", imageUrl);

		shareIntent.putExtra("silent", false);
		shareIntent.putExtra("message_type", 1);

		byte[] weiboTypes = new byte[] { 8, 10, 0, 1, 3, 9, 4, 5, 6, 7 };
		shareIntent.putExtra("weibo", weiboTypes);

		this.startActivity(shareIntent);
	}

	private void initHandler() {
		handler = new LifeWeatherHandler(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only requestCode 0 acts, and only when the result carries a comment_add_counts value
		// other than -1; the count is stored before message 7 is sent, so the handler can read the
		// new value.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				int newSeq = intent.getIntExtra("comment_add_counts", -1);
				if (newSeq != -1) {
					commentCount = newSeq;
					handler.sendEmptyMessage(7);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// When activeFlag is false, MainActivity is started before this one finishes so
			// backing out lands on the main screen.
			if (!SmartCityApplication.activeFlag) {
				Intent intent = new Intent(context,
						MainActivity.class);
				LifeWeatherActivity.this.startActivity(intent);
			}
			this.finish();
			overridePendingTransition(0, R.anim.push_right_out);
			// Returning true consumes the back key, so the default back handling does not also
			// run.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private long lastExitTime = 0;
}
