package com.zalvafen.smartcity.utils;

/**
 * BitmapStorage 用作锁的缓存对象
 */
public class SoftBitmapCache {
}
