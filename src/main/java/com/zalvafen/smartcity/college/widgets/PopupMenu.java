/*
 * Three-entry menu shown in a PopupWindow anchored to the bottom of the screen. Tapping any entry
 * closes the window; the first two then call the matching PopupActionListener method, and the
 * third only closes. The menu key also closes it while it is showing.
 */
package com.zalvafen.smartcity.college.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvafen.smartcity.R;

public class PopupMenu implements View.OnClickListener, View.OnKeyListener {
	private View firstView, secondView, thirdView;
	private PopupWindow popupWindow;
	private PopupActionListener listener;

	public PopupMenu(Context context, PopupActionListener listener) {
		this.listener = listener;

		View contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_menu, null);
		firstView = contentView.findViewById(R.id.menu_item_1);
		secondView = contentView.findViewById(R.id.menu_item_2);
		thirdView = contentView.findViewById(R.id.menu_item_3);

		firstView.setOnClickListener(this);
		secondView.setOnClickListener(this);
		thirdView.setOnClickListener(this);

		// Full width, with height taken from the content.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus lets the window get key events; together with outside touch and the background
		// drawable, it lets taps outside close the window.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Semi-transparent black behind the menu.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

		// The content view takes focus so that onKey receives the menu key.
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(this);
	}

	/**
	 * GONE, not INVISIBLE, so the hidden entry leaves no gap.
	 */
	public void hideSecondView() {
		secondView.setVisibility(View.GONE);
	}

	public void showAt(View view) {
		// show the popup window
		// which view you pass in doesn't matter, it is only used for the window token
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.menu_item_1:
				// The window is closed before the callback runs.
				if (isShowing()) {
					popupWindow.dismiss();
				}
				listener.onFirstAction();
				break;
			case R.id.menu_item_2:
				if (isShowing()) {
					popupWindow.dismiss();
				}
				listener.onSecondAction();
				break;
			case R.id.menu_item_3:
				if (isShowing()) {
					popupWindow.dismiss();
				}
				break;
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Consumes the menu key only while the window is showing; any other key passes on.
		if (keyCode == KeyEvent.KEYCODE_MENU && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
