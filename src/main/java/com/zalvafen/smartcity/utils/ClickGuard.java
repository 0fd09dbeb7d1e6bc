/*
 * Detects repeated taps: a call less than 500 ms after the last accepted call returns true.
 */
package com.zalvafen.smartcity.utils;

/**
 * 用于避免快速点击操作。
 */
public class ClickGuard {
	private static long lastCallTime = 0;

	/**
	 * 
	 * @return 返回true，证明此次点击和上一次点击的间隔时间很短。
	 */
	public static boolean isRepeatedTap() {
		long current=System.currentTimeMillis();
		long distance=current-lastCallTime;
		// For example, with an accepted tap at 1000 ms, a tap at 1300 gives 300 and returns true.
		// lastCallTime stays at 1000, so a tap at 1600 is accepted.
		if(0 < distance && distance < 500){
			// 间隔过短时不更新上次点击时间
			return true;
		}
		lastCallTime = current;
		return false;
	}
}
