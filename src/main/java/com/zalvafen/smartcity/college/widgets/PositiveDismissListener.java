/*
 * Click listener that only dismisses its MessageDialog; MessageDialog uses it when its positive
 * button gets no listener.
 */
package com.zalvafen.smartcity.college.widgets;

import android.view.View;

class PositiveDismissListener implements View.OnClickListener {
	final MessageDialog dialog;

	PositiveDismissListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
