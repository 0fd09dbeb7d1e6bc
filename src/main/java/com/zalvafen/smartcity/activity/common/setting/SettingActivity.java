/*
 * Runs the settings screen: cache-version choice, push switch, cache size and clear, about,
 * feedback and update entries, with most rows routed through one shared StatusClickListener.
 * onCreate wires the back button, creates the handler, binds the views and then starts loadTask on
 * a background thread. The chosen cache version is written to three places at once: the preference
 * store, the application-wide versionType and the local cacheVersion field. On exit,
 * finishWithResult hands the chosen city back to the caller. It also sets
 * IndexFragment.forceCacheReset when cacheVersion differs from savedVersion.
 */
package com.zalvafen.smartcity.activity.common.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.ui.PushButton;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.PushRegistrar;
import com.zalvafen.smartcity.utils.UpdateCallback;
import com.zalvafen.smartcity.fragment.index.IndexFragment;

import java.io.File;

public class SettingActivity extends ParentTitleActivity {
	private final String CACHE_VERSION_KEY = "SMARTCITY_CACHE_VERSION";
	
	/**
	 * A cacheType of 0 selects "normal" and any other value selects "college". The check mark
	 * moves to the chosen row and the other row's is cleared. The same string then goes to the
	 * store, SmartCityApplication.versionType and cacheVersion, so all three agree.
	 */
	final void applyCacheVersion(int cacheType){
		Drawable checkDrawable = getResources().getDrawable(R.drawable.btn_checkbox_checked_mtrl);  
		// setCompoundDrawables draws nothing until the drawable has bounds, so bounds are set to
		// its minimum size first.
		checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
		if( cacheType==0 ){
			normalText.setCompoundDrawables(null, null, checkDrawable, null);
			collegeText.setCompoundDrawables(null, null, null, null);
			PreferenceStore.getInstance(context).putString(CACHE_VERSION_KEY, "normal");
			SmartCityApplication.versionType = "normal";
			cacheVersion = "normal";
		}else{			
			collegeText.setCompoundDrawables(null, null, checkDrawable, null);
			normalText.setCompoundDrawables(null, null, null, null);
			PreferenceStore.getInstance(context).putString(CACHE_VERSION_KEY, "college");
			SmartCityApplication.versionType = "college";
			cacheVersion = "college";
		}
	}
	
	private void initHandler(){
		handler = new SettingHandler(this);
	}
	Handler handler;
	ProgressBar progressBar;
	AlertDialog dialog;
	TextView aboutLabel, cacheLabel;
	RelativeLayout cacheSizeLayout, clearCacheLayout, pushLayout,
			aboutLayout, feedbackLayout, updateLayout;
	PushButton pushButton;
	boolean changed = false;
	private TextView normalText;
	private TextView collegeText;
	/**
	 * Starts empty and is replaced only by a non-cancelled result of request 0; finishWithResult
	 * returns it as the "city" extra.
	 */
	private String cityName = "";
	boolean loaded = false;
	Context context;
	
	private Runnable loadTask = new LoadRunnable(this);
	
	private String cacheVersion = "";
	/**
	 * Compared with cacheVersion on exit. For example, "normal" saved with "college" chosen flags
	 * a cache reset.
	 */
	private String savedVersion = "";
	
	// 统计文件夹字节数
	public int addDirectorySize(File dir, int size) {
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return size;
		File[] files = dir.listFiles();
		for (File f : files) {
			size += f.length();
		}
		return size;
	}

	private StatusClickListener clickListener = new StatusClickListenerImpl(this);
	/**
	 * Returns RESULT_OK with the launch intent carrying cityName as "city", and finishes with a
	 * slide-out animation. It then flags a reset in IndexFragment when the version changed.
	 */
	final void finishWithResult(){
		Intent intent = getIntent();
		setResult(Activity.RESULT_OK, intent);
		intent.putExtra("city", cityName);
		((Activity) context).finish();
		overridePendingTransition(0,
				R.anim.scroll_right_to_left);
		finished = true;
		// Equal strings leave forceCacheReset as it was; any difference sets it to true.
		if( savedVersion!=null && !savedVersion.equals(cacheVersion) ){
			IndexFragment.forceCacheReset = true;
		}else if( (savedVersion==null||savedVersion.equals("")) && savedVersion!=null && !savedVersion.equals("") ){
			IndexFragment.forceCacheReset = true;
		}
	}

	private boolean finished = false;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// RESULT_CANCELED is 0 and RESULT_OK is -1, so any result except a cancel reads the
			// "CityName" extra.
			if (resultCode!=0) {
				cityName = data.getStringExtra("CityName"); // 返回选择的城市
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		pushButton = (PushButton) findViewById(R.id.pushButton);
		context = this;
		// 点击返回按钮时退出
		ImageView backButton = (ImageView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new SettingBackClickListener(this));
		initHandler();
		initViews();
		startLoading();

	}
	
	private void initViews(){
		normalText = (TextView) findViewById(R.id.txtNormalCache);
		normalText.setOnClickListener(new NormalCacheClickListener(this));
		collegeText = (TextView) findViewById(R.id.txtCollageCache);
		collegeText.setOnClickListener(new CollegeCacheClickListener(this));
		cacheSizeLayout = (RelativeLayout) findViewById(R.id.settingCacheSizeLayout);
		cacheSizeLayout.setOnClickListener(clickListener);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.settingClearCacheLayout);
		clearCacheLayout.setOnClickListener(clickListener);
		pushLayout = (RelativeLayout) findViewById(R.id.settingPushLayout);
		pushLayout.setOnClickListener(clickListener);
		cacheLabel = (TextView) findViewById(R.id.settingCacheSize);
		pushButton = (PushButton)findViewById(R.id.pushButton);
		pushButton.setOnStateListener(new PushStateCallback(this));
		PreferenceStore store = PreferenceStore.getInstance(context);
		// Boolean.parseBoolean gives true only for "true" in any case, so a missing value shows
		// push as off until enablePush stores "true".
		String pushStr = store.getString("start_notification");
		pushButton.checked = Boolean.parseBoolean(pushStr);
		pushButton.refresh();
		aboutLayout = (RelativeLayout) findViewById(R.id.settingAboutLayout);
		aboutLayout.setOnClickListener(clickListener);
		feedbackLayout = (RelativeLayout) findViewById(R.id.settingFeedbackLayout);
		feedbackLayout.setOnClickListener(clickListener);
		updateLayout = (RelativeLayout) findViewById(R.id.settingUpdateLayout);
		updateLayout.setOnClickListener(clickListener);
	}
	
	private void startLoading(){
		// The load runs off the UI thread, after initHandler and initViews have set the handler
		// and views.
		new Thread(loadTask).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The hardware back key goes through finishWithResult, so the city result and the
			// cache-reset check apply here too.
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	Runnable pushOnTask = new PushOnRunnable(this);
	/**
	 * Stores the current device ID in the "PushService" preferences with a synchronous commit
	 * before registering push with the application context. It records "true" under
	 * start_notification, so initViews restores the switch as on, and then shows a toast.
	 */
	final void enablePush(){
		SharedPreferences sp = getSharedPreferences("PushService", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("deviceID", SmartCityApplication.deviceId);
		editor.commit();
		PushRegistrar.registerPush(getApplicationContext());
		PreferenceStore request = PreferenceStore.getInstance(context);
		request.putString("start_notification", String.valueOf(true));
		Toast.makeText(context, "开启消息推送", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Mirrors enablePush but unregisters and stores "false"; here the activity context is passed
	 * to PushRegistrar.
	 */
	final void disablePush(){
		SharedPreferences sp = getSharedPreferences("PushService", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("deviceID", SmartCityApplication.deviceId);
		editor.commit();
		PushRegistrar.unregisterPush(context);
		PreferenceStore pushStore = PreferenceStore.getInstance(context);
		pushStore.putString("start_notification", String.valueOf(false));
		Toast.makeText(context, "关闭消息推送", Toast.LENGTH_LONG).show();
	}

	Runnable versionTask = new VersionRunnable(this);
	
	UpdateCallback pushStateListener = new UpdateCallbackImpl(this);
	Runnable logoutTask = new LogoutRunnable(this);
}
