/*
 * Writes a bitmap through an ImagePick on a background thread, then tells the weakly held photo
 * editor activity that saving has finished. doInBackground runs saveBitmap and onPostExecute runs
 * deliverSaveResult.
 */
package com.zalvafen.smartcity.college.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zalvafen.smartcity.college.domain.ImagePick;
import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;

import java.lang.ref.WeakReference;

public class BitmapSaveTask extends AsyncTask {
    private WeakReference activityRef;
    private Bitmap bitmap;
    private ImagePick imagePick;

    public BitmapSaveTask(PhotoEditorActivity photoEditorActivity, ImagePick imagePick, Bitmap bitmap) {
        this.activityRef = new WeakReference(photoEditorActivity);
        this.imagePick = imagePick;
        this.bitmap = bitmap;
    }

    protected Boolean saveBitmap(Void... voidArr) {
        return this.imagePick.writeBitmap(this.bitmap);
    }

    protected void deliverSaveResult(Boolean bool) {
        // onImageSaved is called whatever the write returned; the Boolean result is not passed on.
        if (!isCancelled()) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                ((PhotoEditorActivity) this.activityRef.get()).onImageSaved();
            }
            // Drops the bitmap reference after delivery even when the activity is gone; a
            // cancelled task keeps it.
            this.bitmap = null;
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return saveBitmap(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverSaveResult((Boolean) result);
    }
}
