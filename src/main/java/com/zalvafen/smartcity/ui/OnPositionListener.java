/*
 * Callback interface delivering a position together with a version number to listeners.
 */
package com.zalvafen.smartcity.ui;

public interface OnPositionListener {
     void onPosition(int version, int position);
}
