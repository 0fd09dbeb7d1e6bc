/*
 * Switches the main screen to tab state 2 when this tab is clicked, choosing one of two fragments
 * by the session's city name. In one transaction it hides every fragment, records the new state on
 * the shared MainActivity, then either adds the chosen fragment on first use or shows the cached
 * one, and commits.
 */
package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.index.FrameAppFragment;
import com.zalvafen.smartcity.fragment.index.IndexAppFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class AppTabClickListener extends StatusClickListener {
    final MainActivity activity;

    AppTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
    	// Clicking the tab that is already active does nothing, so no empty transaction is built.
    	if(2 == activity.menuState) {
    		return;
    	}
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideAllFragments(transaction);
        activity.menuState = 2;
        // Only the one city string checked here gets IndexAppFragment; every other city gets
        // FrameAppFragment, and each is cached in its own field.
        if(UserSession.getInstance().getCityName().equals("武汉市")) {
    		if(activity.appFragment == null) {
            	activity.appFragment = new IndexAppFragment();
                transaction.add(R.id.center_layout_content, activity.appFragment, "app");
            } else {
                // A reused fragment is flagged to refresh while the activity's weatherLoaded flag
                // is still false.
                if(!activity.weatherLoaded) {
                    ((IndexAppFragment)activity.appFragment).needRefresh = true;
                }
                transaction.show(activity.appFragment);
            }
    	}else {
    		if (activity.appOldFragment == null) {
    			activity.appOldFragment = new FrameAppFragment();
                transaction.add(R.id.center_layout_content, activity.appOldFragment, "appOld");
            } else {
                if (!activity.weatherLoaded)
                    ((FrameAppFragment)activity.appOldFragment).needRefresh = true;
                transaction.show(activity.appOldFragment);
            }
    	}
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}
