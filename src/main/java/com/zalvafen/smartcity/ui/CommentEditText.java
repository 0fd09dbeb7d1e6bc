package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 评论输入框：不允许输入表情等基本平面以外的字符，输入时由 CommentTextWatcher 恢复原文字。
 */
public class CommentEditText extends EditText {
	EditText inputView;
	int selectionEnd;
	String textBeforeChange;

	public CommentEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputView = this;
		addTextChangedListener(new CommentTextWatcher(this));
	}

	/** 含有代理对(表情符号等)的文字不允许输入 */
	boolean containsIllegalText(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (Character.isSurrogate(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
