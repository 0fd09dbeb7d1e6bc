/*
 * Forwards each query from the search activity to ActivitiesSearchFragment, storing it as the
 * keyword and then starting a search.
 */
package com.zalvafen.smartcity.college.fragment;

import com.zalvafen.smartcity.college.activitys.SearchQueryListener;

class SearchKeywordBridge implements SearchQueryListener {

	final ActivitiesSearchFragment fragment;

	SearchKeywordBridge(ActivitiesSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQueryChanged(String query) {
		fragment.keyword = query;
		fragment.search();
	}
}
