/*
 * Begins a drag: flags the grid as dragging, vibrates for 50 ms and hides the pressed cell.
 */
package com.zalvafen.smartcity.college.widgets;

import android.view.View;

/**
 * 启动拖动
 */
class DragStartRunnable implements Runnable {

	final DragGridView dragGrid;

	DragStartRunnable(DragGridView dragGrid) {
		this.dragGrid = dragGrid;
	}

	@Override
	public void run() {
		dragGrid.isDragging = true;
		dragGrid.vibrator.vibrate(50);
		// 隐藏一开始点击的view
		dragGrid.startDragItemView.setVisibility(View.INVISIBLE);
		// Animates the cell bitmap in at the touch-down point.
		dragGrid.animateDragViewIn(dragGrid.dragBitmap, dragGrid.downX, dragGrid.downY);
	}
}
