/*
 * Switches the main screen to tab state 4 with FrameTianyiFragment, which is added under the tag
 * "tianyi" on first use and shown again on later clicks.
 */
package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.FrameTianyiFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class TianyiTabClickListener extends StatusClickListener {
    final MainActivity activity;

    TianyiTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Unlike the other tabs, this one first drops the click when the inherited isRepeatedTap
        // check returns true, and only then compares the current state.
        if (!super.isRepeatedTap()) {
        	if(4 == activity.menuState) {
        		return;
        	}
        	android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            activity.hideAllFragments(transaction);
            activity.menuState = 4;
            if (activity.tianyiFragment == null) {
            	activity.tianyiFragment = new FrameTianyiFragment();
                transaction.add(R.id.center_layout_content, activity.tianyiFragment, "tianyi");
            } else {
                // A reused fragment is flagged to refresh while communityLoaded is still false.
                if (!activity.communityLoaded) {
                	((FrameTianyiFragment)activity.tianyiFragment).needRefresh = true;
                }
                transaction.show(activity.tianyiFragment);
            }
            transaction.commit();
            // Uses the same touch mode value, 2, as the app, life and video tabs.
            activity.slidingMenu.setTouchModeAbove(2);
        }
        
    }
}
