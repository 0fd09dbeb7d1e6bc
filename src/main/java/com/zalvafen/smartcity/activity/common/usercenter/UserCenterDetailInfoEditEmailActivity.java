/*
 * Edit screen for the email field, using the same edit layout as the campus and department screens
 * but keeping the layout's own title. It reads the current address from the "user_email" extra,
 * shows it, and wires back, clear and save buttons to listeners that receive this activity. Save
 * results go to EmailSaveHandler.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

public class UserCenterDetailInfoEditEmailActivity extends
		ParentTitleActivity {

	private Button saveBtn;
	TextView emailEditText;
	private ImageView clearImage;
	String pendingValue;
	String email;
	Context context;
	Handler handler;

	private void initViews() {
		ImageView backButton = (ImageView) this.findViewById(R.id.button_back);
		backButton.setOnClickListener(new EmailBackClickListener(this));
		emailEditText = (TextView) findViewById(R.id.edit_name);
		emailEditText.setText(email);
		clearImage = (ImageView) this.findViewById(R.id.clear_icon);
		clearImage.setOnClickListener(new EmailClearClickListener(this));
		saveBtn = (Button) findViewById(R.id.save_button);
		saveBtn.setOnClickListener(new EmailSaveClickListener(this));
	}

	private void initHandler() {
		handler = new EmailSaveHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.usercenter_detail_info_edit_layout);
		context = this;
		Intent intent = getIntent();
		// Must be read before initViews, which copies it into the text field.
		email = intent.getStringExtra("user_email");
		initViews();
		initHandler();
	}

	/**
	 * Built at construction and holding this activity; it is not scheduled inside this class.
	 */
	Runnable timeoutTask = new EmailQueryRunnable(this);
}
