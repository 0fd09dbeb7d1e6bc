package com.zalvafen.smartcity.third.community.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框内容改变时按社区名或拼音筛选列表。
 */
class ZoneSearchWatcher implements TextWatcher {
	final ZoneListActivity activity;

	ZoneSearchWatcher(ZoneListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.filter(s.toString().trim());
		activity.adapter.notifyDataSetChanged();
	}
}
