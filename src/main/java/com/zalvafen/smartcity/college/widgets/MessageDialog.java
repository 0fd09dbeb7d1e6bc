/*
 * Dialog with a message and two buttons, configured through chained setters that each return the
 * dialog. A button given no click listener gets one that only dismisses the dialog.
 */
package com.zalvafen.smartcity.college.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class MessageDialog extends Dialog {
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;

	public MessageDialog(Context context) {
		this(context, R.style.AppTheme);
	}

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		// These views come from message_dialog and are used without null checks, so the layout
		// must contain all three ids.
		setContentView(R.layout.message_dialog);
		positiveButton = (Button) findViewById(R.id.positiveButton);
		negativeButton = (Button) findViewById(R.id.negativeButton);
		messageView = (TextView) findViewById(R.id.message);
	}

	public MessageDialog setMessage(CharSequence message) {
		messageView.setText(message);
		return this;
	}

	public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
		// A null listener turns the button into a plain close button.
		if (null == listener){
			listener = new PositiveDismissListener(this);
		}

		positiveButton.setOnClickListener(listener);
		positiveButton.setText(text);
		return this;
	}


	public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
		// Same rule as the positive button: with a null listener the button only dismisses.
		if (null == listener) {
			listener = new NegativeDismissListener(this);
		}

		negativeButton.setOnClickListener(listener);
		negativeButton.setText(text);
		return this;
	}

}
