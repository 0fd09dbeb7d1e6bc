/*
 * Animator listener from the nineoldandroids library that mirrors animation start and end into a
 * flag on the drag grid, so the grid can tell whether an animation is running.
 */
package com.zalvafen.smartcity.college.widgets;

/**
 * Keeps dragGrid.animationEnded false after onAnimationStart and true after onAnimationEnd.
 */
class DragGridAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final DragGridView dragGrid;

	DragGridAnimationListener(DragGridView dragGrid) {
		this.dragGrid = dragGrid;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		dragGrid.animationEnded = false;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		dragGrid.animationEnded = true;
	}
}
