package com.zalvafen.smartcity.activity.common.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * 0：帮助图片已下载，重新读出并显示；1：下载失败。
 */
class HelpHandler extends Handler {
	final SettingHelpActivity activity;

	HelpHandler(SettingHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadedCount = 0;
			for (int i = 1; i <= activity.helpBitmaps.length; i++) {
				File file = new File(activity.helpDir, "help" + i + ".jpg");
				if (file.exists()) {
					activity.helpBitmaps[activity.loadedCount] = activity.decodeSampledBitmap(file);
					activity.loadedCount++;
				}
			}
			activity.indicatorLayout.setVisibility(View.GONE);
			activity.helpPager.setVisibility(View.VISIBLE);
			activity.showHelpPages();
			break;
		case 1:
			Toast.makeText(activity.context, "帮助文件下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
