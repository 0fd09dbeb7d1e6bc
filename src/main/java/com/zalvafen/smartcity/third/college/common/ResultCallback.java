/*
 * Receives a task's result code and result object once the task finishes.
 */
package com.zalvafen.smartcity.third.college.common;

public interface ResultCallback {
    public void onResult(int resultCode, Object result);
}
