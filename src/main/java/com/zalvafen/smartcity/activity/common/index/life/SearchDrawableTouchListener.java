/*
 * Touch handler for the telephone search field. On finger-up inside the left drawable's area, it
 * copies the typed keyword to the activity and starts searchRunnable on a new thread. If the
 * keyword is empty, it shows a prompt to enter one instead. It always returns false, so the
 * EditText still receives the touch.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class SearchDrawableTouchListener implements View.OnTouchListener {
	final LifeTelSearchActivity activity;


	SearchDrawableTouchListener(LifeTelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Drawable drawable = this.activity.searchEdit.getCompoundDrawables()[0];
		// Action 1 is ACTION_UP, so the search fires on release, not on press.
		if (event.getAction() == 1) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// a tap on the left drawable starts the search
			if (x >= 0 && x <= this.activity.searchEdit.getPaddingLeft() + drawable.getBounds().right) {
				this.activity.keyword = this.activity.searchEdit.getText().toString();
				if (this.activity.keyword != "" && this.activity.keyword.length() != 0) {
					(new Thread(this.activity.searchRunnable)).start();
				} else {
					Toast.makeText(this.activity.context, "请输入关键字", 1000).show();
				}

				// Turning the event into ACTION_CANCEL (3) makes the EditText treat this tap as
				// cancelled rather than as an ordinary click.
				event.setAction(3);
			}
		}

		return false;
	}

}
