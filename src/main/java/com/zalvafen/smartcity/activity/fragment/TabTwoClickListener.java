package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.app.z;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.news.NewsWeiboFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class TabTwoClickListener extends StatusClickListener {

	TabTwoClickListener(TransMainActivity activity) {
		super();
		this.activity = activity;
	}

	final TransMainActivity activity;

	@Override
	public void onClick(View v) {
		// Same pattern for tabLoaded[1], tag "info". Other fragments are touched only once their
		// own flag is set.
		z ft = activity.e().a();
		if (!activity.tabLoaded[1]) {
			activity.tabLoaded[1] = true;
			activity.listFragment = new NewsWeiboFragment();
			ft.a(R.id.content, activity.listFragment, "info");
		}
		ft.c(activity.listFragment);
		if (activity.tabLoaded[0])
			ft.b(activity.channelFragment);

		if (activity.tabLoaded[2])
			ft.b(activity.contentFragment);

		if (activity.tabLoaded[3])
			ft.b(activity.newsFragment);

		if (activity.tabLoaded[4])
			ft.b(activity.restrictFragment);


		ft.a();
	}

}
