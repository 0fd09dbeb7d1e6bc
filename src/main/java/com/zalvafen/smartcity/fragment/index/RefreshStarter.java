/*
 * On pull-to-refresh, sets the fragment's networkError flag and reruns cityTask on a new thread.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.ui.LoadCallback;

class RefreshStarter implements LoadCallback {

	final IndexFragment2 fragment;

	RefreshStarter(IndexFragment2 fragmentParam) {
		this.fragment = fragmentParam;
	}

	@Override
	public void onRefresh() {
		fragment.networkError = true;
		new Thread(fragment.cityTask).start();
	}

}
