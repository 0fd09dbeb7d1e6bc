/*
 * When a refresh is requested, sets the fragment's dataLoaded flag and runs its indexLoadTask on a
 * new background thread.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.ui.LoadCallback;

class IndexRefreshListener implements LoadCallback {
	final IndexFragment3 indexFragment;

	IndexRefreshListener(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void onRefresh() {
		indexFragment.dataLoaded = true;
		new Thread(indexFragment.indexLoadTask).start();
	}
}
