/*
 * On each page selection it records the position in host.pendingIndex and calls refreshData on
 * that page's fragment from pagerAdapter.getItem, which may be a newly created instance if the
 * cached one is not added.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.fragment.autocreateview.TemplateAppListFragment;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final IndexAppFragment host;

    PageChangeListener(IndexAppFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        this.host.pendingIndex = position;
        ((TemplateAppListFragment) this.host.pagerAdapter.getItem(position)).refreshData();
    }
}
