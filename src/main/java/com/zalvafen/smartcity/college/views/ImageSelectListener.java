/*
 * Callback pair reporting either that an image path was selected or that the selection was
 * cleared.
 */
package com.zalvafen.smartcity.college.views;

public interface ImageSelectListener {
	public void onSelected(String path);

	public void onCleared();
}
