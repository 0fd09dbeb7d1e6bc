// Stand-in for Android-PullToRefresh's PullToRefreshListView, as the app names it (relocated copy): a
// pull-to-refresh ListView (see RefreshEvent).
package com.zalvafen.smartcity.utils.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

public class PullToRefreshListView2 extends RefreshEvent {

    public PullToRefreshListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
