/*
 * Handles the confirm button of CarMainActivity's dialog. It hides the location dialog view, shows
 * the progress view and calls prepareRefresh on the calling thread. It then starts a new thread
 * that runs refreshList through DialogRefreshRunnable.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;

class CarMainDialogConfirmListener implements DialogInterface.OnClickListener
{
	final CarMainActivity activity;
	
	CarMainDialogConfirmListener(CarMainActivity activity)
	{
	 this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		RelativeLayout dialogView = (RelativeLayout)activity.findViewById(R.id.location_dialog);
		dialogView.setVisibility(View.GONE);
		
		FrameLayout progressView = (FrameLayout)activity.findViewById(R.id.dialog_progress);
		progressView.setVisibility(View.VISIBLE);
		
		// prepareRefresh finishes before the worker thread starts, so whatever it sets up is ready
		// when refreshList runs.
		this.activity.prepareRefresh();
		new Thread(new DialogRefreshRunnable(this)).start();
	}
}
