/*
 * Handles the back, previous-page and next-page buttons of the POI result list. Paging state lives
 * in static MapFragment fields, selectedIndex and pageCount, shared with PageResultCallback. The
 * activity's pageTurnEnabled flag blocks further page taps until the current turn finishes. A page
 * already in pageCache is shown at once; otherwise a loading dialog appears and requestPage
 * fetches it, and the callback later restores the flag, rolling the index back on failure.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.news.MapFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

/**
 * Page navigation click event
 */
class PageNavigationClickListener extends StatusClickListener {

    final TransSearchListAMapActivity activity;

    PageNavigationClickListener(TransSearchListAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when isRepeatedTap() returns false.
        if (!super.isRepeatedTap()) {

            switch (v.getId()) {
                // Back closes the list with a slide-out-to-the-right exit animation.
                case R.id.trans_search_list_amap_iv_back:

                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.push_right_out);

                    break;

                case R.id.trans_search_list_amap_tv_up:

                    // The flag is cleared first so a second tap cannot start another turn while a
                    // page loads; each branch that finishes at once sets it back.
                    if (activity.pageTurnEnabled) {
                        activity.pageTurnEnabled = false;
                        MapFragment.selectedIndex--;
                        // Already on the first page, so the index is clamped and nothing loads.
                        // Example: index 0, a tap makes it -1, and it returns to 0.
                        if (MapFragment.selectedIndex < 0) {
                            MapFragment.selectedIndex = 0;
                            activity.pageTurnEnabled = true;
                        } else {
                            List cacheList = (List) activity.pageCache.get(MapFragment.selectedIndex);
                            if (cacheList != null) {
                                activity.showPage(cacheList, activity.pageRequest, MapFragment.selectedIndex);
                                activity.pageTurnEnabled = true;
                            } else {
                                activity.loadingDialog.show();
                                // pageTurnEnabled stays false here until the callback re-enables
                                // it; false marks a backward turn, so a failure undoes the
                                // decrement with an increment.
                                activity.requestPage(activity.pageRequest, MapFragment.selectedIndex, false);
                            }
                        }
                    }

                    break;

                case R.id.trans_search_list_amap_tv_down:

                    if (activity.pageTurnEnabled) {
                        activity.pageTurnEnabled = false;
                        MapFragment.selectedIndex++;
                        // pageCount is the exclusive upper bound for the index. Example:
                        // pageCount 3, index 2, a tap moves it to 3; 3 + 1 > 3, so it is clamped
                        // back to 2.
                        if (MapFragment.selectedIndex + 1 > MapFragment.pageCount) {
                            MapFragment.selectedIndex = MapFragment.pageCount - 1;
                            activity.pageTurnEnabled = true;
                        } else {
                            List cacheList = (List) activity.pageCache.get(MapFragment.selectedIndex);
                            if (cacheList != null) {
                                activity.showPage(cacheList, activity.pageRequest, MapFragment.selectedIndex);
                                activity.pageTurnEnabled = true;
                            } else {
                                activity.loadingDialog.show();
                                // true marks a forward turn, so a failed request decrements the
                                // index again.
                                activity.requestPage(activity.pageRequest, MapFragment.selectedIndex, true);
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }
}
