package com.zalvafen.smartcity.activity;

import android.view.View;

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
        activity.hideAllFragments(transaction);
        activity.menuState = 3;
        if (activity.tianyiFragment == null) {
        	activity.tianyiFragment = IndexCategoryFragment.newInstance(0);
        	transaction.add(R.id.center_layout_content, activity.tianyiFragment, "life");
        } else {
        	if (!activity.newsLoaded)
        		((IndexCategoryFragment)activity.tianyiFragment).needRefresh = true;
        	
        	transaction.show(activity.tianyiFragment);
        }
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}
