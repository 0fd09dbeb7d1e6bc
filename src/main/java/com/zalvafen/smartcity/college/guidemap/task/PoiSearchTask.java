/*
 * Runs a keyword POI search for one university in the background and reports the matches to a
 * weakly held callback. fetchSearchResults posts the URL-encoded keyword and the university id.
 * parseSearchResults builds one map per hit with id, desc, title, lat, lon and type keys.
 * deliverSearchResults passes the list and status to onDataLoaded on the main thread, unless the
 * task was cancelled or its callback was collected.
 */
package com.zalvafen.smartcity.college.guidemap.task;

import android.net.Uri;
import android.os.AsyncTask;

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

public class PoiSearchTask extends AsyncTask<Void, Void, List<Map<String, ?>>> {
	private WeakReference<CollegeDataCallback>	callback;
	private String								keyword;
	private int									univId;
	// 1: loaded, 2: response could not be parsed
	private int									status	= 1;

	public PoiSearchTask(CollegeDataCallback callback, String keyword,
			int univId) {
		this.callback = new WeakReference<CollegeDataCallback>(callback);
		this.keyword = keyword;
		this.univId = univId;
	}

	// Returns null when retcode is not 1 or no pois were found
	private List<Map<String, ?>> parseSearchResults(String jsonStr)
			throws JSONException {
		List<Map<String, ?>> results = null;
		JSONObject root = new JSONObject(jsonStr);
		if (root.getInt("retcode") != 1) {
			return null;
		}
		results = new ArrayList<Map<String, ?>>();
		JSONObject data = root.getJSONObject("data");
		JSONArray array = data.getJSONArray("pois");
		// Zero hits returns null, the same as a non-1 retcode, with status left at 1.
		if ((array != null) && (array.length() != 0)) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject poiJson = array.getJSONObject(i);
				String upDesc = poiJson.getString("up_desc");
				int upId = poiJson.getInt("up_id");
				String upLat = poiJson.getString("up_lat");
				String upLon = poiJson.getString("up_lon");
				String upName = poiJson.getString("up_name");
				// Each hit also carries its up_category, stored under the type key, which the
				// category list task does not read.
				String upCategory = poiJson.getString("up_category");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", upId);
				map.put("desc", upDesc);
				map.put("title", upName);
				map.put("lat", upLat);
				map.put("lon", upLon);
				map.put("type", upCategory);
				results.add(map);
			}
			return results;
		}

		return null;
	}

	protected List<Map<String, ?>> fetchSearchResults(Void... args) {
		List<Map<String, ?>> results = null;
		try {
			new NetUtils();
			String content = NetUtils.postRequest(
					"http://www.campusmap.example/college/map/search",
					"keywords=" + Uri.encode(keyword) + "&univ_id=" + univId);
			results = parseSearchResults(content);
		} catch (JSONException e) {
			status = 2;
		}
		return results;
	}

	protected void deliverSearchResults(List<Map<String, ?>> results) {
		if ((!isCancelled()) && (callback != null)
				&& (callback.get() != null)) {
			callback.get().onDataLoaded(results, status);
		}
	}

	@Override
	protected List<Map<String, ?>> doInBackground(Void... params) {
		return fetchSearchResults(params);
	}

	@Override
	protected void onPostExecute(List<Map<String, ?>> results) {
		deliverSearchResults(results);
	}
}
