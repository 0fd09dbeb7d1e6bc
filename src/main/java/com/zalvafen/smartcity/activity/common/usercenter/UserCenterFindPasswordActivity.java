/*
 * First step of password recovery. The user picks phone or email, enters a phone number, requests
 * a code and types it in, and one StatusClickListener handles the submit button, both radios and
 * the get-code button. A single-thread scheduler runs a countdown task every second. Incoming SMS
 * codes are caught by a broadcast receiver on API 10 and below, or by SmsCodeWatcher above that,
 * and both report to smsCodeListener. A later screen's result with status 1 is passed upward as
 * RESULT_OK. onDestroy stops the countdown and the SMS listener.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.ResultCallback;
import com.zalvafen.smartcity.utils.SMSReceiver;
import com.zalvafen.smartcity.utils.SmsCodeWatcher;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UserCenterFindPasswordActivity extends ParentTitleActivity {

	Context context;
	RadioButton phoneRadio;
	RadioButton emailRadio;
	EditText phoneInput;
	EditText codeInput;
	Button getCodeButton;
	Button submitButton;
	Handler handler;
	/**
	 * Starts at 1.
	 */
	int stage = 1;
	ProgressDialog progressDialog;
	TextView countdownText;
	TextView hintText;
	String draftPhone;
	String draftCode;
	
	int maxCountdown = 60;
	/**
	 * Starts equal to maxCountdown, 60.
	 */
	int countdown = maxCountdown;
	
	private ScheduledExecutorService countdownExecutor = null;
	Boolean landscape = false;
	
	/**
	 * 启动每秒执行一次的倒计时定时线程。
	 */
	final void  startCountdown(){
		// Each call creates a new executor and overwrites the field, so stopCountdown can only
		// shut down the latest one.
		countdownExecutor = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes one second after the start, then once each second.
		countdownExecutor.scheduleAtFixedRate(new FindPasswordCountdownRunnable(this), 1, 1, TimeUnit.SECONDS);
	}

	/**
	 * 停止countdown定时器执行。
	 */
	final void  stopCountdown(){
		if(countdownExecutor != null){
			// Shutting down also cancels the periodic task, because scheduled executors by default
			// do not continue periodic tasks after shutdown.
			countdownExecutor.shutdown();
		}
	}
	
	private SMSReceiver receiver = null;
	
	/**API 10 以上系统使用的短信监听器*/
    private SmsCodeWatcher smsCodeWatcher = null;
    /**
     * Guards the no-argument unregisterReceiver; while it is false, teardown skips both listener
     * types.
     */
    Boolean receiverActive = false;
	final void registerSmsListener(){
		int smsMode = resolveSmsMode();
		if(smsMode == 0){
			// Any earlier receiver is removed first, so repeated calls never leave two registered.
			if(receiver != null){
				unregisterReceiver(receiver);
				receiver = null;
			}
			receiver = new SMSReceiver(smsCodeListener);
			IntentFilter receiverFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			// Highest priority, so this receiver is offered the SMS broadcast before
			// lower-priority ones.
			receiverFilter.setPriority(Integer.MAX_VALUE);
			this.registerReceiver(receiver,receiverFilter);
		}else {
			smsCodeWatcher = new SmsCodeWatcher(context,smsCodeListener);
			smsCodeWatcher.registerObserver();
		}
	}
	
	private int resolveSmsMode(){
		int smsMode = 0;
		String androidVersion = Build.VERSION.SDK;
		// SDK is a string; for example "10" gives mode 0 (receiver) and "19" gives mode 1
		// (watcher).
		if(Integer.parseInt(androidVersion) <= 10){
			smsMode = 0;
		}else {
			smsMode = 1;
		}
		return smsMode;
	}
	
	/**
	 * This no-argument overload is separate from Activity.unregisterReceiver(BroadcastReceiver),
	 * which it calls inside; the mode is worked out again, giving the same answer as at
	 * registration.
	 */
	private void unregisterReceiver(){
		if(receiverActive){
			int smsMode = resolveSmsMode();
			if(smsMode == 0){
				if(receiver != null){
					unregisterReceiver(receiver);
					receiver = null;
				}
			}else {
				if(smsCodeWatcher != null){
					smsCodeWatcher.unregisterObserver();
					smsCodeWatcher = null;
				}
			}
		}
	}
    
	/**
	 * A field initializer, so it exists before initViews attaches it to four views.
	 */
	private StatusClickListener clickListener = new FindPasswordClickListener (this) ;
	
	private void initViews() {
		submitButton = (Button) findViewById(R.id.find_password_submit_button);
		submitButton.setOnClickListener(clickListener);
		emailRadio = (RadioButton) findViewById(R.id.find_password_email_radio);
		emailRadio.setOnClickListener(clickListener);
		phoneRadio = (RadioButton) findViewById(R.id.find_password_phone_radio);
		phoneRadio.setOnClickListener(clickListener);
		// Phone is preselected.
		phoneRadio.setChecked(true);
		phoneInput = (EditText) findViewById(R.id.find_password_phone_input);
		hintText = (TextView)this.findViewById(R.id.find_password_hint_textview);
		codeInput = (EditText) findViewById(R.id.find_password_code_input);
		countdownText = (TextView) findViewById(R.id.code_countdown);
		getCodeButton = (Button) findViewById(R.id.get_code_button);
		getCodeButton.setOnClickListener(clickListener);
		// Created and dismissed at once so progressDialog is never null for later show or dismiss
		// calls.
		progressDialog = ProgressDialog.show(context, "智慧城市", "正在获取验证码，请稍候.....");
		progressDialog.setCancelable(true);
		progressDialog.dismiss();
	}

	private void initHandler() {
		handler = new FindPasswordHandler(this);
	}

	Runnable countdownTask = new FindPasswordSendCodeRunnable(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usercenter_find_password_layout);
		context = this;
		Intent intent = getIntent();
		landscape = intent.getBooleanExtra("landscape", false);
		ImageView backButton = (ImageView) this.findViewById(R.id.find_password_back_button);
		backButton.setOnClickListener(new FindPasswordBackClickListener(this));
		// Runs before initViews, so the handler already exists when any listener fires.
		initHandler();
		initViews();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode != RESULT_CANCELED){
			switch (requestCode) {
			case 0:
				// Defaults to -1 when the extra is missing; only status 1 finishes this screen,
				// and data must be non-null whenever the result is not cancelled.
				int status = data.getIntExtra("status", -1);
				if (status == 1) {
					// Passes the child's intent upward unchanged.
					setResult(Activity.RESULT_OK, data);
					((Activity) context).finish();
				}
				break;
			}
		}
	};
	
	Runnable timeoutTask = new FindPasswordVerifyRunnable(this);
	
	private Runnable resendTask = new FindPasswordCheckRunnable(this);
	
	/**
	 * Declared below registerSmsListener but set at construction, so it is non-null whenever that
	 * method runs.
	 */
	private ResultCallback smsCodeListener = new FindPasswordTextCallback(this);

	public void onResume() {
		if (landscape) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		super.onResume();
	}
	
	public void onDestroy(){
		// The countdown is stopped and the SMS listener removed before super.onDestroy.
		stopCountdown();
		unregisterReceiver();
		super.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			((Activity) context).finish();
			overridePendingTransition(0, R.anim.usercenter_slide_out);
		}
		// Back is also passed to super after finishing.
		return super.onKeyDown(keyCode, event);
	}
}
