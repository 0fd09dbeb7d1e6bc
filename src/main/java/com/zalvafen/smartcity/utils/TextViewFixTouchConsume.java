package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示含可点击文字（话题、链接）的正文，点击由 LinkTouchMovementMethod 分给各段文字。
 */
public class TextViewFixTouchConsume extends TextView {

	public TextViewFixTouchConsume(Context context) {
		super(context);
	}

	public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
