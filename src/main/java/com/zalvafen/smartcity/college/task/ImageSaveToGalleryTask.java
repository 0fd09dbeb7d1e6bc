/*
 * Copies an image file into the app's photo directory under a new name, asks the media scanner to
 * index the copy, and shows a toast with the outcome. saveToGallery runs in the background and
 * returns 1 for success, -1 for a bad or missing source path, and -2 for a failed copy.
 * showResultToast maps those codes to messages on the UI thread and records success for isSaved.
 */
package com.zalvafen.smartcity.college.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.util.ImageFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageSaveToGalleryTask extends AsyncTask {
    private WeakReference activityRef;
    private String path;
    /**
     * Set only in showResultToast for code 1, so it stays false until onPostExecute has run while
     * the activity still existed.
     */
    private boolean saved = false;

    public ImageSaveToGalleryTask(Activity activity, String path) {
        this.activityRef = new WeakReference(activity);
        this.path = path;
    }

    protected Integer saveToGallery(Void... voidArr) {
        // A null, empty or blank path returns -1 without touching the file system.
        if (this.path == null || this.path.trim().length() <= 0) {
            return -1;
        }
        File source = new File(this.path);
        if (!source.exists()) {
            return -1;
        }
        File photoDir = new File(ImageFileUtils.photoDir);
        // mkdir creates only the last directory level, and its result is not checked.
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        File copy = new File(ImageFileUtils.photoDir, ImageFileUtils.newImageName());
        if (!ImageFileUtils.copyFileSafe(source, copy)) {
            return -2;
        }
        // When the activity is gone, the scan is skipped, but the copy has been made and 1 is
        // still returned.
        if (this.activityRef != null && this.activityRef.get() != null) {
            // API levels above 7 use MediaScannerConnection.scanFile; older levels broadcast a
            // scan intent with the file URI.
            if (Build.VERSION.SDK_INT > 7) {
                MediaScannerConnection.scanFile(((Activity) this.activityRef.get()).getApplicationContext(), new String[]{copy.getAbsolutePath()}, null, null);
            } else {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(copy));
                ((Activity) this.activityRef.get()).getApplicationContext().sendBroadcast(intent);
            }
        }
        return 1;
    }

    protected void showResultToast(Integer result) {
        if (!isCancelled() && this.activityRef != null && this.activityRef.get() != null) {
            switch (result) {
                case -2:
                    Toast.makeText((Context) this.activityRef.get(), R.string.save_to_gallery_failure, Toast.LENGTH_SHORT).show();
                    return;
                case -1:
                    Toast.makeText((Context) this.activityRef.get(), R.string.path_error, Toast.LENGTH_SHORT).show();
                    return;
                case 1:
                    this.saved = true;
                    Toast.makeText((Context) this.activityRef.get(), R.string.save_to_gallery_success, Toast.LENGTH_SHORT).show();
                    return;
                // Any other code shows nothing.
                default:
                    return;
            }
        }
    }

    /**
     * False until a success result has been delivered on the UI thread.
     */
    public boolean isSaved() {
        return this.saved;
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return saveToGallery(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResultToast((Integer) result);
    }
}
