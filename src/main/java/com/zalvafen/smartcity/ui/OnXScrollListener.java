package com.zalvafen.smartcity.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * 除普通滚动事件外，还接收XListView头部/底部回弹时的onXScrolling，以及横向滑动手势。
 */
public interface OnXScrollListener extends AbsListView.OnScrollListener {
	void onXScrolling(View view);

	void onHorizontalSwipe(float downX, float downY);
}
