/*
 * Handles taps on a slot's photo. Taps are ignored while uploading. A slot holding an image opens
 * the gallery browser with the parent view's image list, and an empty slot shows the photo source
 * picker.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;

class PhotoClickListener implements View.OnClickListener {
    final EditPicUploadLayout owner ;

    PhotoClickListener(EditPicUploadLayout owner) {
        this.owner = owner ;
    }

	@Override
	public void onClick(View v) {
		if (owner.uploading)
			return;

		if (owner.thumbnail != null || (owner.path != null && owner.path.trim().length() > 0)) {
			// The parent is held weakly; if it has been collected, the tap does nothing.
			if (owner.viewRef.get() != null) {
				owner.context.startActivity(new Intent(owner.context, GalleryBrowserActivity.class).putStringArrayListExtra(
						"_image_list", ((ItemEditPicUploadView) owner.viewRef.get()).getImagelist()));
			}
		} else {
			owner.pickerDialog.show();
		}
	}
}
