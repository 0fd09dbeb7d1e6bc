/*
 * Adds pull-down refresh and pull-up load-more to ListView. Finger moves resize a header view or
 * the footer's bottom margin. On release, the list may call the listener, then settles through one
 * shared Scroller. computeScroll() applies the scroller's value to whichever target scrollTarget
 * names. The view registers itself as the ListView's scroll listener and forwards each event to
 * the listener given through setOnScrollListener. Callers end work with stopRefresh() and
 * stopLoadMore().
 */
package com.zalvafen.smartcity.third.carinspection.order;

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

public class XListView extends ListView implements
		AbsListView.OnScrollListener {
	/**
	 * -1 means no touch position is held; onTouchEvent then takes it from the next event.
	 */
	private float lastY = -1.0F;
	private boolean pullRefreshEnabled = true;
	/**
	 * Off until setPullLoadEnable(true). The footer itself is only added once an adapter is set.
	 */
	private boolean pullLoadEnabled;
	private XListViewListener listener;
	private int totalItemCount;
	private AbsListView.OnScrollListener scrollListener;
	private HeaderView headerView;
	private TextView refreshTimeText;
	private FooterView footerView;
	private Scroller scroller;
	/**
	 * True from the release that starts a refresh until stopRefresh(). While true, the header
	 * settles at triggerHeight instead of collapsing.
	 */
	private boolean headerReady = false;
	/**
	 * True from startLoadMore() until stopLoadMore(). It keeps dragging from changing the footer
	 * state.
	 */
	private boolean loadingMore;
	private boolean footerAdded = false;
	// 0: scroller drives the header height, 1: the footer margin
	private int scrollTarget;
	RelativeLayout headerContent;
	/**
	 * A release with the header taller than this starts a refresh.
	 */
	int triggerHeight;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	public XListView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		init(context);
	}

	/**
	 * Adds the drag step to the header height. While no refresh is running, it sets state 1 above
	 * triggerHeight and state 0 at or below it. setSelection(0) keeps the list at the top while
	 * the header grows.
	 */
	private void updateHeaderHeight(float paramFloat) {
		this.headerView
				.setVisiableHeight((int) paramFloat
						+ this.headerView.getVisiableHeight());
		if ((this.pullRefreshEnabled) && (!this.headerReady)) {
			if (this.headerView.getVisiableHeight() > this.triggerHeight) {
				this.headerView.setState(1);
			} else {
				this.headerView.setState(0);
			}
		}
		setSelection(0);
	}

	private void init(Context context) {
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		// Goes to super because setOnScrollListener below is overridden to store the caller's
		// listener.
		super.setOnScrollListener(this);
		this.headerView = new HeaderView(context);
		this.headerContent = ((RelativeLayout) this.headerView
				.findViewById(R.id.xlistview_header_content));
		this.refreshTimeText = ((TextView) this.headerView
				.findViewById(R.id.xlistview_header_time));
		addHeaderView(this.headerView);
		this.footerView = new FooterView(context);
		this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	/**
	 * Works like updateHeaderHeight, but for the footer and with a threshold of 50. For example, a
	 * margin of 40 plus a step of 20 gives 60, which sets state 1.
	 */
	private void updateFooterMargin(float paramFloat) {
		int margin = this.footerView.getBottomMargin() + (int) paramFloat;
		if ((this.pullLoadEnabled) && (!this.loadingMore)) {
			if (margin > 50) {
				this.footerView.setState(1);
			} else {
				this.footerView.setState(0);
			}
		}
		this.footerView.setBottomMargin(margin);
	}

	private void notifyListener() {
		// Only a listener that also implements ScrollCallback hears header and scroller movement.
		if ((this.scrollListener instanceof ScrollCallback))
			((ScrollCallback) this.scrollListener).onXListScroll(this);
	}

	/**
	 * Animates the header over 400 ms: to 0 when no refresh is running, or to triggerHeight during
	 * one. For example, a height of 150 with a trigger of 100 scrolls by -50. A refreshing header
	 * already at or below triggerHeight is left as is.
	 */
	private void resetHeader() {
		int localHeight = this.headerView.getVisiableHeight();
		if (localHeight == 0)
			return;
		if ((this.headerReady) && (localHeight <= this.triggerHeight))
			return;
		int finalHeight = 0;
		if ((this.headerReady) && (localHeight > this.triggerHeight))
			finalHeight = this.triggerHeight;
		this.scrollTarget = 0;
		this.scroller
				.startScroll(0, localHeight, 0, finalHeight - localHeight, 400);
		invalidate();
	}

	/**
	 * Animates a positive footer margin back to 0 over 400 ms.
	 */
	private void resetFooter() {
		int margin = this.footerView.getBottomMargin();
		if (margin > 0) {
			this.scrollTarget = 1;
			this.scroller.startScroll(0, margin, 0, -margin, 400);
			invalidate();
		}
	}

	final void startLoadMore() {
		this.loadingMore = true;
		this.footerView.setState(2);
		if (this.listener != null)
			this.listener.onLoadMore();
	}

	/**
	 * Does nothing unless a refresh is running. resetHeader() then sees headerReady false and
	 * collapses the header to 0.
	 */
	public void stopRefresh() {
		if (this.headerReady) {
			this.headerReady = false;
			resetHeader();
		}
	}

	public void stopLoadMore() {
		if (this.loadingMore) {
			this.loadingMore = false;
			this.footerView.setState(0);
		}
	}

	/**
	 * While the scroller runs, writes its current y to the header height or footer margin, as
	 * scrollTarget chooses, and asks for another frame.
	 */
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			if (this.scrollTarget == 0) {
				this.headerView.setVisiableHeight(this.scroller.getCurrY());
			} else {
				this.footerView.setBottomMargin(this.scroller.getCurrY());
			}
			postInvalidate();
			notifyListener();
		}
		super.computeScroll();
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached so onTouchEvent can compare the last visible position with totalItemCount - 1 to
		// spot the end of the list. The count includes header and footer views.
		this.totalItemCount = totalItemCount;
		if (this.scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollListener != null)
			this.scrollListener.onScrollStateChanged(view, scrollState);
	}

	/**
	 * Any exception is printed, and the event is reported as unhandled.
	 */
	public boolean onTouchEvent(MotionEvent evt) {
		try {
			if (this.lastY == -1.0F) {
				this.lastY = evt.getRawY();
			}
			switch (evt.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.lastY = evt.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Drags are damped by 1.8: a finger move of 90 changes the header by 50.
				float deltaY = evt.getRawY() - this.lastY;
				this.lastY = evt.getRawY();
				System.out.println("数据监测：" + getFirstVisiblePosition() + "---->"
						+ getLastVisiblePosition());
				// At the top, the header takes the move when it is already open or being pulled
				// down. Otherwise, at the end, the footer takes it when it is open or being pushed
				// up.
				if ((getFirstVisiblePosition() == 0)
						&& ((this.headerView.getVisiableHeight() > 0) || (deltaY > 0.0F))) {
					updateHeaderHeight(deltaY / 1.8F);
					notifyListener();
				} else if ((getLastVisiblePosition() == this.totalItemCount - 1)
						&& ((this.footerView.getBottomMargin() > 0) || (deltaY < 0.0F))) {
					// Negated, so an upward move (negative deltaY) grows the margin.
					updateFooterMargin(-deltaY / 1.8F);
				}
				break;
			// Any action other than down or move, such as up or cancel, ends the drag.
			default:
				this.lastY = -1.0F;
				if (getFirstVisiblePosition() == 0) {
					// A release past triggerHeight sets headerReady before resetHeader(), so the
					// header settles at triggerHeight instead of 0.
					if ((this.pullRefreshEnabled)
							&& (this.headerView.getVisiableHeight() > this.triggerHeight)) {
						this.headerReady = true;
						this.headerView.setState(2);
						if (this.listener != null) {
							this.listener.onRefresh();
						}
					}
					resetHeader();
				}
				if (getLastVisiblePosition() == this.totalItemCount - 1) {
					// A release with a margin above 50 loads more; either way the footer springs
					// back.
					if ((this.pullLoadEnabled)
							&& (this.footerView.getBottomMargin() > 50)) {
						startLoadMore();
					}
					resetFooter();
				}
			}

			return super.onTouchEvent(evt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * footerAdded keeps a replaced adapter from adding the footer twice. The footer goes in before
	 * super.setAdapter.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (!this.footerAdded) {
			this.footerAdded = true;
			addFooterView(this.footerView);
		}
		super.setAdapter(adapter);
	}

	public void setMoreVisibility(boolean paramBoolean) {
		this.footerView.setMoreVisibility(paramBoolean);
	}

	/**
	 * Stored rather than passed to super, so this view stays the real listener and forwards every
	 * event.
	 */
	public void setOnScrollListener(
			AbsListView.OnScrollListener paramOnScrollListener) {
		this.scrollListener = paramOnScrollListener;
	}

	/**
	 * Disabling hides the footer and removes its click listener. Enabling resets loadingMore,
	 * shows state 0 and attaches FooterClickListener.
	 */
	public void setPullLoadEnable(boolean paramBoolean) {
		this.pullLoadEnabled = paramBoolean;
		if (!this.pullLoadEnabled) {
			this.footerView.hide();
			this.footerView.setOnClickListener(null);
		} else {
			this.loadingMore = false;
			this.footerView.show();
			this.footerView.setState(0);
			this.footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * Only hides the header content. Dragging still resizes the header, but a release never starts
	 * a refresh, so it collapses to 0.
	 */
	public void setPullRefreshEnable(boolean paramBoolean) {
		this.pullRefreshEnabled = paramBoolean;
		if (!this.pullRefreshEnabled)
			this.headerContent.setVisibility(View.INVISIBLE);
		else
			this.headerContent.setVisibility(View.VISIBLE);
	}

	public void setRefreshTime(String paramString) {
		this.refreshTimeText.setText(paramString);
	}

	public void setXListViewListener(
			XListViewListener paramxListViewListener) {
		this.listener = paramxListViewListener;
	}
}
