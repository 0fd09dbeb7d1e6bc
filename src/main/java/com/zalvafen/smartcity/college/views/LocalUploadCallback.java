/*
 * Finishes a delete using the local task's result. Code 1 hides the badge, shows a success toast,
 * tells deleteImageListener and empties the slot. Any other code shows a failure toast, reports
 * the path as an error and leaves the slot as it is.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;

final class LocalUploadCallback extends ActionResultCallback {
	final UploadImageView owner;

	LocalUploadCallback(UploadImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int errCode) {
		switch (errCode) {
		case 1:
			owner.deleteButton.setVisibility(View.INVISIBLE);
			Toast.makeText(owner.context, R.string.universal_prompt_op_ok,
					Toast.LENGTH_SHORT).show();
			// Called before clear(), which nulls imagePath, so the listener still receives the
			// deleted path.
			if (owner.deleteImageListener != null) {
				owner.deleteImageListener.onLocalUploadDone(owner.uploaded,owner.imagePath,
						owner.preview);
			}
			owner.clear();
			break;
		default:
			Toast.makeText(owner.context, R.string.universal_prompt_op_fault,
					Toast.LENGTH_SHORT).show();
			if (owner.deleteImageListener != null) {
				owner.deleteImageListener.onUploadError(owner.imagePath);
			}
			break;
		}
	}
}
