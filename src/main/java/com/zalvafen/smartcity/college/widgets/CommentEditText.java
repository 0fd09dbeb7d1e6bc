package com.zalvafen.smartcity.college.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 评论输入框
 */
public class CommentEditText extends EditText {

	public CommentEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
