/*
 * Callbacks for the first and second entries of a PopupMenu.
 */
package com.zalvafen.smartcity.college.widgets;

public interface PopupActionListener {
	void onFirstAction();
	void onSecondAction();
}
