/*
 * Drives the violation screen on the thread whose Looper it was created on. Message 0 starts the
 * activity's query task on a new thread, and message 1 fills the list from the activity's
 * violations array.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalvafen.smartcity.R;

import org.json.JSONException;

class ViolationHandler extends Handler {
	final Reservation_ViolationSearch activity;
	private ListView listView;
	
    ViolationHandler(Reservation_ViolationSearch activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
		switch (m.what) {
		case 0:
	        new Thread(activity.queryTask).start();
			break;
		case 1:
			// 绑定listView
			listView = (ListView)activity.findViewById(R.id.list_violation);
			// A null or empty array shows a single fixed message row instead.
			if(activity.violations != null && activity.violations.length() > 0 ){
				String[] items = new String[activity.violations.length()];
				for (int i = 0; i < activity.violations.length(); i++) {
					try {
						// Each row joins the WFSJ, WFDZ, WFNR, FKJE and WFJFS fields with fixed
						// separators and labels; any missing field turns the row into an empty
						// string.
						items[i] = activity.violations.getJSONObject(i).getString("WFSJ") + 
								activity.violations.getJSONObject(i).getString("WFDZ") + "，" +
								activity.violations.getJSONObject(i).getString("WFNR") + "，" +
								"罚款:" + activity.violations.getJSONObject(i).getString("FKJE") + "，" +
								"扣分:" + activity.violations.getJSONObject(i).getString("WFJFS");
					} catch (JSONException e) {
						items[i] = "";
						e.printStackTrace();
					}
				}				
				// 指定adapter
				listView.setAdapter(new ArrayAdapter(activity, R.layout.item_reservation_violationsearch, items));
			}
			else{
				// 指定adapter
				listView.setAdapter(new ArrayAdapter(activity, R.layout.item_reservation_violationsearch, new String[]{"暂时没有查询到任何违章信息！"}));
			}
			break;
		}
		super.handleMessage(m);
	}	
}
