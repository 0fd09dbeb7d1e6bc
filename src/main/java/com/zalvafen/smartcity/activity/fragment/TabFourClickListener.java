package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.news.NewsFragment2;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Shows TransMainActivity's fourth tab, a NewsFragment2 added under the tag "search" on the first
 * click only, and hides the fragments of the other loaded tabs. tabLoaded[3] records that
 * creation. Each click logs a sub_cat_click row with catid 4.
 */
class TabFourClickListener extends StatusClickListener {

	TabFourClickListener(TransMainActivity activity) {
		super();
		this.activity = activity;
	}

	final TransMainActivity activity;

	@Override
	public void onClick(View v) {
		String city = UserSession.getInstance().getCityName();
		StatsDatabase.execWrite(activity.context,
				"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
				new Object[] { 1, 1, 4, "交通/违章查询", city });

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// tabLoaded[3] is set in the same step as the add, so later clicks reuse
		// activity.newsFragment instead of adding a second fragment to R.id.content.
		if (!activity.tabLoaded[3]) {
			activity.tabLoaded[3] = true;
			activity.newsFragment = new NewsFragment2();
			ft.add(R.id.content, activity.newsFragment, "search");
		}
		ft.show(activity.newsFragment);
		// Each hide is gated by that tab's tabLoaded flag, since the fragment field of an unloaded
		// tab has not been assigned.
		if (activity.tabLoaded[2])
			ft.hide(activity.contentFragment);

		if (activity.tabLoaded[1])
			ft.hide(activity.listFragment);

		if (activity.tabLoaded[0])
			ft.hide(activity.channelFragment);

		if (activity.tabLoaded[4])
			ft.hide(activity.restrictFragment);

		ft.commit();
	}

}
