/*
 * Shows the nine-image limit toast when it gets message 0; any other message code is ignored.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageLimitHandler extends Handler {
	final CollegeWeiboPublishImageGridActivity activity;

	ImageLimitHandler(CollegeWeiboPublishImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择9张图片", 400).show();
			break;
		}
	}
}
