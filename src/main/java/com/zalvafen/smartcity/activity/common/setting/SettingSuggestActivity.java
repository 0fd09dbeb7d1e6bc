/*
 * Feedback form: reads the user type and mobile number from UserSession and prefills the phone
 * field when a number is present. It wires the back and submit buttons to listener classes, and
 * keeps submitTask and a SuggestHandler in fields.
 */
package com.zalvafen.smartcity.activity.common.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

public class SettingSuggestActivity extends ParentTitleActivity {
	Context context ;
	// 用户类型
	int userType;
	// 联系方式
	String contactInfo;
	String content;
	
	Runnable submitTask = new SubmitRunnable(this);
	
	Handler handler;
	
	private void initHandler(){
		handler = new SuggestHandler(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggession);
		context = this;
		UserSession userSession = UserSession.getInstance();
		userType = userSession.getUserType();
		contactInfo = userSession.getMobile();
		ImageView backButton = (ImageView)findViewById(R.id.btnSuggestBack);
		backButton.setOnClickListener(new SuggestBackClickListener(this));
		Button submitButton = (Button)findViewById(R.id.btnSubmitSuggession);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		// A null or empty mobile number leaves the phone input as the layout defines it.
		if (contactInfo!=null && contactInfo.length()>0) {
			EditText phoneNumberInput = (EditText) findViewById(R.id.userPhoneNumber);
			phoneNumberInput.setText(contactInfo);
		}
		// The handler is created at the end of onCreate, after both click listeners are attached.
		initHandler();
	}
}
