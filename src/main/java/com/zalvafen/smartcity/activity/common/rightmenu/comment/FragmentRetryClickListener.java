/*
 * Retry action for NewsListFragment's error panel. It hides the error layout, shows the loading
 * layout and reruns the initial load on a new thread, ignoring repeated taps.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class FragmentRetryClickListener extends StatusClickListener {
	final NewsListFragment outer;

	FragmentRetryClickListener(NewsListFragment frag) {
		super();
		outer = frag;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			outer.errorLayout.setVisibility(View.GONE);
			outer.loadingLayout.setVisibility(View.VISIBLE);
			new Thread(outer.initialLoadTask).start();
		}

	}

}
