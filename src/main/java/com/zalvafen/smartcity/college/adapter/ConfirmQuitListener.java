/*
 * Starts the quit of one joined activity once the user confirms in the dialog that
 * QuitClickListener opens.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.task.ActivityStatusTask;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

class ConfirmQuitListener implements View.OnClickListener{
	final QuitClickListener parent;
	private final int position;
	private final MessageDialog dialog;

	ConfirmQuitListener(QuitClickListener parent, int position, MessageDialog dialog) {
		this.parent = parent;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// quitting is set first, so further quit taps only show a tip until QuitResultCallback
		// clears it. Status 10 makes getView show the handling label and drop this row's listener.
		parent.adapter.quitting = true;
		parent.adapter.selectedActivity = parent.adapter.getActivity(position);
		// 退出活动
		parent.adapter.selectedActivity.status = 10;
		parent.adapter.notifyDataSetChanged();
		// The task reports back through the adapter's quitCallback, which removes selectedActivity
		// on success.
		parent.adapter.quitTask = new ActivityStatusTask(parent.adapter.quitCallback,parent.adapter.selectedActivity.group.id, parent.adapter.selectedActivity.id);
		parent.adapter.quitTask.execute();
		dialog.dismiss();
	}
}
