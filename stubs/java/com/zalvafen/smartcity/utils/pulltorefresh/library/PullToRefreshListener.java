// Stand-in for Android-PullToRefresh's OnRefreshListener2, as the app names it (relocated copy):
// told when the list is pulled down at its start or up at its end.
package com.zalvafen.smartcity.utils.pulltorefresh.library;

public interface PullToRefreshListener {
    void onPullDownToRefresh(RefreshEvent refreshView);

    void onPullUpToRefresh(RefreshEvent refreshView);
}
