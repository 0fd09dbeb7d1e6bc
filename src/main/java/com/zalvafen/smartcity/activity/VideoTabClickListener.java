/*
 * Switches the main screen to tab state 1, adding MovieFragment to the serviceFragment field under
 * the tag "video" on first use and showing it on later clicks.
 */
package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.MovieFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class VideoTabClickListener extends StatusClickListener {
    final MainActivity activity;

    VideoTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
    	if(1 == activity.menuState) {
    		return;
    	}
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideAllFragments(transaction);
        activity.menuState = 1;
        if (activity.serviceFragment == null) {
        	activity.serviceFragment = new MovieFragment();
            transaction.add(R.id.center_layout_content, activity.serviceFragment, "video");
        } else {
            // Here the reuse flag is needReload, and it is set while tianyiLoaded is false.
            if (!activity.tianyiLoaded)
                ((MovieFragment)activity.serviceFragment).needReload = true;
            transaction.show(activity.serviceFragment);
        }
        
        // The commit runs even when the fragment was only shown, because hiding the other
        // fragments is part of the same transaction.
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}
