package com.zalvafen.smartcity.utils;

import android.view.View;

/**
 * 点击监听的基类。子类在onClick中先判断!isRepeatedTap()再执行操作，isRepeatedTap是ClickGuard的防重复点击判断。
 */
public abstract class StatusClickListener implements View.OnClickListener {

	/**
	 * @return 返回true，证明此次点击和上一次点击的间隔时间很短，应忽略。
	 */
	protected boolean isRepeatedTap() {
		return ClickGuard.isRepeatedTap();
	}
}
