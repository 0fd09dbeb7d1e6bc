/*
 * Dialog with two tappable options that reports the tapped one to a ChoiceListener as an integer
 * code; it never dismisses itself, so the listener decides when to close it.
 */
package com.zalvafen.smartcity.college.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class ChoiceDialog extends Dialog implements View.OnClickListener {
	private TextView firstOption;
	private TextView secondOption;
	private ChoiceListener listener;

	public ChoiceDialog(Context context, ChoiceListener choiceListener) {
		this(context, R.style.AppTheme, choiceListener);
	}

	public ChoiceDialog(Context context, int style, ChoiceListener choiceListener) {
		super(context, style);
		setContentView(R.layout.dialog_choice);

		listener = choiceListener;
		firstOption = (TextView) findViewById(R.id.firstChoice);
		secondOption = (TextView) findViewById(R.id.secondChoice);

		firstOption.setOnClickListener(this);
		secondOption.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The first option reports 1 and the second reports 0; clicks from any other view are
		// ignored.
		switch (view.getId()) {
			case R.id.firstChoice:
				listener.onChoice(1);
				break;
			case R.id.secondChoice:
				listener.onChoice(0);
				break;
		}
	}
}
