// Stand-in for the PLA multi-column pull-to-refresh list (relocated copy): a pull-to-refresh list (see
// RefreshEvent) over a ClickableAdapterView that, with a load-more listener, asks for more when its
// last item comes to rest in view, until setNoMoreData.
package com.zalvafen.smartcity.utils.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvafen.smartcity.utils.multicolumn.lib.internal.ClickableAdapterView;
import com.zalvafen.smartcity.utils.multicolumn.lib.internal.ItemClickListener;

public class PullToRefreshMultiColumnListView extends RefreshEvent {

    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private boolean noMoreData;

    public PullToRefreshMultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ListView createRefreshableView(Context context) {
        return new ClickableAdapterView(context);
    }

    @Override
    public ClickableAdapterView getRefreshableView() {
        return (ClickableAdapterView) super.getRefreshableView();
    }

    public void setOnItemClickListener(final ItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick((ClickableAdapterView) parent, view, position, id);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    void onLastItemVisible() {
        if (loadMoreListener == null) {
            super.onLastItemVisible();
        } else if (!loadingMore && !noMoreData) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
    }

    public void onLoadMoreFailed() {
        loadingMore = false;
    }

    public void setNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }
}
