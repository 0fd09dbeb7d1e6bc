/*
 * Listener notified with one int request type; ReaderManager reacts to the values 1, 11 and 12.
 */
package com.zalvafen.smartcity.third.hbl.c;

/**
 * 状态回调
 */

public interface StateListener {

    void onState(int requestType);
}
