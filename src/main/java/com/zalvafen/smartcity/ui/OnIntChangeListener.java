/*
 * Callback interface passing a single changed int value to its listener.
 */
package com.zalvafen.smartcity.ui;

public interface OnIntChangeListener {
	void onChanged(int newValue);
}
