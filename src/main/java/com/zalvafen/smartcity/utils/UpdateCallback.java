/*
 * Receives the stages of an update: confirmation, cancellation, download complete and download
 * error.
 */
package com.zalvafen.smartcity.utils;

public interface UpdateCallback {
	public abstract void onUpdateConfirmed();

	public abstract void onUpdateCancelled();
	
	public abstract void onDownloadComplete();
	
	public abstract void onDownloadError();
}
