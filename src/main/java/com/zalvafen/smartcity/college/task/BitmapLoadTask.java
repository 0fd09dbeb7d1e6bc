/*
 * Loads a bitmap for a URL in the background, scaled to the target's maximum required width, and
 * passes it to a callback on the UI thread with the local file path and a status code.
 * doInBackground calls loadBitmap, which first looks in the image loader's disk cache. On a miss
 * or a failed decode, it downloads the URL into that cache and decodes the stored file.
 * onPostExecute hands the result to deliverBitmap. The callback and the target are both held
 * weakly, so either may be gone by the time it is used.
 */
package com.zalvafen.smartcity.college.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.callback.SizedImageTarget;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.util.ImageFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class BitmapLoadTask extends AsyncTask {
    private HttpClient httpClient;
    /**
     * Held weakly and read only at the start of loadBitmap, to get the width used for decoding.
     */
    private WeakReference imageViewRef;
    private WeakReference listenerRef;
    /**
     * Absolute path of the cached file the bitmap was decoded from; it stays null when no file was
     * found or saved.
     */
    private String localPath;
    private String url;
    /**
     * Status passed to the callback: 1 unless loading failed, in which case -100.
     */
    private int errorCode = 1;

    public BitmapLoadTask(BitmapCallback bitmapCallback, SizedImageTarget sizedImageTarget, String url) {
        this.listenerRef = new WeakReference(bitmapCallback);
        this.imageViewRef = new WeakReference(sizedImageTarget);
        this.httpClient = AppUtils.createHttpClient(10000, 10000, 2048);
        this.url = url;
    }

    protected Bitmap loadBitmap(Void... voidArr) {
        InputStream inputStream = null;
        Bitmap bitmap;
        try {
            SizedImageTarget sizedImageTarget = (this.imageViewRef == null || this.imageViewRef.get() == null) ? null : (SizedImageTarget) this.imageViewRef.get();
            // Try the disc cache first, then download into it
            File cachedFile = DiskCacheUtils.findInCache(this.url, ImageLoader.getInstance().getDiskCache());
            // A cached file whose decode returns null still leaves bitmap null, so the code falls
            // through to the download below.
            if (cachedFile != null) {
                bitmap = ImageFileUtils.decodeSampled(cachedFile, sizedImageTarget.getMaxRequiredWidth());
                this.localPath = cachedFile.getAbsolutePath();
            } else {
                bitmap = null;
            }
            if (bitmap == null) {
                HttpResponse response = this.httpClient.execute(new HttpGet(this.url));
                inputStream = response.getEntity().getContent();
                // When the disk cache does not accept the stream, no bitmap is produced and the
                // callback receives -100.
                if (!ImageLoader.getInstance().getDiskCache().save(this.url, inputStream, null)) {
                    this.errorCode = -100;
                    return null;
                }
                // Decodes from the saved cache file rather than from the stream, because saving
                // has already consumed the stream.
                File downloadedFile = DiskCacheUtils.findInCache(this.url, ImageLoader.getInstance().getDiskCache());
                bitmap = ImageFileUtils.decodeSampled(downloadedFile, sizedImageTarget.getMaxRequiredWidth());
                this.localPath = downloadedFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during lookup, download or decode is reported as -100 with a null
            // bitmap.
            this.errorCode = -100;
            return null;
        } finally {
            // Runs for every exit, including the early return after a failed save, so an opened
            // response stream is always closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        // Nothing is delivered if the task was cancelled or the callback has been collected.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((BitmapCallback) this.listenerRef.get()).onBitmapLoaded(bitmap, this.localPath, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return loadBitmap(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverBitmap((Bitmap) result);
    }
}
