/*
 * Banner image click handler: it reads the position that populateBanner stored as the view's tag
 * and opens that item's detail. Taps caught by either repeat-tap guard, or arriving before
 * bannerItems exists, are ignored.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.StatusClickListener;

class AppTileClickListener extends StatusClickListener {

	final IndexAppFragment fragment;

	AppTileClickListener(IndexAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			int position = Integer.parseInt(v.getTag().toString());
			if (fragment.bannerItems == null || ClickGuard.isRepeatedTap()) {
				return;
			}
			fragment.openAppDetail(position);
		}
	}
}
