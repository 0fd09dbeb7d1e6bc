/*
 * Callback receiving the option code chosen in a ChoiceDialog: 1 or 0.
 */
package com.zalvafen.smartcity.college.widgets;

public interface ChoiceListener {
	void onChoice(int choice);
}
