/*
 * Fills the history adapter with suggestion categories on code 1. Any other code is ignored,
 * leaving the previous suggestions in place.
 */
package com.zalvafen.smartcity.college.market.activitys;

import com.zalvafen.smartcity.college.callback.ResultCallback;

import java.util.List;

final class ItemSearchSuggestCallback extends ResultCallback {

	final ItemSearchActivity activity;

	ItemSearchSuggestCallback(ItemSearchActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onSuggestions(List suggestions, int code) {
		switch (code) {
		case 1:
			activity.historyAdapter.setCategories(suggestions);
			break;
		}
	}

}
