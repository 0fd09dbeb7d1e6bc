/*
 * Receives the result of one page request started by a page turn. On failure it reverses the tap's
 * index change, using forward to know the direction. On success it stores the page in the cache if
 * absent and shows it. Both paths dismiss the loading dialog and re-enable paging.
 */
package com.zalvafen.smartcity.activity.common.trans;

import com.zalvafen.smartcity.adapter.PageRequest;
import com.zalvafen.smartcity.fragment.news.MapFragment;
import com.zalvafen.smartcity.utils.ToastUtil;
import com.zalvafen.smartcity.utils.PoiSearchCallback;

import java.util.List;

/**
 * POI search callback
 */
class PageResultCallback implements PoiSearchCallback {

    final TransSearchListAMapActivity activity;
    private final PageRequest source;
    private final boolean forward;

    PageResultCallback(TransSearchListAMapActivity activity, PageRequest source, boolean forward) {
        this.activity = activity;
        this.source = source;
        this.forward = forward;
    }

    @Override
    public void onSearchFailed(int code) {
        activity.loadingDialog.dismiss();
        if (forward) {
            MapFragment.selectedIndex--;
        } else {
            MapFragment.selectedIndex++;
        }
        ToastUtil.showToast(activity, "获取失败，请重新点击", 0);
        activity.pageTurnEnabled = true;
    }

    @Override
    public void onSearchSucceeded(List items, int total, int resultId, String query) {

        MapFragment.routePoints = items;

        // Caches by resultId and keeps an existing entry rather than overwriting it, while the
        // page shown is labelled with MapFragment.selectedIndex.
        if (activity.pageCache.get(resultId) == null) {
            activity.pageCache.put(resultId, items);
        }

        activity.showPage(items, source, MapFragment.selectedIndex);
        activity.pageTurnEnabled = true;
        activity.loadingDialog.dismiss();
    }
}
