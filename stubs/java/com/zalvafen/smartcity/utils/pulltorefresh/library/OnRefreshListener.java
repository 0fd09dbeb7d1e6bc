// Stand-in for Android-PullToRefresh's OnRefreshListener (relocated copy): told when the list is
// pulled to refresh.
package com.zalvafen.smartcity.utils.pulltorefresh.library;

public interface OnRefreshListener {
    void onRefresh(RefreshEvent refreshView);
}
