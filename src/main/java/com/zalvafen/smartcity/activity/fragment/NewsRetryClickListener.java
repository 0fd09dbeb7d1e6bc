package com.zalvafen.smartcity.activity.fragment;

import android.view.View;

import com.zalvafen.smartcity.fragment.autocreateview.BaseFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class NewsRetryClickListener extends StatusClickListener {
	final NewsMainActivity activity;

	NewsRetryClickListener(NewsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// titleView is hidden in both branches before reloading. The object getItem(selectedTab) returns
		// is cast to BaseFragment, so another type throws ClassCastException.
		if (!super.isRepeatedTap()) {
			// Reload the current page if the channels are known, else load them again
			if (this.activity.hasData) {
				this.activity.titleView.setVisibility(View.GONE);
				((BaseFragment) this.activity.pagerAdapter
						.getItem(this.activity.selectedTab)).reload();
			} else {
				this.activity.titleView.setVisibility(View.GONE);
				(new Thread(this.activity.loadRunnable)).start();
			}
		}
	}
}
