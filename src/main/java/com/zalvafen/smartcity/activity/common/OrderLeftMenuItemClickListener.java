/*
 * Toggles a menu row's state when it is tapped and passes the new state to the activity with the
 * row index and menu id.
 */
package com.zalvafen.smartcity.activity.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class OrderLeftMenuItemClickListener implements AdapterView.OnItemClickListener {
	final OrderLeftMenuActivity activity;
	
	private final ListView listView;

	OrderLeftMenuItemClickListener(OrderLeftMenuActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int index, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) listView.getItemAtPosition(index);
		// Each row map needs Integer values for "state" and "id" and a String "solidify"; a
		// missing key fails on unboxing or the cast.
		int state = (Integer) item.get("state");
		int menuId = (Integer) item.get("id");
		// Rows whose solidify is "0" are left unchanged; otherwise state 1 becomes 0 and any other
		// value becomes 1.
		if (!((String) item.get("solidify")).equals("0")) {
			if (state == 1) {
				state = 0;
			} else {
				state = 1;
			}
			this.activity.updateMenuState(index, menuId, state);
		}
	}
}
