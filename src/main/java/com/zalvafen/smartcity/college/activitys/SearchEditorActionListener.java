package com.zalvafen.smartcity.college.activitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索框提交：关键字记在当前页上并交给这一页搜索。
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final ActivitiesGroupSearchActivity activity;

	SearchEditorActionListener(ActivitiesGroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
				&& (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
			return false;
		}
		String keyword = activity.searchEdit.getText().toString().trim();
		if (activity.viewPager.getCurrentItem() == 0) {
			activity.firstKeyword = keyword;
			if (activity.firstPage != null) {
				activity.firstPage.onQueryChanged(keyword);
			}
		} else {
			activity.secondKeyword = keyword;
			if (activity.secondPage != null) {
				activity.secondPage.onQueryChanged(keyword);
			}
		}
		return true;
	}
}
