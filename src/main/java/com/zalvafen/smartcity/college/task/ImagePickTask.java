/*
 * Builds a thumbnail from an ImagePick in the background, sized to a weakly held target, and
 * passes it to the photo editor activity's setImage on the UI thread. doInBackground runs
 * pickImage and onPostExecute runs deliverImage.
 */
package com.zalvafen.smartcity.college.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zalvafen.smartcity.college.callback.SizedImageTarget;
import com.zalvafen.smartcity.college.domain.ImagePick;
import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;

import java.lang.ref.WeakReference;

public class ImagePickTask extends AsyncTask {
    private WeakReference activityRef;
    private WeakReference imageViewRef;
    private ImagePick imagePick;

    public ImagePickTask(PhotoEditorActivity photoEditorActivity, ImagePick imagePick, SizedImageTarget sizedImageTarget) {
        this.activityRef = new WeakReference(photoEditorActivity);
        this.imageViewRef = new WeakReference(sizedImageTarget);
        this.imagePick = imagePick;
    }

    protected Bitmap pickImage(Void... voidArr) {
        // With the target gone there is no width to size by, so no thumbnail is made and setImage
        // receives null.
        if (this.imageViewRef == null || this.imageViewRef.get() == null) {
            return null;
        }
        SizedImageTarget sizedImageTarget = (SizedImageTarget) this.imageViewRef.get();
        // A width of zero or less falls back to 220. Example: a target reporting 0 gives
        // getThumbnail(220), and one reporting 480 gives getThumbnail(480).
        return this.imagePick.getThumbnail(sizedImageTarget.getMaxRequiredWidth() > 0 ? sizedImageTarget.getMaxRequiredWidth() : 220);
    }

    protected void deliverImage(Bitmap bitmap) {
        // Skipped when cancelled or when the activity has been collected.
        if (!isCancelled() && this.activityRef != null && this.activityRef.get() != null) {
            ((PhotoEditorActivity) this.activityRef.get()).setImage(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return pickImage(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverImage((Bitmap) result);
    }
}
