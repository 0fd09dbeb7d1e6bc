/*
 * Progress dialog with its own layout: a spinner image that rotates while the dialog is shown, and
 * a message text. The layout is inflated in the constructor and installed in onCreate; each show
 * restarts the spin, and dismiss clears it.
 */
package com.zalvafen.smartcity.college.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * @see android.app.ProgressDialog
 */
public class LoadingDialog extends ProgressDialog {

	private View contentView;
	private ImageView spinner;
	private TextView messageView;
	private Animation spinAnimation;
	private Context context;

	public LoadingDialog(Context context) {
		super(context, R.style.AppTheme);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
		spinner = (ImageView) contentView.findViewById(R.id.spinner);
		messageView = (TextView) contentView.findViewById(R.id.message);

		LinearInterpolator lin = new LinearInterpolator();
		// One full turn about the image's centre per 1000 ms at constant speed, restarting
		// forever.
		spinAnimation = new RotateAnimation(
				0,
				360,
				Animation.RELATIVE_TO_SELF,
				0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);
		spinAnimation.setInterpolator(lin);
		spinAnimation.setDuration(1000);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setRepeatMode(Animation.RESTART);
	}


	public void setMessageResource(int messageResourceId) {
		String msg = context.getResources().getString(messageResourceId);
		setMessage(msg);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		spinner.clearAnimation();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Replaces the progress dialog's own layout with the one inflated in the constructor.
		setContentView(contentView);
	}

	@Override
	public void setMessage(CharSequence message) {
		// messageView is still null if this runs from the superclass constructor; a null message
		// keeps the current text.
		if (message != null && messageView != null) {
			messageView.setText(message);
		}
	}

	@Override
	public void show() {

		// Only shown for an Activity that is not finishing
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}

		super.show();

		// Clearing first makes each show restart the spin from 0 degrees.
		spinner.clearAnimation();
		spinner.startAnimation(spinAnimation);
	}

}
