// Stand-in for Android-PullToRefresh's PullToRefreshBase, as the app names it (relocated copy): wraps a
// ListView whose first and last rows are the pull labels. Pulling the list down at its start, or up at
// its end, past a short distance and letting go refreshes: the label says so and the listeners are
// told, until onRefreshComplete. When the list comes to rest with its last item in view, the end
// refreshes too (load more).
package com.zalvafen.smartcity.utils.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public abstract class RefreshEvent extends LinearLayout implements AbsListView.OnScrollListener {

    private static final int START = 1;
    private static final int END = 2;

    private final ListView list;
    private final TextView[] labels = new TextView[3];
    /** pull, release and refreshing labels of the start [1] and end [2] */
    private final CharSequence[][] texts = {null,
            {"下拉刷新", "松开刷新", "正在刷新..."}, {"上拉加载更多", "松开加载更多", "正在加载..."}};
    private RefreshMode mode = RefreshMode.PULL_FROM_START;
    private OnRefreshListener onRefreshListener;
    private PullToRefreshListener pullToRefreshListener;
    private boolean refreshing;
    private boolean lastItemVisible;
    private int pulling;
    private float downY;
    private final int touchSlop;
    private final int releaseDistance;

    public RefreshEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (60 * getResources().getDisplayMetrics().density);
        list = createRefreshableView(context);
        list.setOnScrollListener(this);
        list.addHeaderView(newLabel(START), null, false);
        list.addFooterView(newLabel(END), null, false);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    abstract ListView createRefreshableView(Context context);

    private View newLabel(int end) {
        FrameLayout frame = new FrameLayout(getContext());
        labels[end] = new TextView(getContext());
        labels[end].setGravity(Gravity.CENTER);
        labels[end].setPadding(0, 24, 0, 24);
        labels[end].setVisibility(GONE);
        frame.addView(labels[end], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    public ListView getRefreshableView() {
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
    }

    public void setMode(RefreshMode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        pullToRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            public void setPullLabel(CharSequence label) {
                set(0, label);
            }

            public void setReleaseLabel(CharSequence label) {
                set(1, label);
            }

            public void setRefreshingLabel(CharSequence label) {
                set(2, label);
            }

            private void set(int which, CharSequence label) {
                if (includeStart) {
                    texts[START][which] = label;
                }
                if (includeEnd) {
                    texts[END][which] = label;
                }
            }
        };
    }

    public void onRefreshComplete() {
        refreshing = false;
        showLabel(START, -1);
        showLabel(END, -1);
    }

    /** which: 0 pull, 1 release, 2 refreshing, -1 hidden */
    private void showLabel(int end, int which) {
        labels[end].setVisibility(which < 0 ? GONE : VISIBLE);
        if (which >= 0) {
            labels[end].setText(texts[end][which]);
        }
    }

    void refresh(int end) {
        refreshing = true;
        showLabel(end, 2);
        if (end == END) {
            list.setSelection(list.getCount() - 1);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (pullToRefreshListener != null) {
            if (end == START) {
                pullToRefreshListener.onPullDownToRefresh(this);
            } else {
                pullToRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /** The end came to rest in view: refresh it if it may be pulled. */
    void onLastItemVisible() {
        if (!refreshing && mode.allowsEnd()) {
            refresh(END);
        }
    }

    private boolean atStart() {
        return list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    private boolean atEnd() {
        int n = list.getChildCount();
        return list.getLastVisiblePosition() >= list.getCount() - 1
                && (n == 0 || list.getChildAt(n - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectPull(ev);
        }
        return pulling != 0;
    }

    private void detectPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (refreshing || pulling != 0) {
            return;
        }
        if (dy > touchSlop && mode.allowsStart() && atStart()) {
            pulling = START;
        } else if (dy < -touchSlop && mode.allowsEnd() && atEnd()) {
            pulling = END;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        detectPull(ev);
        if (pulling == 0) {
            return true;
        }
        boolean released = Math.abs(ev.getY() - downY) > releaseDistance;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            showLabel(pulling, released ? 1 : 0);
            if (pulling == START) {
                list.setSelection(0);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (released) {
                refresh(pulling);
            } else {
                showLabel(pulling, -1);
            }
            pulling = 0;
            break;
        case MotionEvent.ACTION_CANCEL:
            showLabel(pulling, -1);
            pulling = 0;
            break;
        }
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
            onLastItemVisible();
        }
    }
}
