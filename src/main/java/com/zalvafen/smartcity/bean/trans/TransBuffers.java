/*
 * Process-wide static buffers: a string array that starts null and a 1024-element int array shared
 * by every user of this class.
 */
package com.zalvafen.smartcity.bean.trans;

public class TransBuffers {
    public static String[] stringCache = null;
    public static int[] intBuffer = new int[1024];
}
