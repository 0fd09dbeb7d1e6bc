package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.news.NewsWeiboFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Shows TransMainActivity's second tab, a NewsWeiboFragment added under the tag "info" on the
 * first click only, and hides the other loaded tabs. Unlike the other tab listeners, it writes no
 * sub_cat_click row.
 */
class TabTwoClickListener extends StatusClickListener {

	TabTwoClickListener(TransMainActivity activity) {
		super();
		this.activity = activity;
	}

	final TransMainActivity activity;

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// tabLoaded[1] is set together with the add, so later clicks reuse activity.listFragment.
		if (!activity.tabLoaded[1]) {
			activity.tabLoaded[1] = true;
			activity.listFragment = new NewsWeiboFragment();
			ft.add(R.id.content, activity.listFragment, "info");
		}
		ft.show(activity.listFragment);
		// Hides are gated by each tab's tabLoaded flag, since unloaded tabs have no fragment
		// assigned.
		if (activity.tabLoaded[0])
			ft.hide(activity.channelFragment);

		if (activity.tabLoaded[2])
			ft.hide(activity.contentFragment);

		if (activity.tabLoaded[3])
			ft.hide(activity.newsFragment);

		if (activity.tabLoaded[4])
			ft.hide(activity.restrictFragment);


		ft.commit();
	}

}
