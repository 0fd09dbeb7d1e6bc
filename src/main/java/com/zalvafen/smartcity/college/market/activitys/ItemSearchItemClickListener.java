/*
 * Runs a search from a tapped history entry. The entry's name fills the keyword box, the keyboard
 * is hidden, and searchPage runs with 1.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalvafen.smartcity.college.domain.Category;

class ItemSearchItemClickListener implements OnItemClickListener {

	final ItemSearchActivity activity;

	ItemSearchItemClickListener(ItemSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Category c = activity.historyAdapter.getCategory(position);
		activity.keywordEdit.setText(c.name);
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.keywordEdit
				.getWindowToken(), 0);
		// The keyword is the category name untrimmed, unlike the editor action path, which trims
		// typed text and passes 2 to searchPage.
		activity.keyword = c.name;
		activity.searchPage(1);
	}

}
