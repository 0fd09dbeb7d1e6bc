/*
 * Runs a confirmed server-image deletion for the owning EditPicUploadLayout. It first asks the
 * delete listener whether the deletion may start and, if so, asks for a replacement thumbnail.
 * With no replacement it sends the delete directly through ImageUploadTask. Otherwise it first
 * sends ThumbnailUploadTask, and that task's callback then issues the delete.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

import com.zalvafen.smartcity.college.market.task.ImageUploadTask;
import com.zalvafen.smartcity.college.market.task.ThumbnailUploadTask;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

class ConfirmDeleteListener implements View.OnClickListener {
	final DeleteClickListener parent ;
    private final MessageDialog dialog;

    ConfirmDeleteListener(DeleteClickListener parent, MessageDialog dialog) {
        this.dialog = dialog;
        this.parent = parent ;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// With no listener set, serverDeleted keeps its earlier value; PhotoUploadCallback later
		// passes it to onDeleteFinished.
		if (parent.owner.deleteListener != null)
			parent.owner.serverDeleted = parent.owner.deleteListener.canStartDelete(parent.owner.path);
		String replacement = null;
		if (parent.owner.serverDeleted && parent.owner.deleteListener != null)
			replacement = parent.owner.deleteListener.pickReplacement(parent.owner.path);
		// A null, empty or whitespace-only replacement takes the direct delete path. This includes
		// every case where canStartDelete returned false.
		if (replacement == null || replacement.trim().length() <= 0) {
			parent.owner.submitTask = new ImageUploadTask(parent.owner.submitCallback, parent.owner.path, parent.owner.itemId);
			parent.owner.submitTask.execute();
		} else {
			parent.owner.uploadTask = new ThumbnailUploadTask(parent.owner.uploadCallback, replacement, parent.owner.itemId);
			parent.owner.uploadTask.execute();
		}

	}
}
