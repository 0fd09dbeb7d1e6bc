/*
 * Scroll step run on the drag grid's handler while a dragged item is beyond the top or bottom
 * scroll border: each run scrolls 20 pixels that way and reposts the grid's scroll runnable after
 * 25 ms, stopping once the touch is back between the borders.
 */
package com.zalvafen.smartcity.college.widgets;

/**
 * 处理拖动到边框的滚动
 */
class AutoScrollRunnable implements Runnable {

	final DragGridView dragGrid;

	AutoScrollRunnable(DragGridView dragGrid) {
		this.dragGrid = dragGrid;
	}

	@Override
	public void run() {
		if (dragGrid.getFirstVisiblePosition() == 0 || dragGrid.getLastVisiblePosition() == dragGrid.getCount() - 1) {
			dragGrid.handler.removeCallbacks(dragGrid.scrollRunnable);
		}

		int speed = 0;
		if (dragGrid.moveY > dragGrid.downScrollBorder) {
			// 超出底部
			speed = 20;
			dragGrid.handler.postDelayed(dragGrid.scrollRunnable, 25);
		} else if (dragGrid.moveY < dragGrid.upScrollBorder) {
			// 小于顶部
			speed = -20;
			dragGrid.handler.postDelayed(dragGrid.scrollRunnable, 25);
		} else {
			speed = 0;
			dragGrid.handler.removeCallbacks(dragGrid.scrollRunnable);
		}

		dragGrid.smoothScrollBy(speed, 10);
	}
}
