package com.zalvafen.smartcity.fragment.autocreateview;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸网页时让 WebView 取得焦点，页面中的输入框才能弹出键盘。
 */
class TransSearchTabClickListener implements View.OnTouchListener {
	TransSearchTabClickListener(TemplateWebViewFragment fragment) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
			v.requestFocus();
		}
		return false;
	}
}
