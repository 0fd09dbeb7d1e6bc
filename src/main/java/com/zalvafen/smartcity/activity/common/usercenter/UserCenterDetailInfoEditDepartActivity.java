/*
 * Edit screen for the department field. It reads the current value from the "user_college_depart"
 * extra and shows it in the shared edit layout with the title "编辑院系". Its back, clear and save
 * buttons go to listeners that receive this activity. Those listeners read package-private fields,
 * and the save result goes to DepartSaveHandler.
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

public class UserCenterDetailInfoEditDepartActivity extends
		ParentTitleActivity {

	private TextView titleView;
	private Button saveBtn;
	TextView departEditText;
	private ImageView clearImage;
	String pendingValue;
	String depart;
	Context context;
	Handler handler;

	private void initViews() {
		ImageView backButton = (ImageView) this.findViewById(R.id.button_back);
		backButton.setOnClickListener(new DepartBackClickListener(this));
		departEditText = (TextView) findViewById(R.id.edit_name);
		departEditText.setText(depart);
		clearImage = (ImageView) this.findViewById(R.id.clear_icon);
		clearImage.setOnClickListener(new DepartClearClickListener(this));
		saveBtn = (Button) findViewById(R.id.save_button);
		saveBtn.setOnClickListener(new DepartSaveClickListener(this));
	}

	private void initHandler() {
		handler = new DepartSaveHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.usercenter_detail_info_edit_layout);
		context = this;
		titleView = (TextView) findViewById(R.id.title_bar_text);
		titleView.setText("编辑院系");
		Intent intent = getIntent();
		// Read before initViews, which copies it into the text field.
		depart = intent.getStringExtra("user_college_depart");
		initViews();
		initHandler();
	}
}
