/*
 * Switches location on or off on the compose screen. When turned on, it shows the session's stored
 * location if there is one, or starts a new location fix and shows a progress text. The failure
 * and progress texts set here are the ones SendClickListener replaces with an empty location.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

import com.zalvafen.smartcity.bean.global.UserSession;

class LocationToggleListener implements View.OnClickListener{
	
	final CollegeWeiboPublishActivity publishActivity;
	
	LocationToggleListener(CollegeWeiboPublishActivity activity){
		publishActivity = activity;
	}

	@Override
	public void onClick(View v) {
		
		publishActivity.locationEnabled = !publishActivity.locationEnabled;
		
		if(publishActivity.locationEnabled){
			if(UserSession.getInstance().hasLocation()){
				String loc = UserSession.getInstance().getLocation();
				
				// A stored but empty location is shown as the failure text, which is never sent.
				if(loc == null || loc.equals(""))
					loc = "获取失败";
				publishActivity.locationText.setText(loc);
			}else{
				publishActivity.locationText.setText("正在获取中....");
				publishActivity.startLocation();
			}
			
		}else{
			publishActivity.locationText.setText("显示当前位置");
		}
		
	}
	
}
