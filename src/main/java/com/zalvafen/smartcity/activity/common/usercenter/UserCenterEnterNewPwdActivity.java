/*
 * Final step of a password reset. It reads recipient, vcode, token, timestamp and a landscape flag
 * from the intent. Submit and back buttons go to listeners that receive this activity, and results
 * go to PasswordResetHandler. A progress dialog is created up front so later code can show or
 * check it. onResume locks the orientation the caller asked for, and the back key dismisses the
 * dialog before finishing.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

public class UserCenterEnterNewPwdActivity extends ParentTitleActivity {
	ProgressDialog progressDialog;
	String pendingValue;
	Context context;
	Handler handler;
	String verifyCode;
	String token;
	String timestamp;
	String recipient;
	private Boolean landscape = false;
	

	private void initViews() {
		Button submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
		ImageView backButton = (ImageView) this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new PasswordBackClickListener(this));
		// Shown and dismissed at once so progressDialog is never null, which onKeyDown relies on;
		// context must already be set.
		progressDialog = ProgressDialog
				.show(context, "", "正在更新，请稍等！");
		progressDialog.setCancelable(true);
		progressDialog.dismiss();
	}

	private void initHandler() {
		handler = new PasswordResetHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usercenter_password_layout);
		// Set before initViews, which passes context to ProgressDialog.show.
		context = this;
		Intent intent = getIntent();
		recipient = intent.getStringExtra("recipient");
		verifyCode = intent.getStringExtra("vcode");
		token = intent.getStringExtra("token");
		timestamp = intent.getStringExtra("timestamp");
		// Defaults to portrait when the extra is absent.
		landscape = intent.getBooleanExtra("landscape", false);
		initViews();
		initHandler();
	}

	Runnable timeoutTask = new PasswordResetRunnable(this);

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Dismissed before finishing so the dialog does not outlive the activity.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			((Activity) context).finish();
			overridePendingTransition(0, R.anim.usercenter_slide_out);
		}
		// Back is also passed to super, so it is not consumed here.
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		if (landscape) {
			// Orientation is requested only when it differs, then super.onResume runs.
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

}
