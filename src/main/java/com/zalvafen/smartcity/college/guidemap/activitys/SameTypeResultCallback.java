package com.zalvafen.smartcity.college.guidemap.activitys;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.adapter.PoiAdapter;

import java.util.List;
import java.util.Map;

/**
 * 显示同类 POI
 */
class SameTypeResultCallback implements CollegeDataCallback {

	final CollegeAMapQuerySameTypeActivity activity;

	SameTypeResultCallback(CollegeAMapQuerySameTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(List list, int result) {
		if (result == 1 && list != null) {
			activity.items = list;
			activity.resultList.setAdapter(new PoiAdapter(activity,
					R.layout.collegeamap_fragment_poiitems, list));
		}
	}

	@Override
	public void onDataLoaded(Map map, int result) {
	}
}
