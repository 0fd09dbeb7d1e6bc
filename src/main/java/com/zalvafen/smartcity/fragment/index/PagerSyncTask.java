package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.fragment.autocreateview.TemplateAppListFragment;

/**
 * 同步当前选中的Tab和页面
 */
class PagerSyncTask implements Runnable {
    final IndexAppFragment host;

    PagerSyncTask(IndexAppFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Does nothing until the tab indicator has children. With refreshCount 0, the first tab is
        // selected, and the first page is refreshed when pagerAdapter.getCount() is above zero. Otherwise
        // the indicator moves to refreshCount.
        if (this.host.tabIndicator.getChildCount() > 0) {
            if (this.host.refreshCount == 0) {
            	this.host.selectTab(this.host.refreshCount);
                if (this.host.pagerAdapter.getCount() > 0) {
                    ((TemplateAppListFragment) this.host.pagerAdapter.getItem(0)).refreshData();
                }
            } else {
            	this.host.tabIndicator.setCurrentItem(this.host.refreshCount);
            }
        }
    }
}
