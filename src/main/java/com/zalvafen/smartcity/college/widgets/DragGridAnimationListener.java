package com.zalvafen.smartcity.college.widgets;

/**
 * Keeps dragGrid.animationEnded false after a and true after b.
 */
class DragGridAnimationListener extends com.d.a.c {
	final DragGridView dragGrid;

	DragGridAnimationListener(DragGridView dragGrid) {
		this.dragGrid = dragGrid;
	}

	@Override
	public void a(com.d.a.a_2 animator) {
		dragGrid.animationEnded = false;
	}

	@Override
	public void b(com.d.a.a_2 animator) {
		dragGrid.animationEnded = true;
	}
}
