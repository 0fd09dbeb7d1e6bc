// Stand-in for Android-PullToRefresh's ILoadingLayout (relocated copy): the labels the list shows
// while it is pulled, ready to release and refreshing.
package com.zalvafen.smartcity.utils.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
