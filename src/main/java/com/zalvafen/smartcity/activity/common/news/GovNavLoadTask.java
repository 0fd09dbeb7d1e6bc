/*
 * Fetches the first 20 departments for cityName and title, with 0 where the more task passes
 * lastId. It posts the results as what 0, or posts what 1 on any exception.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.GovDataApi;

import java.util.List;
import java.util.Map;

class GovNavLoadTask implements Runnable {
	final NewsGovNavActivity td;
	GovNavLoadTask(NewsGovNavActivity newsGovNavActivity) {
		td = newsGovNavActivity;
	}
	@Override
	public void run() {
		try {
			List<Map<String,Object>> results = GovDataApi.getInstance().getDepartmentList( td.cityName, td.title, 20, 0, 0 );
			Message msg = td.handler.obtainMessage();
			msg.what = 0;
			msg.obj = results;
			td.handler.sendMessage( msg );
		} catch (Exception e) {
			td.handler.sendEmptyMessage(1);
		}
	}
}
