/*
 * Single-method outcome callback; the Boolean is boxed, so a caller may pass null as well as true
 * or false.
 */
package com.zalvafen.smartcity.college.views;

public interface ResultCallback {
    void onResult(Boolean code);
}
