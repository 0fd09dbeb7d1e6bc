package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.guidemap.task.PoiSearchTask;

/**
 * 在当前学校内按关键字搜索 POI；上一次搜索未完成时先取消它
 */
class QuerySearchClickListener implements View.OnClickListener {

	final CollegeAMapQueryActivity activity;

	QuerySearchClickListener(CollegeAMapQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.keywordInput.getText().toString().trim();
		if (keyword.length() == 0) {
			Toast.makeText(activity, "请输入关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!activity.firstQuery) {
			activity.queryTask.cancel(true);
		}
		activity.firstQuery = false;
		activity.queryTask = new PoiSearchTask(activity.queryHandler, keyword,
				SmartCityApplication.selectedIndex);
		activity.queryTask.execute();
	}
}
