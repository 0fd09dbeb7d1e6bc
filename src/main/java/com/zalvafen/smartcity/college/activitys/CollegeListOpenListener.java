package com.zalvafen.smartcity.college.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.Map;

/**
 * 点击校名：列出已加载的学校（由近到远），选中的学校按请求码 1 的结果切换，并重新加载活动。
 */
class CollegeListOpenListener implements View.OnClickListener {

	final CollegeMainActivity activity;

	CollegeListOpenListener(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CollegeMainActivity.colleges == null || CollegeMainActivity.colleges.isEmpty()) {
			return;
		}
		final String[] titles = new String[CollegeMainActivity.colleges.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((Map) CollegeMainActivity.colleges.get(i)).get("title").toString();
		}
		new AlertDialog.Builder(activity).setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("title", titles[which]));
				if (activity.groupFragment != null && activity.groupFragment.isAdded()) {
					activity.groupFragment.onRefresh(null);
				}
			}
		}).show();
	}
}
