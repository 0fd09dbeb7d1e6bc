/*
 * ListView with pull-down refresh and pull-up load-more, built from a ListHeaderView and an
 * optional ListFooterView. onTouchEvent turns drags into height changes on either view. On release
 * it starts a RefreshTask or a LoadMoreTask once the pulled height passes the trigger height
 * captured by the layout listeners. The tasks call back onRefreshFinished or onLoadMoreFinished,
 * which reset the visuals and animate the heights back through one shared Scroller that
 * computeScroll reads. Callers report counts with setLoadInfo, and refresh times persist in
 * default SharedPreferences under a per-suffix key.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.zalvafen.smartcity.R;

public class ListViewRefresh extends ListView {

    private long lastUpdateTime;
    private final String timeKeyPrefix = "updated_time";

    /**
     * Chooses what computeScroll resizes: 0 means the header and 1 the footer; it is set just
     * before each scroller animation.
     */
    private int scrollTarget = 0;
    private ListHeaderView header = null;
    RelativeLayout headerContent = null;
    /**
     * Set by HeaderLayoutListener after the first layout; a released pull must go past it to start
     * a refresh.
     */
    int headerTriggerHeight = 0;
    private ListFooterView footer = null;
    RelativeLayout footerContent = null;
    int footerTriggerHeight = 0;

    private SharedPreferences prefs;
    private Scroller scroller = null;
    private float lastTouchY = 0.0F;
    private int touchSlop;
    /**
     * hasLoadNum is also the start offset of the next load-more request, and together with
     * totalNum it decides isEmpty and isAllLoaded.
     */
    private int hasLoadNum = 0; //已加载数量
    private int totalNum = 0;	//总数

    DataProvider refreshProvider = null;
    private RefreshTask refreshTask = null;

    DataProvider loadMoreProvider = null;
    private LoadMoreTask loadMoreTask = null;

    /**
     * The default suffix gives the key updated_time_-1 until setRefreshProvider supplies another
     * one.
     */
    private String keySuffix = "-1";

    public ListViewRefresh(Context context) {
        this(context, null);
    }

    public ListViewRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * 设置加载更多事件提供者
     *
     * @param dataProvider
     */
    public void setLoadMoreEvents(DataProvider dataProvider) {
        loadMoreProvider = dataProvider;
        // The footer exists only once a non-null provider is set; passing null leaves any footer
        // already added.
        if (null != dataProvider) {
            initFooter(this.getContext());
        }
    }

    /**
     * 设置刷新事件提供者
     *
     * @param dataProvider
     * @param keySuffix
     */
    public void setRefreshProvider(DataProvider dataProvider, String keySuffix) {
        refreshProvider = dataProvider;
        this.keySuffix = keySuffix;
        // Reloads the last refresh time under the new key, because initView read it with the
        // default suffix.
        lastUpdateTime = prefs.getLong(getPrfKey(), -1L);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        lastUpdateTime = prefs.getLong(getPrfKey(), -1L);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Keeps row children from taking focus, so focus stays with the list and its rows.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        initHeader(getContext());
    }

    /**
     * 初始化头部
     *
     * @param context
     */
    private void initHeader(Context context) {
        header = new ListHeaderView(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.layoutList_headerContent);
        // Added as a non-selectable header, it sits at list position 0, which canPullDown and
        // canPullUp rely on.
        this.addHeaderView(header, null, false);

        header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    /**
     * 初始化尾部
     *
     * @param paramContext
     */
    private void initFooter(Context paramContext) {
        footer = new ListFooterView(paramContext);
        footerContent = (RelativeLayout) footer.findViewById(R.id.layoutList_footerContent);
        this.addFooterView(footer, null, false);

        //设置监听器
        footer.getViewTreeObserver().addOnGlobalLayoutListener(new FooterLayoutListener(this));
        // Stays hidden until updateFooter decides from the load counts.
        footer.setVisibility(View.GONE);
    }

    public int getHasLoadNum() {
        return hasLoadNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * 设置数据加载信息
     *
     * @param totalNum  数据总量
     * @param hasLoaded 已加载数据量
     */
    public void setLoadInfo(int totalNum, int hasLoaded) {
        this.totalNum = totalNum;
        this.hasLoadNum = hasLoaded;
        // Example: total 25 with 20 loaded shows the footer in NORMAL. Total 0 counts as empty, so
        // isAllLoaded is false and the footer shows NODATA.
        updateFooter();
    }

    /**
     * 检查状态，决定底部是否需要显示
     */
    private void updateFooter() {
        if (footer == null) {
            return;
        }

        if (this.isAllLoaded()) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }

        if (this.isEmpty()) {
            footer.setFooterState(RefreshState.NODATA);
        } else {
            footer.setFooterState(RefreshState.NORMAL);
        }

    }

    @Override
    public void computeScroll() {
        // On each frame until the animation ends, the scroller's current y becomes the height of
        // the view chosen by scrollTarget.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setHeaderHeight(scroller.getCurrY());
            } else if (scrollTarget == 1 && footer != null) {
                footer.setFooterHeight(scroller.getCurrY());
            }
        }

        super.computeScroll();
    }

    /**
     * 是否没有数据
     *
     * @return
     */
    private boolean isEmpty() {
        return this.totalNum <= 0;
    }

    /**
     * 是否已经载入完毕
     *
     * @return
     */
    private boolean isAllLoaded() {
        // Empty data never counts as all loaded, so the footer stays visible to show NODATA.
        if (isEmpty()) {
            return false;
        }
        if (this.totalNum <= this.hasLoadNum) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以下拉刷新
     *
     * @return
     */
    private boolean canPullDown(float offset) {
        // offset > 0 is a downward drag; with offset 0, as on release, only a header that is
        // already open qualifies.
        return canStartRefresh()
                && getFirstVisiblePosition() == 0
                && (offset > 0 || header.getHeaderHeight() > 0);
    }

    /**
     * 是否可以上拉加载
     *
     * @param offset
     * @return true：可以加载下一页
     */
    private boolean canPullUp(float offset) {
        // With one header at position 0 and hasLoadNum rows, the footer sits at hasLoadNum + 1, so
        // the footer row must be the last visible one. offset < 0 is an upward drag.
        if ((footer != null
                && footer.getCurrentState() != RefreshState.NODATA)
                && canStartLoadMore()
                && getLastVisiblePosition() == this.hasLoadNum + 1
                && (offset < 0 || footer.getFooterHeight() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 能否开始下拉刷新
     *
     * @return
     */
    private boolean canStartRefresh() {
        boolean flag = true;

        // Refresh is blocked while the footer is in WILL_RELEASE or LOADING, so the two pulls do
        // not run together.
        if (((this.footer == null)
                || (this.footer.getCurrentState() == RefreshState.NORMAL)
                || this.footer.getCurrentState() == RefreshState.NODATA)
                && (this.refreshProvider != null)) {
            return flag;
        }

        // Without a refresh provider, this check also hides the header.
        if (this.refreshProvider == null) {
            this.header.setVisibility(View.GONE);
        }
        flag = false;
        return flag;
    }

    /**
     * 是否可以开始上拉载入更多，有可能没有，这样就没有上拉的功能
     *
     * @return
     */
    private boolean canStartLoadMore() {
        if (footer == null || this.isEmpty()) {
            return false;
        }

        // Load-more needs rows still to load, a header in NORMAL so it cannot overlap a refresh,
        // and a provider; without a provider the footer is hidden.
        if (!isAllLoaded()
                && header.getCurrentState() == RefreshState.NORMAL
                && loadMoreProvider != null) {
            return true;
        } else {
            if (loadMoreProvider == null) {
                footer.setVisibility(View.GONE);
            }
            return false;
        }
    }

    /**
     * 移动头部
     *
     * @param offset
     */
    private void moveHeader(float offset) {
        // The offset is added to the last laid-out height, and setHeaderHeight clamps the sum at
        // 0.
        header.setHeaderHeight((int) (offset + header.getHeaderHeight()));
        // While loading, dragging resizes the header but leaves its state alone.
        if (header.getCurrentState() != RefreshState.LOADING) {
            if (header.getHeaderHeight() > headerTriggerHeight) {
                header.setHeaderState(RefreshState.WILL_RELEASE);
            } else {
                header.setHeaderState(RefreshState.NORMAL);
            }
        }

        // Keeps the list pinned at the top so the growing header stays in view.
        setSelection(0);
    }

    /**
     * 移动底部
     *
     * @param offset
     */
    private void moveFooter(float offset) {
        if (footer != null) {
            footer.setFooterHeight((int) (offset + footer.getFooterHeight()));
            if (footer.getCurrentState() != RefreshState.LOADING) {
                if (footer.getFooterHeight() > this.footerTriggerHeight) {
                    footer.setFooterState(RefreshState.WILL_RELEASE);
                } else {
                    footer.setFooterState(RefreshState.NORMAL);
                }
            }
        }
    }

    /**
     * 刷新完成后调用
     */
    final void onRefreshFinished() {
        // The time is stamped on every finish but stored only when the header was in LOADING;
        // commit writes synchronously.
        lastUpdateTime = System.currentTimeMillis();
        if (header.getCurrentState() == RefreshState.LOADING) {
            header.setHeaderState(RefreshState.NORMAL);
            prefs.edit().putLong(getPrfKey(), lastUpdateTime).commit();
            resetHeader();
        }
        // Re-runs the footer check so footer visibility and state follow the current counts.
        updateFooter();
    }

    final void onLoadMoreFinished() {
        // Unlike onRefreshFinished, this does not call updateFooter; new counts reach the footer
        // only through setLoadInfo.
        if ((null != footer) && (footer.getCurrentState() == RefreshState.LOADING)) {
            footer.setFooterState(RefreshState.NORMAL);
            resetFooter();
        }
    }

    private String getPrfKey() {
        return "updated_time" + "_" + keySuffix;
    }

    private void startRefresh() {
        refreshTask = new RefreshTask(this);
        refreshTask.execute();
    }

    /**
     * 开始加载更多
     */
    private void startLoadMore() {
        // The value is the number of rows already loaded and serves as the start offset: 20 loaded
        // gives loadData(20, 10).
        int page = this.hasLoadNum;
        loadMoreTask = new LoadMoreTask(this, page, 10);
        loadMoreTask.execute();
    }

    private void resetHeader() {
        // The label updates before the early return, so the time refreshes even when the header is
        // already closed.
        header.updateTime(lastUpdateTime);
        int i = header.getHeaderHeight();
        if (i == 0) {
            return;
        }

        int n = 0;
        // The target is 0 when the height is at or below the trigger or the state is NORMAL,
        // except that LOADING leaves the header where it is; otherwise the target is the trigger.
        // Example: trigger 80, height 150 and LOADING scrolls from 150 by -70 over 250 ms, which
        // holds the header at 80 while loading.
        if (i <= headerTriggerHeight || header.getCurrentState() == RefreshState.NORMAL) {
            if (header.getCurrentState() == RefreshState.LOADING) {
                return;
            }

            n = 0;
        } else {
            n = headerTriggerHeight;
        }

        scrollTarget = 0;
        scroller.startScroll(0, i, 0, n - i, 250);
        invalidate();
    }

    private void resetFooter() {
        if (footer != null) {
            int i = footer.getFooterHeight();
            if (i == 0) {
                return;
            }

            int n = 0;
            // Same rule as resetHeader, applied to the footer with its own trigger height.
            if (i <= this.footerTriggerHeight || this.footer.getCurrentState() == RefreshState.NORMAL) {
                if (this.footer.getCurrentState() == RefreshState.LOADING) {
                    return;
                }

                n = 0;
            } else {
                n = this.footerTriggerHeight;
            }

            scrollTarget = 1;
            scroller.startScroll(0, i, 0, n - i, 250);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Passing 0 only checks whether the header or footer is already open.
                if (canPullDown(0.0F)) {
                    // A header pulled past the trigger starts a refresh, and in either case
                    // resetHeader then settles it at the trigger or at 0.
                    if (header.getCurrentState() != RefreshState.LOADING
                            && header.getHeaderHeight() > headerTriggerHeight) {
                        header.setHeaderState(RefreshState.LOADING);
                        startRefresh();
                    }

                    resetHeader();
                } else if (canPullUp(0.0F)) {
                    if (footer != null) {
                        if (footer.getCurrentState() != RefreshState.LOADING
                                && footer.getFooterHeight() > this.footerTriggerHeight) {
                            footer.setFooterState(RefreshState.LOADING);
                            startLoadMore();
                        }
                        resetFooter();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float f = paramMotionEvent.getY() - lastTouchY;
                // Small moves return false without calling super and without moving lastTouchY, so
                // drift builds up until it passes the slop.
                if (Math.abs(f) < touchSlop) {
                    return false;
                }

                lastTouchY = paramMotionEvent.getY();
                if (canPullDown(f)) {
                    // Pulls are damped to 70% of finger travel: a 100 px drag grows the header by
                    // 70 px.
                    moveHeader(0.7F * f);
                } else if (canPullUp(f)) {
                    // Upward drags give a negative f, so negating it grows the footer: f = -40
                    // adds 28 px.
                    moveFooter(-f * 0.7F);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastTouchY = paramMotionEvent.getY();
                break;
        }

        return super.onTouchEvent(paramMotionEvent);
    }
}
