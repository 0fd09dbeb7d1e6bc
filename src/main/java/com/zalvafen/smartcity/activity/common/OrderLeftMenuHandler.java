/*
 * Runs order-menu steps on the UI thread by message code: 0 reloads the menus, while 2 and 3 set a
 * CallParam of 1 on the result intent, return RESULT_OK and close the screen with a slide-out
 * animation.
 */
package com.zalvafen.smartcity.activity.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.R;

class OrderLeftMenuHandler extends Handler {
	final OrderLeftMenuActivity activity;
	
	OrderLeftMenuHandler(OrderLeftMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch(message.what){
			case 0:
				this.activity.loadMenus();
				break;
			// Code 2 is the message OrderStatusThread posts after saving menus.
			case 2:
				this.activity.resultIntent.putExtra("CallParam", 1);
				this.activity.setResult(Activity.RESULT_OK, this.activity.resultIntent);
				((Activity)this.activity.context).finish();
				this.activity.overridePendingTransition(0, R.anim.push_menu_right_out);
				break;
			// Code 3 also returns message.obj as MenuStatus, so obj must be non-null.
			case 3:
				this.activity.resultIntent.putExtra("CallParam", 1);
				this.activity.resultIntent.putExtra("MenuStatus", message.obj.toString());
				this.activity.setResult(Activity.RESULT_OK, this.activity.resultIntent);
				((Activity) this.activity.context).finish();
				this.activity.overridePendingTransition(0, R.anim.push_menu_right_out);
				break;
		}
	}
}
