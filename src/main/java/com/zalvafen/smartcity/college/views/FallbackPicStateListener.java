/*
 * Chains uploads from thirdUploadView to fourthUploadView. On success, if no image is first yet,
 * it records the third slot's path as editInfo.firstImagePath and then starts the fourth slot. On
 * failure it starts the fourth slot with the current firstUploaded, and onChanged marks the edit
 * as modified.
 */
package com.zalvafen.smartcity.college.views;

class FallbackPicStateListener implements UploadImageStateListener {
	final ActivitiesEditPicUploadView view;

	FallbackPicStateListener(ActivitiesEditPicUploadView view) {
		this.view = view;
	}

	@Override
	public void onChanged() {
		view.modified = true;
	}

	@Override
	public void onLoadFailed() {
		view.fourthUploadView
				.startUpload(view.firstUploaded);
	}

	@Override
	public void onPhotoReady() {
		
		if (!view.firstUploaded) {
			view.editInfo.firstImagePath = view.thirdUploadView.getPath();
		} 
		view.firstUploaded = true;
		view.fourthUploadView
				.startUpload(true);
	}

	@Override
	public void onUploadFailed() {
		view.fourthUploadView
				.startUpload(view.firstUploaded);
	}
}
