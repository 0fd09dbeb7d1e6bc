/*
 * Switches the main screen to tab state 3, adding the fragment from
 * IndexCategoryFragment.newInstance(0) under the tag "life" on first use and showing the cached
 * one afterwards.
 */
package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.IndexCategoryFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class LifeTabClickListener extends StatusClickListener {
    final MainActivity activity;

    LifeTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
    	if(3 == activity.menuState) {
    		return;
    	}
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Hiding every fragment before adding or showing leaves only this tab's fragment visible
        // when the transaction commits.
        activity.hideAllFragments(transaction);
        activity.menuState = 3;
        if (activity.lifeFragment == null) {
        	activity.lifeFragment = IndexCategoryFragment.newInstance(0);
        	transaction.add(R.id.center_layout_content, activity.lifeFragment, "life");
        } else {
        	// A reused fragment is told to refresh while the activity's newsLoaded flag is false.
        	if (!activity.newsLoaded)
        		((IndexCategoryFragment)activity.lifeFragment).needRefresh = true;
        	
        	transaction.show(activity.lifeFragment);
        }
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}
