/*
 * Supplies the two pages of the activities pager: the search fragment at position 0 and the group
 * fragment at position 1. Each is created through its newInstance factory with no arguments.
 */
package com.zalvafen.smartcity.college.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.college.fragment.ActivitiesSearchFragment;
import com.zalvafen.smartcity.college.group.fragments.GroupFragment;

public class ActivityTabsAdapter extends FragmentPagerAdapter {
    
    
    /**
     * Holds no state of its own; the fragment manager goes straight to FragmentPagerAdapter.
     */
    public ActivityTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
        case 0:
            return ActivitiesSearchFragment.newInstance();
        case 1:
            return GroupFragment.newInstance();
        }
        // Any other position gets null. getCount returns 2, so only positions 0 and 1 are valid.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
