/*
 * Events one upload slot reports to the code that chains the slots.
 */
package com.zalvafen.smartcity.college.views;

public interface UploadImageStateListener {
	void onChanged();

	void onLoadFailed();

	void onPhotoReady();

	void onUploadFailed();
}
