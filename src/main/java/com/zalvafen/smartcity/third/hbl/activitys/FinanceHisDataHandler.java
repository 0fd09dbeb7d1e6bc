/*
 * Receives the map reply for the finance history screen. In state 1 it stores the map as the
 * activity's cache and reloads the page; in every other state it shows the load-failed retry view.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.c.MapCallback;

import java.util.HashMap;

final class FinanceHisDataHandler implements MapCallback {
	final FinanceHisListActivity activity;

	FinanceHisDataHandler(FinanceHisListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(HashMap result, int state) {
		switch (state) {
			case 1 :
				// FinanceHisListHandler passes this cache to FinanceAdapter when it builds the
				// list.
				this.activity.cache = result;
				this.activity.reloadPage();
				return;
		}

		// Reached for every state except 1, since the switch has no other case.
		this.activity.loadingView.setVisibility(View.INVISIBLE);
		this.activity.errorText.setText(R.string.load_failed_tip);
		this.activity.retryView.setVisibility(View.VISIBLE);
	}
}
