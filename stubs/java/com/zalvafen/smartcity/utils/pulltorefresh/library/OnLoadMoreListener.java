// Stand-in for the multi-column pull-to-refresh list's load-more listener (relocated copy): told when
// the last item comes into view.
package com.zalvafen.smartcity.utils.pulltorefresh.library;

public interface OnLoadMoreListener {
    void onLoadMore();
}
