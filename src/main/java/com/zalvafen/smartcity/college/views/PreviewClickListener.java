/*
 * Handles taps on a slot's preview and ignores them while the slot is busy. A slot with a bitmap
 * or a non-blank path opens GalleryBrowserActivity with the parent's full image list, which is
 * skipped once the parent has been collected. An empty slot opens the photo-source chooser.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;

class PreviewClickListener implements View.OnClickListener {
	final UploadImageView owner;

	PreviewClickListener(UploadImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (!owner.busy) {
			if (owner.previewBitmap != null
					|| (owner.imagePath != null && owner.imagePath.trim()
							.length() > 0)) {
				if (owner.parentViewRef.get() != null) {
					owner.context.startActivity(new Intent(owner.context,
							GalleryBrowserActivity.class)
							.putStringArrayListExtra(
									"_image_list",
									((ActivitiesEditPicUploadView) owner.parentViewRef
											.get()).getImagelist()));
				}
			} else {
				owner.chooseDialog.show();
			}
		}
	}
}
