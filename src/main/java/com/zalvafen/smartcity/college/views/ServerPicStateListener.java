/*
 * Chains uploads from firstUploadView to secondUploadView. On success, if no image is first yet,
 * it records the first slot's path as editInfo.firstImagePath and then starts the second slot. On
 * failure it starts the second slot with the current firstUploaded, and onChanged marks the edit
 * as modified.
 */
package com.zalvafen.smartcity.college.views;

class ServerPicStateListener implements UploadImageStateListener {
	final ActivitiesEditPicUploadView view;

	ServerPicStateListener(ActivitiesEditPicUploadView view) {
		this.view = view;
	}

	@Override
	public void onChanged() {
		view.modified = true;
	}

	@Override
	public void onLoadFailed() {
		view.secondUploadView
				.startUpload(view.firstUploaded);
	}

	@Override
	public void onPhotoReady() {
		
		if (!view.firstUploaded) {
			view.editInfo.firstImagePath = view.firstUploadView.getPath();
		} 
		view.firstUploaded = true;
		view.secondUploadView
				.startUpload(true);
	}

	@Override
	public void onUploadFailed() {
		view.secondUploadView
				.startUpload(view.firstUploaded);
	}
	
}
