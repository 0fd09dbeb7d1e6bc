package com.zalvafen.smartcity.activity.common.college;

import com.zalvafen.smartcity.api.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 取学校列表（与校园地图同一接口），在主线程交给showSchools；失败时交null。
 */
class SchoolLoadRunnable implements Runnable {
	final CollegeListActivity activity;

	SchoolLoadRunnable(CollegeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List list = null;
		try {
			JSONObject json = new JSONObject(NetUtils.postRequest("http://api.example/college/map/schools", ""));
			if (json.getInt("retcode") == 1) {
				list = new ArrayList();
				JSONArray schools = json.getJSONObject("data").getJSONArray("schools");
				for (int i = 0; i < schools.length(); i++) {
					Map school = new HashMap();
					school.put("id", schools.getJSONObject(i).getString("univ_id"));
					school.put("title", schools.getJSONObject(i).getString("title"));
					list.add(school);
				}
			}
		} catch (Exception e) {
		}
		activity.handler.post(new SchoolsShowRunnable(activity, list));
	}
}
