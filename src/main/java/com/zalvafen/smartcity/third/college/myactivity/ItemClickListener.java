/*
 * Opens ActivityDetailActivity for a tapped row. It passes the row's activity as activityBO and
 * the list's requestType as requestType.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.college.activity.ActivityDetailActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MyRequestListActivity activity;

	ItemClickListener(MyRequestListActivity myRequestListActivity) {
		activity = myRequestListActivity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ActivityDetailActivity.class);

		// The list view counts one leading row, so tapping position 1 opens requests.get(0).
		int realPosition = position - 1;
		// 传递活动信息
		intent.putExtra("activityBO", ((RequestItem)activity.requests.get(realPosition)).getActivity());
		intent.putExtra("requestType", activity.requestType);

		activity.startActivity(intent);
	}
}
