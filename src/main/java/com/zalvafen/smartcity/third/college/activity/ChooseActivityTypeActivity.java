/*
 * Offers three activity-type panels and a close button, each wired to a listener built with this
 * screen. openAddActivity starts the add-activity form with the given type code in the
 * activityType extra.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class ChooseActivityTypeActivity extends Activity {
	private Button closeButton;
	private LinearLayout layoutOne;
	private LinearLayout layoutTwo;
	private LinearLayout layoutThree;

	private void bindViews() {
		closeButton = (Button)findViewById(R.id.closeActTypeButton);
		layoutOne = (LinearLayout)findViewById(R.id.layoutActType1);
		layoutTwo = (LinearLayout)findViewById(R.id.layoutActType2);
		layoutThree = (LinearLayout)findViewById(R.id.layoutActType3);
		closeButton.setOnClickListener(new ChooseTypeCloseListener(this));
		layoutOne.setOnClickListener(new SelectTypeOneListener(this));
		layoutTwo.setOnClickListener(new SelectTypeTwoListener(this));
		layoutThree.setOnClickListener(new SelectTypeThreeListener(this));
	}
	
	/**
	 * Passes the type code through unchanged; AddActivityActivity falls back to 2 only when the
	 * extra is absent.
	 */
	final void openAddActivity(int activityType){
		Intent intent = new Intent(this, AddActivityActivity.class);
		intent.putExtra("activityType", activityType);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_activity_type);
		bindViews();
	}
}
