package com.zalvafen.smartcity.third.hbl.activitys;

/**
 * Single-method listener contract; implementers respond in the no-argument reload.
 */
public interface ReloadCallback {
    public void reload();
}
