/*
 * Loads every POI of one category for the selected university in the background and returns them
 * to a weakly held callback. fetchPois posts the type and the application-wide selectedIndex.
 * parsePois turns each pois entry into a map with id, desc, title, lat and lon keys. deliverPois
 * then calls onDataLoaded with the list and status on the main thread, unless the task was
 * cancelled or the callback was collected.
 */
package com.zalvafen.smartcity.college.guidemap.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiListTask extends AsyncTask<Void, Void, List<Map<String, ?>>> {
	private WeakReference<CollegeDataCallback>	callback;
	private int									type;
	// 1: loaded, 2: response could not be parsed
	private int									status	= 1;

	public PoiListTask(CollegeDataCallback callback, int type) {
		this.callback = new WeakReference<CollegeDataCallback>(callback);
		this.type = type;
	}

	// Returns null when retcode is not 1 or no pois were returned
	private List<Map<String, ?>> parsePois(String jsonStr)
			throws JSONException {
		List<Map<String, ?>> results = null;
		JSONObject root = new JSONObject(jsonStr);
		if (root.getInt("retcode") != 1) {
			return null;
		}
		results = new ArrayList<Map<String, ?>>();
		JSONObject data = root.getJSONObject("data");
		JSONArray array = data.getJSONArray("pois");
		// An empty array falls through to return null, the same as a non-1 retcode. A missing pois
		// key instead makes getJSONArray throw JSONException.
		if ((array != null) && (array.length() != 0)) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject poiJson = array.getJSONObject(i);
				String upDesc = poiJson.getString("up_desc");
				// The id is stored as an Integer, while lat and lon stay as strings for the caller
				// to convert.
				int upId = poiJson.getInt("up_id");
				String upLat = poiJson.getString("up_lat");
				String upLon = poiJson.getString("up_lon");
				String upName = poiJson.getString("up_name");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", upId);
				map.put("desc", upDesc);
				map.put("title", upName);
				map.put("lat", upLat);
				map.put("lon", upLon);
				results.add(map);
			}
			return results;
		}

		return null;
	}

	protected List<Map<String, ?>> fetchPois(Void... args) {
		List<Map<String, ?>> results = null;
		try {
			new NetUtils();
			String content = NetUtils.postRequest(
					"http://www.campusmap.example/college/map/all",
					"type=" + type + "&univ_id="
							+ SmartCityApplication.selectedIndex);
			results = parsePois(content);
		} catch (JSONException e) {
			status = 2;
		}
		return results;
	}

	protected void deliverPois(List<Map<String, ?>> results) {
		if ((!isCancelled()) && (callback != null)
				&& (callback.get() != null)) {
			callback.get().onDataLoaded(results, status);
		}
	}

	@Override
	protected List<Map<String, ?>> doInBackground(Void... params) {
		return fetchPois(params);
	}

	@Override
	protected void onPostExecute(List<Map<String, ?>> results) {
		deliverPois(results);
	}
}
