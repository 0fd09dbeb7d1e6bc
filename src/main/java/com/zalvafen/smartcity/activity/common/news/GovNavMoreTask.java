/*
 * Fetches the next 20 departments after lastId and posts them as what 2, or what 3 on a JSON
 * error. Both paths clear isLoading so load-more can fire again.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.GovDataApi;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class GovNavMoreTask implements Runnable {
	final NewsGovNavActivity td;
	GovNavMoreTask(NewsGovNavActivity newsGovNavActivity) {
		td = newsGovNavActivity;
	}

	@Override
	public  void run() {
		try {
			List<Map<String,Object>> results = GovDataApi.getInstance().getDepartmentList( td.cityName, td.title, 20, td.lastId, 0 );
			Message msg = td.handler.obtainMessage();
			msg.what = 2;
			msg.obj = results;
			td.handler.sendMessage( msg );
			// isLoading is cleared only after the message is queued.
			td.isLoading = false;
		} catch (JSONException e) {
			Message msg = td.handler.obtainMessage();
			msg.what = 3;
			td.handler.sendMessage( msg );
			td.isLoading = false;
		}
	}
}
