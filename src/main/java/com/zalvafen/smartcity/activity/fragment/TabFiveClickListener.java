package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Shows TransMainActivity's fifth tab, a web fragment for a fixed page, and hides the other four
 * tabs. The fragment is created and added under the tag "restrict" on the first click only, and
 * tabLoaded[4] records this; later clicks reuse activity.restrictFragment. Each click also records
 * a sub_cat_click row with parentid 1, type 1 and catid 3.
 */
class TabFiveClickListener extends StatusClickListener {

	TabFiveClickListener(TransMainActivity activity) {
		super();
		this.activity = activity;
	}

	final TransMainActivity activity;

	@Override
	public void onClick(View v) {
		Boolean isFirst = false;
		UserSession session = UserSession.getInstance();
		String city = session.getCityName();
		StatsDatabase.execWrite(activity.context,
				"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
				new Object[] { 1, 1, 3, "交通/限行", city });
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		String url = "http://www.smartcity.example/web/xianxing";
		// Only on first creation is the URL built from the login state, with the phone query when
		// logged in; later clicks just show the fragment that already exists.
		if (!activity.tabLoaded[4]) {
			activity.tabLoaded[4] = true;
			isFirst = true;
			if (session.isLoggedIn())
				url = url + "?phone=" + session.getMobile();

			activity.restrictFragment = TemplateWebViewFragment.newInstance(url, "交通限行",
					Boolean.valueOf(true), Boolean.valueOf(true),
					Boolean.valueOf(true));
			// The activity's fragmentListener is attached before the fragment is added, so the
			// fragment has it from its first transaction.
			activity.restrictFragment.setListener(activity.fragmentListener);
			ft.add(R.id.content, activity.restrictFragment, "restrict");
		}

		ft.show(activity.restrictFragment);
		// A tab is hidden only when its tabLoaded flag is set, since the fragment field of an
		// unloaded tab has not been assigned.
		if (activity.tabLoaded[0])
			ft.hide(activity.channelFragment);

		if (activity.tabLoaded[1])
			ft.hide(activity.listFragment);

		if (activity.tabLoaded[2])
			ft.hide(activity.contentFragment);

		if (activity.tabLoaded[3])
			ft.hide(activity.newsFragment);

		// The add, show and hides are all in this one transaction, so they apply together on
		// commit.
		ft.commit();

	}

}
