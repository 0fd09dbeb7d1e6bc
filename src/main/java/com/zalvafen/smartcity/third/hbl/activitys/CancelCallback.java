/*
 * Single-method listener contract; implementers respond in the no-argument onCancel.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

public interface CancelCallback {
    public void onCancel();
}
