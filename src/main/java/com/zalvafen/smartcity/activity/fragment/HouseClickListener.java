/*
 * Handles clicks for HouseMainActivity by comparing the clicked view with the activity's fields.
 * The four radio buttons set pendingTab to 0–3, move viewPager to that page and call selectTab
 * with the same index. loadingLayout starts a background thread running one of two activity
 * runnables. The three filter buttons open a house search activity and record a row in
 * sub_cat_click. Every branch first needs the inherited isRepeatedTap() to return false, and the
 * filter buttons also need ClickGuard.isRepeatedTap() to return false.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.house.HouseSearchByMapActivity;
import com.zalvafen.smartcity.activity.common.house.HouseSearchByNearActicity;
import com.zalvafen.smartcity.activity.common.house.HouseSearchFilterAreaActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

class HouseClickListener extends StatusClickListener {

	HouseClickListener(HouseMainActivity activity) {
		super();
		this.activity = activity;
	}

	final HouseMainActivity activity;

	@Override
	public void onClick(View v) {
		// Clicks are acted on only while the inherited isRepeatedTap() returns false.
		if (!super.isRepeatedTap()) {
			if (v == activity.radioButton1) {
				// pendingTab is written before the page move because TabPostRunnable later
				// re-applies this same index to viewPager.
				activity.pendingTab = 0;
				activity.viewPager.setCurrentItem(activity.pendingTab);
				activity.selectTab(activity.pendingTab);
			} else if (v == activity.radioButton2) {
				activity.pendingTab = 1;
				activity.viewPager.setCurrentItem(activity.pendingTab);
				activity.selectTab(activity.pendingTab);
			} else if (v == activity.radioButton3) {
				activity.pendingTab = 2;
				activity.viewPager.setCurrentItem(activity.pendingTab);
				activity.selectTab(activity.pendingTab);
			} else if (v == activity.radioButton4) {
				activity.pendingTab = 3;
				activity.viewPager.setCurrentItem(activity.pendingTab);
				activity.selectTab(activity.pendingTab);
			} else if (v == activity.loadingLayout) {
				// While refreshing is false the click runs loadCategoryRunnable, otherwise
				// refreshTaskRunnable; each accepted click starts a new Thread, so the work runs
				// off the UI thread.
				if (!activity.refreshing)
					new Thread(activity.loadCategoryRunnable).start();
				else
					new Thread(activity.refreshTaskRunnable).start();
			} else if (v == activity.filterButton1) {
				// This guard is separate from the inherited check; both must report no repeat
				// before the search screen opens.
				if (!ClickGuard.isRepeatedTap()) {

					Intent intent = new Intent();
					intent.setClass(activity.context,
							HouseSearchByNearActicity.class);
					activity.startActivity(intent);
					// The transition is set right after startActivity so the push-up animation
					// applies to this launch.
					activity.overridePendingTransition(R.anim.content_push_up,
							R.anim.main_exit);
					String city = UserSession.getInstance().getCityName();
					// The logged row is parentid 7, type 1, catid 1, the labelled category name
					// and the session's city; the other two filter buttons differ only in catid 2
					// or 3 and the name.
					StatsDatabase.execWrite(activity.context,"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",new Object[]{7,1,1,"房产/附近找房",city});
				}
			} else if (v == activity.filterButton2) {

				if (!ClickGuard.isRepeatedTap()) {
					Intent intent = new Intent();
					intent.setClass(activity.context,
							HouseSearchFilterAreaActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.content_push_up,
							R.anim.main_exit);
					String city = UserSession.getInstance().getCityName();
					StatsDatabase.execWrite(activity.context,"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",new Object[]{7,1,2,"房产/区域板块",city});
				}
			} else if (v == activity.filterButton3) {
				if (!ClickGuard.isRepeatedTap()) {
					Intent intent = new Intent();
					intent.setClass(activity.context,
							HouseSearchByMapActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.content_push_up,
							R.anim.main_exit);
					String city = UserSession.getInstance().getCityName();
					StatsDatabase.execWrite(activity.context,"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",new Object[]{7,1,3,"房产/地图找房",city});
				}

			}
		}
	}

}
