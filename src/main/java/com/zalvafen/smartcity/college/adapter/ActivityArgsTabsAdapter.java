/*
 * Supplies the two pages of a tabbed group-activity screen. Position 0 builds a
 * GroupActivitiesFragment from the group id, user id and group name. Position 1 builds an
 * ActivityStatusFragment from the group and user ids.
 */
package com.zalvafen.smartcity.college.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.college.fragment.ActivityStatusFragment;
import com.zalvafen.smartcity.college.fragment.GroupActivitiesFragment;

public class ActivityArgsTabsAdapter extends FragmentPagerAdapter {

    private int groupId;
    private int userId;
    private String groupName;

    /**
     * The ids and the name are fixed at construction and passed to each fragment when the pager
     * asks for it.
     */
    public ActivityArgsTabsAdapter(FragmentManager fm, int groupId, int userId, String groupName) {
        super(fm);
        this.groupId = groupId;
        this.userId = userId;
        this.groupName =groupName;
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
        case 0:
            return GroupActivitiesFragment.newInstance(groupId , userId, groupName);
        case 1:
            return ActivityStatusFragment.newInstance(groupId, userId);
        }
        // Any other position gets null. getCount returns 2, so only positions 0 and 1 are valid.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
