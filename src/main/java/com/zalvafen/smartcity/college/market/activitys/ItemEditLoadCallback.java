/*
 * Puts a loaded item into ItemEditActivity, fills the form and reveals the scroll view. On failure
 * it shows the retry view instead.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;

final class ItemEditLoadCallback extends ResultCallback {

	final ItemEditActivity activity;

	ItemEditLoadCallback(ItemEditActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onItemResult(Item item, int code) {
		// The loading view is hidden for every code, success or failure.
		activity.loadingView.setVisibility(View.GONE);
		switch (code) {
		case 1:
			activity.item = item;
			activity.fillForm();
			activity.scrollView.setVisibility(View.VISIBLE);
			break;
		default:
			activity.retryView.setVisibility(View.VISIBLE);
			break;
		}
	}

}
