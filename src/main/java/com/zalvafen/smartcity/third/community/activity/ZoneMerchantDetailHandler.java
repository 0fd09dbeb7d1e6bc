/*
 * Handles merchant detail messages on the main thread: 0 shows the detail, or a failure toast when
 * it is null, 1 shows the same toast, 2 shares without an image and 3 shares with the image path
 * held in obj.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.third.community.bean.MerchantDetail;

class ZoneMerchantDetailHandler extends Handler {
	final ZoneMerchantDetailActivity activity;

	ZoneMerchantDetailHandler(ZoneMerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MerchantDetail data = (MerchantDetail) msg.obj;
			if (data != null) {
				this.activity.showMerchant((MerchantDetail) msg.obj);
			} else {
				Toast.makeText(activity.context, "获取信息失败", 1000).show();
			}
			break;
		case 1:
			Toast.makeText(activity.context, "获取信息失败", 1000).show();
			break;
		case 2:

			this.activity.shareMerchant(null);
			break;
		case 3:
			// Message 3 must carry a non-null obj; its toString is taken as the path.
			String imagePath = msg.obj.toString();
			this.activity.shareMerchant(imagePath);
			break;
		}

	}
}
