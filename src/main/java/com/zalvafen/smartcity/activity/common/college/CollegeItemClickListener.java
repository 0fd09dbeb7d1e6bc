package com.zalvafen.smartcity.activity.common.college;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 选中学校：以"title"返回学校名称并关闭页面。
 */
class CollegeItemClickListener implements AdapterView.OnItemClickListener {
	final CollegeListActivity activity;

	CollegeItemClickListener(CollegeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("title", ((Map) activity.schools.get(position)).get("title").toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
