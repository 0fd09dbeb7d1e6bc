/*
 * Callback interface through which a listener receives a changed boolean flag value.
 */
package com.zalvafen.smartcity.ui;

public interface OnFlagChangeListener {
	void onFlagChanged(boolean newValue);
}
