package com.zalvafen.smartcity.college.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.u;

import com.zalvafen.smartcity.college.fragment.ActivitiesSearchFragment;
import com.zalvafen.smartcity.college.group.fragments.GroupFragment;

/**
 * Two fixed tabs: position 0 is activity search and 1 is groups.
 */
public class ActivityTabsAdapter extends u {
    
    
    public ActivityTabsAdapter(n fm) {
        super(fm);
    }

    @Override
    public Fragment a(int pos) {
        switch (pos) {
        case 0:
            return ActivitiesSearchFragment.newInstance();
        case 1:
            return GroupFragment.newInstance();
        }
        // Any other position gets null. b returns 2, so only positions 0 and 1 are valid.
        return null;
    }

    @Override
    public int b() {
        return 2;
    }
}
