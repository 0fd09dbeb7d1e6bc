/*
 * Single-method listener contract; implementers respond in the no-argument onAction.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

public interface ActionCallback {
    public void onAction();
}
