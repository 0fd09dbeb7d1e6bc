package com.zalvafen.smartcity.activity.common.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.CacheCleaner;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 设置页面各行的点击：缓存大小、清除缓存、推送开关、关于、意见反馈、检查更新。
 */
class StatusClickListenerImpl extends StatusClickListener {
	final SettingActivity activity;

	StatusClickListenerImpl(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		if (v == activity.cacheSizeLayout) {
			new Thread(new LoadRunnable(activity)).start();
		} else if (v == activity.clearCacheLayout) {
			String cleaned = CacheCleaner.clearAllCaches(activity.context);
			Toast.makeText(activity.context, "已清除" + cleaned + "M缓存", Toast.LENGTH_SHORT).show();
			new Thread(new LoadRunnable(activity)).start();
		} else if (v == activity.pushLayout) {
			activity.pushButton.performClick();
		} else if (v == activity.aboutLayout) {
			activity.startActivity(new Intent(activity.context, SettingAboutActivity.class));
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (v == activity.feedbackLayout) {
			activity.startActivity(new Intent(activity.context, SettingSuggestActivity.class));
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (v == activity.updateLayout) {
			Toast.makeText(activity.context, "正在检查更新，请稍候…", Toast.LENGTH_SHORT).show();
			new Thread(activity.versionTask).start();
		}
	}
}
