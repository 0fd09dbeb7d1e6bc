/*
 * Click listener for the tab indicator; its onClick is empty, so indicator clicks trigger no
 * fragment action.
 */
package com.zalvafen.smartcity.fragment.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class TabClickListener2 extends StatusClickListener {
	final NewsWeiboFragment fragment;

	TabClickListener2(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
	}
}
