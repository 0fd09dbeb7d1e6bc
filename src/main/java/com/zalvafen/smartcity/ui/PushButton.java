package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换 isOpen，refreshState 按状态显示，并通知 OnBoolChangeListener。
 */
public class PushButton extends View implements View.OnClickListener {
	public boolean isOpen;
	private OnBoolChangeListener listener;

	public PushButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setOnStatusListener(OnBoolChangeListener listener) {
		this.listener = listener;
	}

	public void refreshState() {
		setSelected(isOpen);
	}

	@Override
	public void onClick(View v) {
		isOpen = !isOpen;
		refreshState();
		if (listener != null) {
			listener.onChanged(isOpen);
		}
	}
}
