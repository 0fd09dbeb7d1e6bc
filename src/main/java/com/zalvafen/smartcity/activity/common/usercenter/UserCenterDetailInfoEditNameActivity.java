/*
 * Edit screen for the nickname, with its own layout and view ids. It reads the current name from
 * the "user_name" extra, shows it with a ChineseLengthFilter on input, and wires back, clear and
 * save buttons to listeners that receive this activity. Save results go to NameSaveHandler.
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
import com.zalvafen.smartcity.utils.ChineseLengthFilter;

public class UserCenterDetailInfoEditNameActivity extends
		ParentTitleActivity {

	private Button saveBtn;
	TextView nameEditText;
	private ImageView clearImage;
	String pendingValue;
	String name;
	Context context;
	Handler handler;

	private void initViews() {
		ImageView backButton = (ImageView) this.findViewById(R.id.button_back);
		backButton.setOnClickListener(new NameBackClickListener(this));
		nameEditText = (TextView) findViewById(R.id.edit_nickname);
		nameEditText.setText(name);
		// The filter is built with a limit of 16.
		ChineseLengthFilter filter = new ChineseLengthFilter(16);
		ChineseLengthFilter[] filters = {filter};
		// setFilters replaces any input filters declared in the layout.
		nameEditText.setFilters(filters);
		clearImage = (ImageView) this.findViewById(R.id.clear_nickname_icon);
		clearImage.setOnClickListener(new NameClearClickListener(this));
		saveBtn = (Button) findViewById(R.id.save_nickname_button);
		saveBtn.setOnClickListener(new NameSaveClickListener(this));
	}

	private void initHandler() {
		handler = new NameSaveHandler(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.usercenter_detail_info_edit_name_layout);
		context = this;
		Intent intent = getIntent();
		// Read before initViews, which copies it into the field.
		name = intent.getStringExtra("user_name");
		initViews();
		initHandler();
	}

	/**
	 * Built at construction and holding this activity.
	 */
	Runnable timeoutTask = new NameQueryRunnable(this);
}
