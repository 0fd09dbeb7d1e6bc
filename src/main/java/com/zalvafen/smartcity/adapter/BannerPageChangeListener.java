/*
 * Keeps the banner's indicator dots and optional title in step with the selected pager page, using
 * headerDots, titleView, bannerItems and currentPage, which it shares with AppBannerListAdapter.
 */
package com.zalvafen.smartcity.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvafen.smartcity.R;

import java.util.Map;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final AppBannerListAdapter adapter;
    
    BannerPageChangeListener(final AppBannerListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void onPageSelected(final int position) {
        // The dot at the old currentPage is turned off before the new one is lit, and currentPage
        // is updated last; reordering these steps would lose the old index. Example: moving from
        // page 0 to page 2 turns dot 0 off, turns dot 2 on, then stores 2.
        if (this.adapter.headerDots != null) {
            ((View)this.adapter.headerDots.get(this.adapter.currentPage)).setBackgroundResource(R.drawable.banner_dot_off);
            ((View)this.adapter.headerDots.get(position)).setBackgroundResource(R.drawable.banner_dot_on);
        }
        if (this.adapter.titleView!= null) {
            // bannerItems needs an entry with a title key at every page index.
            this.adapter.titleView.setText(((Map)this.adapter.bannerItems.get(position)).get("title").toString());
        }
        this.adapter.currentPage = position;
    }
    
    /**
     * Scroll callbacks are not needed for the dots or the title.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
