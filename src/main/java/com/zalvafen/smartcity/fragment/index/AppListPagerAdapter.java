/*
 * Supplies the pages of a ViewPager, one TemplateAppListFragment per entry in
 * host.appData.getSecond(), and uses the same entries as page titles. Each fragment is cached by
 * position. The arrays are sized once in the constructor, so the constructor needs a non-null
 * appData and the list must not grow afterwards.
 */
package com.zalvafen.smartcity.fragment.index;

import android.support.v4.app.Fragment;

import com.zalvafen.smartcity.fragment.autocreateview.TemplateAppListFragment;

class AppListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final IndexAppFragment host;
    private int currentIndex;
    private TemplateAppListFragment[] pageFragments;
    private boolean[] loadedFlags;

    public AppListPagerAdapter(IndexAppFragment host, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.currentIndex = 0;
        this.host = host;
        this.loadedFlags = new boolean[host.appData.getSecond().size()];
        for (int i = 0; i < this.host.appData.getSecond().size(); i++) {
            this.loadedFlags[i] = false;
        }
        this.pageFragments = new TemplateAppListFragment[host.appData.getSecond().size()];
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused only while it is still added; otherwise a new instance for
        // the same position and city replaces it.
        if (this.loadedFlags[position] && this.pageFragments[position].isAdded()) {
            return this.pageFragments[position];
        }
        this.loadedFlags[position] = true;
        this.pageFragments[position] = TemplateAppListFragment.newInstance(position, this.host.cityName);
        return this.pageFragments[position];
    }

    @Override
    public int getCount() {
        return this.host.appData == null ? 0 : this.host.appData.getSecond().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the list: with 4 titles, position 5 reads title 1.
        int index = position % this.host.appData.getSecond().size();
        return (String) this.host.appData.getSecond().get(index);
    }
}
