/*
 * Single-method interface that supplies an int value on demand.
 */
package com.zalvafen.smartcity.third.college.common;

public interface ValueProvider {
    int getValue();
}
