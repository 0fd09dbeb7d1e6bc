/*
 * Handles a finished PoiListTask for a PoiListFragment by showing the list with a new adapter or
 * showing the empty retry layout.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.adapter.PoiAdapter;

import java.util.List;
import java.util.Map;

class PoiLoadCallback implements CollegeDataCallback {

	final PoiListFragment fragment;

	PoiLoadCallback(PoiListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDataLoaded(List allPois, int status) {
		// Only status 1 with a non-empty list counts as success; a null or empty list still shows
		// the empty layout, and in that branch the list view's visibility is left as it was.
		if (status == 1 && allPois != null && allPois.size() != 0) {
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.pois = allPois;
			PoiAdapter adapter = new PoiAdapter(fragment.getActivity(),R.layout.collegeamap_fragment_poiitems, allPois);
			fragment.listView.setAdapter(adapter);
		} else {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Results delivered as a map are ignored here.
	 */
	@Override
	public void onDataLoaded(Map map, int status) {
	}
}
