/*
 * Starts a search when the keyboard's search action fires. It hides the soft keyboard, copies the
 * trimmed text into activity.keyword and calls searchPage with 2.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class ItemSearchEditorActionListener implements OnEditorActionListener {

	final ItemSearchActivity activity;

	ItemSearchEditorActionListener(ItemSearchActivity fragment) {
		activity = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = false;
		// Any other action returns false, so the TextView's default handling still applies.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.keywordEdit.getWindowToken(),
					0);
			// Trimming turns "  shoes " into "shoes". A blank field gives an empty keyword, and
			// the search still runs with it.
			activity.keyword = activity.keywordEdit.getText().toString().trim();
			activity.searchPage(2);
			consumed = true;
		}
		return consumed;
	}

}
