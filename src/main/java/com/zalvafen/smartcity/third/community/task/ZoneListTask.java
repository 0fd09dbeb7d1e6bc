package com.zalvafen.smartcity.third.community.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.third.community.bean.ColumnItem;
import com.zalvafen.smartcity.third.community.bean.ZoneItem;
import com.zalvafen.smartcity.third.community.callback.ZoneDataCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取社区列表。每个社区的栏目列表以社区名为键存入SmartCityApplication.paramMap，
 * 结果以code 1（成功）或0交给回调。
 */
public class ZoneListTask extends AsyncTask<Void, Void, List> {
	private final ZoneDataCallback callback;

	public ZoneListTask(ZoneDataCallback callback) {
		this.callback = callback;
	}

	@Override
	protected List doInBackground(Void... params) {
		try {
			JSONObject root = new JSONObject(NetUtils.get("http://www.smartcity.example/api/community/get_zone_list", ""));
			if (root.getInt("retcode") != 1) {
				return null;
			}
			List zones = new ArrayList();
			JSONArray data = root.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject zone = data.getJSONObject(i);
				String title = zone.getString("groupName");
				zones.add(new ZoneItem(zone.getString("groupId"), title));
				List columns = new ArrayList();
				JSONArray cols = zone.getJSONArray("columns");
				for (int j = 0; j < cols.length(); j++) {
					JSONObject col = cols.getJSONObject(j);
					ColumnItem column = new ColumnItem(col.optString("columnParentId"), col.getString("columnId"),
							col.getString("columnName"), col.optInt("isDefault") == 1);
					column.type = col.optInt("type");
					columns.add(column);
				}
				SmartCityApplication.getInstance().paramMap.put(title, columns);
			}
			return zones;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		callback.onDataLoaded(result, result == null ? 0 : 1);
	}
}
