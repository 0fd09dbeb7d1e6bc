package com.zalvafen.smartcity.college.guidemap.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.adapter.PoiAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 显示搜索结果；没有找到时清空列表并提示
 */
class QueryResultCallback implements CollegeDataCallback {

	final CollegeAMapQueryActivity activity;

	QueryResultCallback(CollegeAMapQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(List list, int result) {
		activity.results = list == null ? new ArrayList() : list;
		activity.resultList.setAdapter(new PoiAdapter(activity,
				R.layout.collegeamap_fragment_poiitems, activity.results));
		if (activity.results.size() == 0) {
			Toast.makeText(activity, "没有找到相关地点", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDataLoaded(Map map, int result) {
	}
}
