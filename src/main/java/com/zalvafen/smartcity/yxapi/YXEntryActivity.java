/*
 * Handles a share result arriving through the overridden callback. Result code 0 marks success,
 * and -2 marks failure. For those codes it records the outcome in a status extra, in
 * SmartCityApplication.shareSucceeded and, on success, in event 30002. It also shows a
 * notification that removes itself after a delay. The callback must create the handler before
 * showNotification posts the delayed cancel task on it.
 */
package com.zalvafen.smartcity.yxapi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.service.SmartCityBackService;

import im.yixin.sdk.api.c;
import im.yixin.sdk.api.e;
import im.yixin.sdk.api.l;
import im.yixin.sdk.api.p;

/**
 * 易信回调Activity
 */
public class YXEntryActivity extends c implements Handler.Callback {

	private Handler handler;

	@Override
	protected e a() {
		return p.a(this, "YOUR_YIXIN_APP_ID"); // 您的易信AppID
	}

	@Override
	public void a(im.yixin.sdk.api.a_2 request) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void a(final im.yixin.sdk.api.b response) {
		// Assigned before either showNotification call, because its cancel task is posted on this
		// handler.
		handler = new Handler(this);
		l resp = (l) response;
		Intent data = this.getIntent();
		// Any code other than 0 or -2 only shows the failure notice and leaves the Activity open.
		switch (resp.a) {
		case 0:
			// The payload has the form "YiXin#<orientation>#<screenState>", built from the current
			// application fields.
			SmartCityBackService.sendEvent(YXEntryActivity.this, 30002, "YiXin#" + SmartCityApplication.screenOrientation
					+ "#" + SmartCityApplication.screenState);
			showNotification(2000, "分享成功");
			data.putExtra("status", 0);
			finish();
			SmartCityApplication.shareSucceeded = true;
			break;
		case -2:
			data.putExtra("status", 1);
			showNotification(2000, "分享失败");
			finish();
			SmartCityApplication.shareSucceeded = false;
			break;
		default:
			showNotification(2000, "分享失败");
			break;
		}
	}

	/**
	 * Clears this app's notifications and posts an auto-cancelling notice under id 195225787. When
	 * cancelDelay is positive, it removes that notice after the delay, e.g. 2000 ms. An exception
	 * anywhere in here is swallowed.
	 */
	private void showNotification(long cancelDelay, String msg) {
		try {
			Context context = getApplicationContext();
			NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			int icon = R.drawable.notify_icon;
			// Clears every notification of this app, not only earlier share notices.
			mgr.cancelAll();
			String reminder = getString(R.string.app_name);
			long when = System.currentTimeMillis();

			Notification notification = new Notification(icon, msg, when);
			Intent notificationIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.setLatestEventInfo(context, reminder, msg, contentIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			mgr.notify(195225782 + 5, notification);

			if (cancelDelay > 0) {
				Runnable task = new NotificationCancelTask(this, mgr);
				handler.postDelayed(task, cancelDelay);
			}
		} catch (Exception e) {
		}
	}
}
