/*
 * Switches the main screen to tab state 0: it hides all fragments, then adds IndexFragment under
 * the tag "index" on first use or shows the cached instance.
 */
package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.IndexFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class IndexTabClickListener extends StatusClickListener {
    final MainActivity activity;

    IndexTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        android.support.v4.app.FragmentTransaction transaction;
        if(activity.menuState == 0)
            return;
        transaction = activity.getSupportFragmentManager().beginTransaction();
        // Hiding first means that after commit only the fragment added or shown below is visible.
        activity.hideAllFragments(transaction);
        activity.menuState = 0;
        if (activity.indexFragment == null) {
        	activity.indexFragment = new IndexFragment();
            transaction.add(R.id.center_layout_content, activity.indexFragment, "index");
        } else {
            transaction.show(activity.indexFragment);	
        }
        transaction.commit();
        // This tab passes 1 to setTouchModeAbove, while the other tabs pass 2.
        activity.slidingMenu.setTouchModeAbove(1);
    }
}
