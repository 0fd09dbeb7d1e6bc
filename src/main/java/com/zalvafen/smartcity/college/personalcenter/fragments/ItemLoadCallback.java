/*
 * Handles the outcome of ItemListFragment's first load or reload. It hides the loading view, then
 * on error code 1 fills the adapter and enables pull refresh. Any other code shows the network
 * error text and the reload button.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.view.View;

import java.util.HashMap;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

class ItemLoadCallback extends ResultCallback {
	final ItemListFragment owner;

	ItemLoadCallback(ItemListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(HashMap map, int errorcode) {
		// stopping
		owner.loadingView.setVisibility(View.INVISIBLE);

		switch (errorcode) {
		case 1:
			// loaded, show list
			owner.adapter.setData(map);
			owner.refreshView.setMode(RefreshMode.PULL_FROM_START);
			break;
		default:
			owner.emptyText.setText(R.string.server_error_and_check_network);
			owner.refreshButton.setVisibility(View.VISIBLE);
			break;
		}
	}

}
