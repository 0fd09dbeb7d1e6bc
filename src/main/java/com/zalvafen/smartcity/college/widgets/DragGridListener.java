/*
 * Callbacks for a drag starting at a position and an item changing position.
 */
package com.zalvafen.smartcity.college.widgets;

public interface DragGridListener {
	void onItemMoved(int oldPos, int newPos);
	void onDragStarted(int pos);
}
