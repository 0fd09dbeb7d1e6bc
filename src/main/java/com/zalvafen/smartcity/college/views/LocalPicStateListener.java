/*
 * Chains uploads from secondUploadView to thirdUploadView. On success, if no image is first yet,
 * it records the second slot's path as editInfo.firstImagePath and then starts the third slot. On
 * failure it starts the third slot with the current firstUploaded, and onChanged marks the edit as
 * modified.
 */
package com.zalvafen.smartcity.college.views;

class LocalPicStateListener implements UploadImageStateListener {
	final ActivitiesEditPicUploadView view;

	LocalPicStateListener(ActivitiesEditPicUploadView view) {
		this.view = view;
	}

	@Override
	public void onChanged() {
		view.modified = true;
	}

	@Override
	public void onLoadFailed() {
		view.thirdUploadView
				.startUpload(view.firstUploaded);
	}

	@Override
	public void onPhotoReady() {

		
		if (!view.firstUploaded) {
			view.editInfo.firstImagePath = view.secondUploadView.getPath();
		} 
		view.firstUploaded = true;
		view.thirdUploadView
				.startUpload(true);
	}

	@Override
	public void onUploadFailed() {
		view.thirdUploadView
				.startUpload(view.firstUploaded);
	}
}
