/*
 * Extends ListView with a pull-down refresh header and a pull-up load-more footer. onTouchEvent
 * turns vertical drags into header height or footer bottom margin, damped by OFFSET_RADIO. On
 * release, a pull past the threshold sets the refreshing or loading flag and calls the
 * XListViewListener, and the reset methods start a Scroller that computeScroll plays back frame by
 * frame. Callers end each cycle with stopRefresh or stopLoadMore, which clear those flags. Wide
 * horizontal swipes are detected separately and reported to an OnXScrollListener on release.
 */
package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	
	/* 按下时的原始Y坐标 */
	float rawY;
	
	/**
	 * Raw Y of the previous touch event, or -1 between gestures; each move measures its delta from
	 * here.
	 */
	private float lastRawY = -1;
	private Scroller scroller;// used for scroll back
	/**
	 * Receives events forwarded from this view, which itself stays registered with AbsListView.
	 */
	private OnScrollListener scrollListener;// user's scroll listener

	private boolean pullRefreshEnabled = true;// 允许下拉
	private boolean pullLoadEnabled;// 允许上拉

	private XListViewHeader headerView;
	private XListViewFooter footerView;
	RelativeLayout headerContentLayout;
	private TextView refreshTimeView;// header's refresh time

	/**
	 * Pull threshold: a visible header taller than this is ready to refresh. It is 0 until
	 * assigned; the global-layout listener added in initView receives this view.
	 */
	int headerHeight;// header view's height

	/**
	 * Picks which view computeScroll animates; it is set just before each startScroll.
	 */
	private int scrollBackMode;// SCROLLBACK_HEADER or SCROLLBACK_FOOTER

	private boolean refreshing = false;// 刷新标志

	private boolean loading;// 加载标志

	private boolean footerAdded = false; 

	private XListViewListener xListViewListener;

	/**
	 * Item count from the last onScroll, compared with getLastVisiblePosition to tell when the
	 * last row is reached.
	 */
	private int totalItemCount;

	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;

	private static final int SCROLL_DURATION = 400; // 回弹动画时长400ms
	/**
	 * Finger movement is divided by this, e.g. a 90px drag grows the header by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f; // 下拉阻尼系数
	
	private static final int PULL_LOAD_MORE_DELTA = 50; // 上拉超过50px时加载更多

	public XListView(Context context) {
		super(context);
		initView(context);
		setCacheColorHint(0);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setCacheColorHint(0);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		setCacheColorHint(0);
	}

	/**
	 * 更新HeaderView的高度
	 * @param delta
	 */
	private void updateHeaderHeight(float delta) {
		// The change is cumulative: delta is added to the current visible height, with the float
		// truncated to int.
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		// During a refresh the header keeps its refreshing state; otherwise it flips between ready
		// and normal around headerHeight, e.g. 120 against 100 is ready.
		if (pullRefreshEnabled && !refreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(1);// ready
			} else {
				headerView.setState(0);// normal
			}
		}
		// Pins the list at its first row, so the growing header pushes the content down instead of
		// the list scrolling.
		setSelection(0);
	}
	
	private boolean horizontalSwipe = false;
	
	private float downX = -1;
	private float downY = -1;
	
	/**
	 * Reports a finished horizontal swipe with its start point, but only when the scroll listener
	 * is an OnXScrollListener.
	 */
	private void onXScrolling(float downX, float downY){
		if(scrollListener instanceof OnXScrollListener){
			OnXScrollListener xscroll = (OnXScrollListener)scrollListener;
			xscroll.onHorizontalSwipe(downX, downY);
		}
	}

	/**
	 * 初始化，set head view
	 * @param context
	 */
	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());// 动画
		// Registering through super keeps this view as the real listener, because the overridden
		// setOnScrollListener only stores the caller's listener.
		super.setOnScrollListener(this);// XListView 和AbsListView关联
		
		headerView = new XListViewHeader(context);
		headerContentLayout = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		refreshTimeView = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		
		addHeaderView(headerView);// 添加头部的view
		
		
		// The footer is created here but attached only in setAdapter.
		footerView = new XListViewFooter(context);
		
		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	/**
	 * 更新foot的高度
	 * @param delta
	 */
	private void updateFooterHeight(float delta) {
		// Pulling up adds to the bottom margin, and past 50px the footer shows ready, e.g. margin
		// 40 plus delta 15 gives 55.
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loading) {
			if (height > PULL_LOAD_MORE_DELTA) {// 上拉超出50，状态为ready
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);
	}

	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		// Disabling shows the footer in state 3 with no click action; enabling also clears loading
		// and lets a tap on the footer start a load.
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.show();
			footerView.setState(3);
			footerView.setOnClickListener(null);
		} else {
			loading = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * enable or disable pull down refresh feature.
	 * 
	 *
	 */
	public void setPullRefreshEnable(boolean enable) {
		// Only the header content is hidden; pulling still stretches the header, but ACTION_UP
		// never starts a refresh while this is false.
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContentLayout.setVisibility(View.INVISIBLE);
		} else {
			headerContentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * notify scroll event's listener
	 */
	private void notifyScrollListener() {
		if (scrollListener instanceof OnXScrollListener) {
			((OnXScrollListener) scrollListener).onXScrolling(this);
		}
	}

	/**
	 * 重置headerview的高度
	 */
	private void resetHeaderHeight() {
		// Animates the header from its current height to 0, or to headerHeight while refreshing,
		// e.g. 150 with headerHeight 100 scrolls by -50; a refreshing header at or below
		// headerHeight is left as is.
		int height = headerView.getVisiableHeight();
		if (height == 0) // not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollBackMode = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height,
				SCROLL_DURATION);
		invalidate();
	}

	/**
	 * 重置footerView的高度，即为0
	 */
	private void resetFooterHeight() {
		// Only a positive margin is animated back to 0, and scrollBackMode routes the frames to
		// the footer.
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBackMode = SCROLLBACK_FOOTER;// 重置footerview即为回滚
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * 上拉开始加载更多
	 */
	final void startLoadMore() {
		// The flag is set before onLoadMore, so pull-up releases skip starting another load until
		// stopLoadMore.
		loading = true;
		footerView.setState(2);// loading
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}

	/**
	 * 停止下拉刷新
	 */
	public void stopRefresh() {
		// Has an effect only during a refresh; clearing the flag first makes resetHeaderHeight
		// collapse the header to 0.
		if (refreshing == true) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * 停止上拉加载
	 */
	public void stopLoadMore() {
		if (loading == true) {
			loading = false;
			footerView.setState(0);
		}
	}

	/**
	 * 没有更多数据，关闭上拉加载
	 */
	public void noMoreData() {
		// Ends in setPullLoadEnable(false), which also drops the footer's click handler, so no
		// load can start until pull-up is enabled again.
		footerView.show();
		footerView.setState(3);
		setPullLoadEnable(false);
	}

	/**
	 * 设置刷新时间
	 * set last refresh time
	 * 
	 * @param time
	 */
	public void setRefreshTime(String time) {
		refreshTimeView.setText(time);
	}
	
	/**
	 * header/footer回弹动画
	 */
	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame writes its current Y to the header height or the
		// footer margin; postInvalidate requests the next frame.
		if (scroller.computeScrollOffset()) {
			if (scrollBackMode == SCROLLBACK_HEADER) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	/**
	 * 总是显示全部数据
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// WRAP_CONTENT is remeasured under a huge AT_MOST bound so ListView measures every row;
		// the shift by 2 keeps the size within MeasureSpec's size bits.
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 滚动条监听
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached here for onTouchEvent's check for the last row.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

	}

	/**
	 * 滚动条状态改变监听
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	
	@Override
	public float getY() {
		return super.getY();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// A move that arrives before any ACTION_DOWN seeds lastRawY, so its delta is 0.
		if (lastRawY == -1) {
			lastRawY = ev.getRawY();
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX(0);
			downY = ev.getY(0);
			lastRawY = ev.getRawY();
			rawY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Offsets run from the down point to the last pointer; more than 100px sideways with
			// under 50px vertical counts as a horizontal swipe and suppresses pulling.
			float chaX = ev.getX(ev.getPointerCount() - 1) - downX;
			float chaY = ev.getY(ev.getPointerCount() - 1) - downY;
			if (Math.abs(chaX) > 100 && Math.abs(chaY) < 50) {
				horizontalSwipe = true;
			} else {
				horizontalSwipe = false;
				final float deltaY = ev.getRawY() - lastRawY;
				lastRawY = ev.getRawY();
				// At the top the header wins when it is already showing or being dragged down;
				// otherwise, at the last row, the footer stretches, with the sign flipped so that
				// pulling up is positive.
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
					notifyScrollListener();
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (horizontalSwipe) {
				onXScrolling(downX, downY);
			}
			horizontalSwipe = false;
			downX = -1;
			downY = -1;
			lastRawY = -1;
			// A release at the top starts a refresh only if the header passed headerHeight, then
			// animates the header back and resyncs the footer state from the flags.
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(2);// refreshing
					if (xListViewListener != null) {
						xListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
				if (pullLoadEnabled) {
					if (!loading) {
						footerView.setState(0);
					}
				} else {
					footerView.setState(3);
				}
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				if (pullLoadEnabled && !loading
						&& footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel clears the gesture and retracts both views without firing a refresh or a
			// load.
			horizontalSwipe = false;
			downX = -1;
			downY = -1;
			lastRawY = -1;
			resetHeaderHeight();
			resetFooterHeight();
			break;
		default:
			break;
		}
		    return super.onTouchEvent(ev);
	}

	/**
	 * 往xlistview中添加footer
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is the last footer view, and only add once.
		if (!footerAdded) {
			// Adding the footer before super.setAdapter lets ListView wrap it together with the
			// new adapter.
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}
	
	/**
	 * 设置footer文字
	 * set Footer Text
	 * 
	 * @param footContent
	 */
	public void setFootText(String footContent){
		footerView.setCustomText(footContent);
	}

	/**
	 * you can listen ListView.OnScrollListener or this one. it will invoke
	 * onXScrolling when header/footer scroll back. 是一个回调
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The listener is stored rather than registered, because this view must keep receiving
		// scroll callbacks to track totalItemCount.
		scrollListener = l;
	}

	/**
	 * 设置下拉刷新监听
	 * @param l
	 */
	public void setXListViewListener(XListViewListener l) {
		xListViewListener = l;
	}
}
