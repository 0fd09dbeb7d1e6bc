/*
 * Fetches one POI's detail on a background thread by posting its id. It parses the JSON reply into
 * a map with desc, title and photos keys and hands that map and a status code to a callback on the
 * main thread. The callback is held through a WeakReference, so a callback that has been
 * garbage-collected is skipped, and a cancelled task delivers nothing. doInBackground and
 * onPostExecute only delegate to fetchDetail and deliverDetail.
 */
package com.zalvafen.smartcity.college.guidemap.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiDetailTask extends AsyncTask<Void, Void, Map<String, ?>> {
	private WeakReference<CollegeDataCallback>	callback;
	private int									upId;
	// 1: loaded, 2: response could not be parsed
	private int									status	= 1;

	public PoiDetailTask(CollegeDataCallback callback, int upId) {
		this.callback = new WeakReference<CollegeDataCallback>(callback);
		this.upId = upId;
	}

	private Map<String, ?> parseDetail(String jsonStr) throws JSONException {
		JSONObject root = new JSONObject(jsonStr);
		// A retcode other than 1 yields null while status stays 1. Callers must therefore treat a
		// null result with status 1 as "no data", not as a parse error.
		if (root.getInt("retcode") != 1) {
			return null;
		}
		new ArrayList<Map<String, ?>>();
		JSONObject data = root.getJSONObject("data");
		JSONObject detail = data.getJSONObject("detail");
		String title = detail.getString("up_name");
		String desc = detail.getString("up_desc");
		String photos = detail.getString("up_photos");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("desc", desc);
		map.put("title", title);
		map.put("photos", photos);

		return map;
	}

	protected Map<String, ?> fetchDetail(Void... args) {
		Map<String, ?> results = null;
		try {
			new NetUtils();
			String content = NetUtils.postRequest(
					"http://www.campusmap.example/college/map/detail",
					"up_id=" + upId);
			results = parseDetail(content);
		} catch (JSONException e) {
			status = 2;
		}
		return results;
	}

	protected void deliverDetail(Map<String, ?> results) {
		if ((!isCancelled()) && (callback != null)
				&& (callback.get() != null)) {
			callback.get().onDataLoaded(results, status);
		}
	}

	@Override
	protected Map<String, ?> doInBackground(Void... params) {
		return fetchDetail(params);
	}

	@Override
	protected void onPostExecute(Map<String, ?> results) {
		deliverDetail(results);
	}

}
