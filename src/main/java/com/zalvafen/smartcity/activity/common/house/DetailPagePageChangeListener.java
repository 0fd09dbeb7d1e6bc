/*
 * Keeps a row of indicator dots in step with a ViewPager on the house detail screen. selected
 * remembers the dot that is lit, so each page change touches only two dots.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.view.View;
import com.zalvafen.smartcity.R;

class DetailPagePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final HouseDetailAMapActivity host;
    /**
     * Starts at 0, the pager's first page.
     */
    private int selected;

    DetailPagePageChangeListener(final HouseDetailAMapActivity host) {
        this.host = host;
        selected = 0;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    // page selected: move the highlight to the matching indicator dot
    @Override
    public void onPageSelected(int i) {
        ((View) host.indicatorViews.get(selected)).setBackgroundResource(R.drawable.dot_normal);
        ((View) host.indicatorViews.get(i)).setBackgroundResource(R.drawable.dot_focused);
        // Example: going from page 0 to page 2 resets dot 0, lights dot 2, then stores 2 for the
        // next change.
        selected = i;
    }
}
