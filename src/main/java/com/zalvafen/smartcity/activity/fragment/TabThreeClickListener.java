package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.news.MapFragment;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Shows TransMainActivity's third tab, a MapFragment added under the tag "map" on the first click
 * only, and hides the other loaded tabs. tabLoaded[2] records that creation. Each click logs a
 * sub_cat_click row with catid 3.
 */
class TabThreeClickListener extends StatusClickListener {

	TabThreeClickListener(TransMainActivity activity) {
		super();
		this.activity = activity;
	}

	final TransMainActivity activity;

	@Override
	public void onClick(View v) {
		String city = UserSession.getInstance().getCityName();
		StatsDatabase.execWrite(activity.context,
				"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
				new Object[] { 1, 1, 3, "交通/地图工具", city });
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// tabLoaded[2] is set together with the add, so later clicks reuse
		// activity.contentFragment rather than building another MapFragment.
		if (!activity.tabLoaded[2]) {
			activity.tabLoaded[2] = true;
			activity.contentFragment = MapFragment.newInstance(null);
			ft.add(R.id.content, activity.contentFragment, "map");
		}
		ft.show(activity.contentFragment);
		// Each hide is gated by that tab's tabLoaded flag, since unloaded tabs have no fragment
		// assigned.
		if (activity.tabLoaded[1])
			ft.hide(activity.listFragment);

		if (activity.tabLoaded[0])
			ft.hide(activity.channelFragment);

		if (activity.tabLoaded[3])
			ft.hide(activity.newsFragment);

		if (activity.tabLoaded[4])
			ft.hide(activity.restrictFragment);

		ft.commit();
	}

}
