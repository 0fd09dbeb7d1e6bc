/*
 * Handles the delete button of an EditPicUploadLayout. A local image is cleared at once, while a
 * server image first needs confirmation in a message dialog.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

import com.zalvafen.smartcity.college.widgets.MessageDialog;

class DeleteClickListener implements View.OnClickListener {
    final EditPicUploadLayout owner ;

    DeleteClickListener(EditPicUploadLayout owner) {
        this.owner = owner ;
    }

	@Override
	public void onClick(View v) {
		// A local image has nothing on the server, so reset only drops the path and bitmap and
		// cancels any running upload.
		if (owner.localImage) {
			owner.deleteButton.setVisibility(View.INVISIBLE);
			owner.reset();
		} else {
			MessageDialog msgDialog = new MessageDialog(owner.context);
			msgDialog.setMessage("删除服务端图片？");
			// The confirm action is wired to the negative button and the cancel action to the
			// positive one.
			msgDialog.setNegativeButton("是", new ConfirmDeleteListener(DeleteClickListener.this, msgDialog));
			msgDialog.setPositiveButton("否", new CancelDeleteListener(DeleteClickListener.this, msgDialog));
			msgDialog.show();
		}

	}
}
