/*
 * Click handler that opens RegisterActivity, using the LoginActivity it was built with to start
 * it.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener{
	final LoginActivity activity;
	
	LoginRegisterClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Starting through the activity rather than the application context needs no new-task
		// flag, so the registration screen opens in the login screen's task.
		Intent intent = new Intent(activity.getApplicationContext(), RegisterActivity.class);
		activity.startActivity(intent);
	}

}
