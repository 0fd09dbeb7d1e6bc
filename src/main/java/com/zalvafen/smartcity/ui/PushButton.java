package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;

/**
 * 开关按钮：点击切换开/关，显示对应图片并通知监听器。
 * 状态可以用checked或isOpen设置，再调用refresh()或refreshState()刷新显示。
 */
public class PushButton extends ImageView implements View.OnClickListener {
	public boolean checked = false;
	public boolean isOpen = false;
	private OnBoolChangeListener listener;

	public PushButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		refresh();
	}

	public void setOnStateListener(OnBoolChangeListener listener) {
		this.listener = listener;
	}

	public void setOnStatusListener(OnBoolChangeListener listener) {
		this.listener = listener;
	}

	/** 按checked显示 */
	public void refresh() {
		isOpen = checked;
		setImageResource(checked ? R.drawable.b_settingon : R.drawable.b_settingoff);
	}

	/** 按isOpen显示 */
	public void refreshState() {
		checked = isOpen;
		refresh();
	}

	@Override
	public void onClick(View v) {
		checked = !checked;
		refresh();
		if (listener != null) {
			listener.onChanged(checked);
		}
	}
}
