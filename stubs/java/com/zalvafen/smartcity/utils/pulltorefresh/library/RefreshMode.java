// Stand-in for Android-PullToRefresh's PullToRefreshBase.Mode, as the app names it (relocated copy):
// which ends of the list can be pulled to refresh.
package com.zalvafen.smartcity.utils.pulltorefresh.library;

public enum RefreshMode {
    DISABLED, PULL_FROM_START, BOTH;

    boolean allowsStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean allowsEnd() {
        return this == BOTH;
    }
}
