/*
 * Callback interface reporting a single new boolean state to a listener.
 */
package com.zalvafen.smartcity.ui;

public interface OnBoolChangeListener {
	void onChanged(boolean newState);
}
