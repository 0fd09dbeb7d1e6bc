/*
 * Opens the detail screen for a tapped row of a PoiListFragment list, passing the row's id and
 * title.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeAMapPoiDetailActivity;

import java.util.Map;

/**
 * Poi项点击事件
 */
class PoiItemClickListener implements AdapterView.OnItemClickListener {

	final PoiListFragment fragment;
	
	PoiItemClickListener(PoiListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView adapter, View view, int index, long id) {
		// The row index is used directly on the fragment's pois, which PoiLoadCallback sets to the
		// same list it gives the adapter, so positions line up.
		Map item = (Map) fragment.pois.get(index);
		Intent it = new Intent();
		it.setClass(fragment.getActivity(),CollegeAMapPoiDetailActivity.class);
		// The id is sent as an int under "uid", so its text must be an integer such as "42"; the
		// title is sent as a string.
		it.putExtra("uid",Integer.parseInt(item.get("id").toString()));
		it.putExtra("title",item.get("title").toString());
		fragment.startActivity(it);
		fragment.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
}
