/*
 * Pre-draw hook that, before the next frame, animates the grid from its drag position to the
 * target and makes the target the new drag position.
 */
package com.zalvafen.smartcity.college.widgets;

import android.view.ViewTreeObserver;

class PreDrawMoveListener implements ViewTreeObserver.OnPreDrawListener {

	final DragGridView dragGrid;
	private final ViewTreeObserver observer;
	private final int targetPosition;

	PreDrawMoveListener(DragGridView dragGrid, ViewTreeObserver observer, int targetPosition) {
		this.dragGrid = dragGrid;
		this.observer = observer;
		this.targetPosition = targetPosition;
	}

	@Override
	public boolean onPreDraw() {
		// Removing itself first keeps this to a single run.
		observer.removeOnPreDrawListener(this);
		dragGrid.animateReorder(dragGrid.dragPosition, targetPosition);
		dragGrid.dragPosition = targetPosition;

		return true;
	}

}
