package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 显示含可点击文字（话题、链接）的正文：LinkTouchMovementMethod 点中链接时置 linkHit，
 * 只有这时才消费触摸，其余触摸交给外层（如列表项的点击）。
 */
public class TextViewFixTouchConsume extends TextView {

	public boolean linkHit;

	public TextViewFixTouchConsume(Context context) {
		super(context);
	}

	public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		linkHit = false;
		boolean handled = super.onTouchEvent(event);
		return linkHit || handled && getMovementMethod() == null;
	}
}
