package com.zalvafen.smartcity.college.weibo.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.zalvafen.smartcity.utils.FormatImageStore;
import com.zalvafen.smartcity.utils.SelectedPhotos;

import java.io.IOException;

/**
 * Decodes each selected path from SelectedPhotos.mode onward and applies its EXIF rotation. It
 * appends the bitmap and saves a JPEG copy.
 */
class TransMapTabClickListener implements Runnable {
	final TrafficTabClickListener adapter;

	TransMapTabClickListener(TrafficTabClickListener adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// index moves past each path once it is decoded, so a later run starts at the first
		// undecoded path.
		while (SelectedPhotos.mode < SelectedPhotos.paths.size()) {
			try {
				if (SelectedPhotos.mode < SelectedPhotos.paths.size()) {
					String path = (String) SelectedPhotos.paths.get(SelectedPhotos.mode);

					int exifRotation = adapter.activity.getExifRotation(path);
					Bitmap bitmap = SelectedPhotos.decodeBitmap(path);
					Bitmap rotateBitmap = adapter.activity.rotateBitmap(bitmap, exifRotation);

					SelectedPhotos.bitmaps.add(rotateBitmap);
					// The saved name is the file name without directory or extension, e.g.
					// /a/b/IMG_1.jpg gives IMG_1. If there is no dot, the whole tail is kept.
					FormatImageStore.saveJpeg(
							rotateBitmap,
							""
									+ (path.substring(path.lastIndexOf("/") + 1,
											path.lastIndexOf(".") == -1 ? path.length() : path
													.lastIndexOf("."))));

					SelectedPhotos.mode++;
				} else {
					return;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Only the decode throws, before the bitmap is added: the unreadable path is
				// dropped so that paths and bitmaps stay index for index.
				SelectedPhotos.paths.remove(SelectedPhotos.mode);
			}
		}
		// This is sent even when nothing new was decoded, so the grid is refreshed on every run.
		Message msg = new Message();
		msg.what = 1;
		adapter.handler.sendMessage(msg);
	}
}
