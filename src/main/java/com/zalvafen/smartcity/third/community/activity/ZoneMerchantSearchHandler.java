/*
 * Receives search results on the main thread: message 0 carries the result list and 10 marks a
 * failure; both dismiss the progress dialog first.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class ZoneMerchantSearchHandler extends Handler {
	final ZoneMerchantSearchAmapActivity activity;

	ZoneMerchantSearchHandler(ZoneMerchantSearchAmapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.progressDialog.dismiss();
			List data = (List) msg.obj;
			// An empty list shows a toast but is still passed to showResults.
			if (data.size() == 0) {
				Toast.makeText(this.activity.getApplicationContext(),
						"暂无数据", Toast.LENGTH_SHORT).show();
			}
			this.activity.showResults(data);
			break;

		case 10:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity.getApplicationContext(), "查询失败",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
