/*
 * Unless the tap repeats, hides the error layout, shows the empty placeholder, reloads the banner
 * on a new thread and requests menu, left-menu and navigation data again.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class RetryClickListener2 extends StatusClickListener{

	final IndexFragment2 fragment;
	RetryClickListener2(IndexFragment2 fragmentParam){
		this.fragment = fragmentParam;
	}
	
	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			new Thread(fragment.bannerLoadTask).start();
			fragment.loadMenuData();
			fragment.loadLeftMenu();
			fragment.loadNavigation();
		}
	}

}
