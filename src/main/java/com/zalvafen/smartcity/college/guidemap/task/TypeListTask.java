/*
 * Downloads the list of POI categories in the background and hands them to a weakly held callback
 * on the main thread. fetchTypes posts an empty body. parseTypes maps each types entry to icon,
 * title and an integer type id. deliverTypes invokes onDataLoaded with the list and status, unless
 * the task was cancelled or the callback is gone.
 */
package com.zalvafen.smartcity.college.guidemap.task;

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

public class TypeListTask extends AsyncTask<Void, Void, List<Map<String, ?>>> {
	private WeakReference<CollegeDataCallback>	callback;
	// 1: loaded, 2: response could not be parsed
	private int									status	= 1;

	public TypeListTask(CollegeDataCallback callback) {
		this.callback = new WeakReference<CollegeDataCallback>(callback);
	}

	// Returns null when retcode is not 1 or no types were returned
	private List<Map<String, ?>> parseTypes(String jsonStr)
			throws JSONException {
		List<Map<String, ?>> results = null;
		JSONObject root = new JSONObject(jsonStr);
		if (root.getInt("retcode") != 1) {
			return null;
		}
		results = new ArrayList<Map<String, ?>>();
		JSONObject data = root.getJSONObject("data");
		JSONArray array = data.getJSONArray("types");
		// An empty types array gives null rather than an empty list. A missing types key throws
		// JSONException instead.
		if ((array != null) && (array.length() != 0)) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject typeJson = array.getJSONObject(i);
				String iconUrl = typeJson.getString("icon");
				String title = typeJson.getString("title");
				// type_id is read with getInt, so a non-numeric value throws and the whole list is
				// lost.
				int type = typeJson.getInt("type_id");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("icon", iconUrl);
				map.put("title", title);
				map.put("type", type);
				results.add(map);
			}
			return results;
		}

		return null;
	}

	protected List<Map<String, ?>> fetchTypes(Void... args) {
		List<Map<String, ?>> results = null;
		try {
			new NetUtils();
			String content = NetUtils.postRequest(
					"http://www.campusmap.example/college/map/type", "");
			results = parseTypes(content);
		} catch (JSONException e) {
			// Of the four tasks, only this one prints the parse exception before setting status 2.
			e.printStackTrace();
			status = 2;
		}
		return results;
	}

	protected void deliverTypes(List<Map<String, ?>> results) {
		if ((!isCancelled()) && (callback != null)
				&& (callback.get() != null)) {
			callback.get().onDataLoaded(results, status);
		}
	}

	@Override
	protected List<Map<String, ?>> doInBackground(Void... params) {
		return fetchTypes(params);
	}

	@Override
	protected void onPostExecute(List<Map<String, ?>> results) {
		deliverTypes(results);
	}

}
