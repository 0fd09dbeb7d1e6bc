package com.zalvafen.smartcity.third.hbl.activitys;

/**
 * Single-method listener contract; implementers respond in the no-argument refresh.
 */
public interface RefreshCallback {
    public void refresh();
}
