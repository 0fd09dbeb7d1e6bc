/*
 * Lets the user choose between the "normal" and "college" editions of the app before going to
 * MainActivity. Each of the three click listeners is given this activity. selectVersion moves a
 * check-mark drawable onto the chosen text view, saves the choice in PreferenceStore and copies it
 * into the static SmartCityApplication.versionType. startMainActivity replaces this screen with
 * MainActivity.
 */
package com.zalvafen.smartcity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.PreferenceStore;

@SuppressWarnings("deprecation")
public class ChooseVersionActivity extends ParentTitleActivity{
	private TextView normalVersionView;
	private TextView collegeVersionView;
	private final String cacheVersionKey = "SMARTCITY_CACHE_VERSION";
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choose_version);	
		// Kept so selectVersion and startMainActivity can reach PreferenceStore and build the
		// Intent. It is set before the listeners are attached.
		context = this;
		
		//启动选择版本
		Button btn = (Button)findViewById(R.id.version_start_btn);
		btn.setOnClickListener(new VersionStartClickListener(this));
				
		//选择标准版本
		normalVersionView = (TextView) findViewById(R.id.normal_version_text_view);
		normalVersionView.setOnClickListener(new NormalVersionClickListener(this));
		
		//选择大学版本
		collegeVersionView = (TextView) findViewById(R.id.college_version_text_view);
		collegeVersionView.setOnClickListener(new CollegeVersionClickListener(this));
	}
	
	/**
	 * Version 0 selects the normal edition; any other value, such as 1 or -1, falls through to the
	 * college edition.
	 */
	final void selectVersion(int version){
		Drawable img = this.getResources().getDrawable(
				R.drawable.choose_version_item_checked);
		// setCompoundDrawables draws a drawable only within its own bounds, so without these
		// bounds the check mark would have zero size and not appear.
		img.setBounds(0, 0, img.getMinimumWidth(),
				img.getMinimumHeight());
		switch(version){
			case 0:
				normalVersionView.setCompoundDrawables(null, null, img, null);
				// Clearing the other view's drawable keeps exactly one view checked.
				collegeVersionView.setCompoundDrawables(null, null, null, null);
				// The saved preference and the static field are written together, so the current
				// process and later launches agree on the edition.
				PreferenceStore.getInstance(context).putString(cacheVersionKey, "normal");
				SmartCityApplication.versionType = "normal";
				break;
			default:
				collegeVersionView.setCompoundDrawables(null, null, img, null);
				normalVersionView.setCompoundDrawables(null, null, null, null);
				PreferenceStore.getInstance(context).putString(cacheVersionKey, "college");
				SmartCityApplication.versionType = "college";
				break;
		}
	}
	
	final void startMainActivity(){
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		startActivity(intent);
		// Plays the zoom_in animation for the entering screen and no exit animation.
		this.overridePendingTransition(R.anim.zoom_in, 0);
		// Finishing removes this screen from the back stack, so Back from MainActivity does not
		// return here.
		this.finish();
	}

}
