/*
 * Edit screen for the campus field. It reads the current value from the "user_college_campus"
 * extra and shows it in the shared edit layout. Its back, clear and save buttons go to listeners
 * that receive this activity. The fields the listeners use are package-private, and the save
 * result goes to CampusSaveHandler.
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

public class UserCenterDetailInfoEditCampusActivity extends
		ParentTitleActivity {

	private TextView titleView;
	private Button saveBtn;
	TextView campusEditText;
	private ImageView clearImage;
	String pendingValue;
	String campus;
	Context context;
	Handler handler;

	private void initViews() {
		ImageView backButton = (ImageView) this.findViewById(R.id.button_back);
		backButton.setOnClickListener(new CampusBackClickListener(this));
		campusEditText = (TextView) findViewById(R.id.edit_name);
		campusEditText.setText(campus);
		clearImage = (ImageView) this.findViewById(R.id.clear_icon);
		clearImage.setOnClickListener(new CampusClearClickListener(this));
		saveBtn = (Button) findViewById(R.id.save_button);
		saveBtn.setOnClickListener(new CampusSaveClickListener(this));
	}

	private void initHandler() {
		handler = new CampusSaveHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.usercenter_detail_info_edit_layout);
		context = this;
		titleView = (TextView) findViewById(R.id.title_bar_text);
		titleView.setText("编辑校区");
		Intent intent = getIntent();
		// Read before initViews, which copies it into the text field.
		campus = intent.getStringExtra("user_college_campus");
		initViews();
		initHandler();
	}
}
