/*
 * Click listener that only dismisses its MessageDialog; MessageDialog uses it when its negative
 * button gets no listener.
 */
package com.zalvafen.smartcity.college.widgets;

import android.view.View;

class NegativeDismissListener implements View.OnClickListener {

	final MessageDialog dialog;

	NegativeDismissListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
