/*
 * Single-method listener contract; implementers respond in the no-argument onDismiss.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

public interface DismissCallback {
    public void onDismiss();
}
