package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;

import java.util.Map;

/**
 * 打开所点 POI 的详情
 */
class QueryItemClickListener implements AdapterView.OnItemClickListener {

	final CollegeAMapQueryActivity activity;

	QueryItemClickListener(CollegeAMapQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) activity.results.get(position);
		Intent intent = new Intent(activity, CollegeAMapPoiDetailActivity.class);
		intent.putExtra("uid", Integer.parseInt(item.get("id").toString()));
		intent.putExtra("title", item.get("title").toString());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
