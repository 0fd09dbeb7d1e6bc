/*
 * Builds and shows the photo-source popup for PhotoFragment when its trigger view is clicked. Each
 * click inflates a new popup layout and stores its three buttons and the new PopupWindow in the
 * fragment's fields. It then wires all three buttons to one PopupButtonListener, which reaches
 * those fields back through this listener.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalvafen.smartcity.R;

/** 弹出窗口 */
class ShowPopupListener implements OnClickListener {
	final PhotoFragment fragment;

	ShowPopupListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		View popView = LayoutInflater.from(fragment.getActivity()).inflate(
				R.layout.popup_vechile, null);
		fragment.pickCameraButton = (Button) popView.findViewById(R.id.button1);
		fragment.cancelButton = (Button) popView.findViewById(R.id.button2);
		fragment.pickGalleryButton = (Button) popView.findViewById(R.id.button0);
		// 绑定按钮监听器
		PopupButtonListener listener = new PopupButtonListener(this);
		fragment.pickCameraButton.setOnClickListener(listener);
		fragment.cancelButton.setOnClickListener(listener);
		fragment.pickGalleryButton.setOnClickListener(listener);
		// 设置popwindow的高、宽
		fragment.popupWindow = new PopupWindow(popView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set because on older platform versions a PopupWindow without
		// one ignores outside touches, so setOutsideTouchable alone would not close it.
		fragment.popupWindow.setBackgroundDrawable(fragment.getResources()
				.getDrawable(R.drawable.login_btn_normal));
		// 点击窗口外部可关闭
		fragment.popupWindow.setOutsideTouchable(true);
		// 设置popwindow显示位置
		fragment.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
