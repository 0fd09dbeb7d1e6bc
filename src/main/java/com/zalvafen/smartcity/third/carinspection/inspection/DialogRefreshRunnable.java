/*
 * Runnable started on a new thread by CarMainDialogConfirmListener; it calls refreshList on that
 * listener's activity off the UI thread.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

class DialogRefreshRunnable implements Runnable
{
	final CarMainDialogConfirmListener listener;
	
	DialogRefreshRunnable(CarMainDialogConfirmListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		listener.activity.refreshList();
	}
}
