/*
 * Loads a full-size bitmap for a URL in the background and passes it to a weakly held callback
 * with a status code. loadBitmap tries the memory cache, then decodes a disk-cache file, then
 * downloads. Decoded results are put into the image loader's memory cache. The per-task HTTP
 * client is shut down when loadBitmap finishes. onPostExecute forwards the result to
 * deliverBitmap, which passes a null path.
 */
package com.zalvafen.smartcity.college.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.util.ImageFileUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Resolves a full-size bitmap for a URL from three sources in order: the memory cache, a stored
 * file, then a network download written through the disk cache.
 */
public class ImageFetchTask extends AsyncTask {
    private HttpClient httpClient;
    private WeakReference listenerRef;
    private String url;
    /**
     * Stays 1 unless loadBitmap ends without a bitmap, then -100.
     */
    private int errorCode = 1;

    public ImageFetchTask(BitmapCallback bitmapCallback, String url) {
        this.listenerRef = new WeakReference(bitmapCallback);
        this.httpClient = AppUtils.createHttpClient(6000, 6000, 1024);
        this.url = url;
    }

    protected Bitmap loadBitmap(Void... voidArr) {
        try {
            // Only the entry stored under the exact URL is returned.
            Bitmap cachedBitmap = ImageLoader.getInstance().getMemoryCache().get(this.url);
            if (cachedBitmap != null) {
                return cachedBitmap;
            }
            File cachedFile = DiskCacheUtils.findInCache(this.url, ImageLoader.getInstance().getDiskCache());
            // If the stored file cannot be decoded, the code does not stop; it falls through to a
            // fresh download.
            if (cachedFile != null) {
                Bitmap decoded = ImageFileUtils.decodeSafe(cachedFile.getAbsolutePath());
                // Stored in the memory cache only when the decode succeeds.
                if (decoded != null) {
                    ImageLoader.getInstance().getMemoryCache().put(this.url, decoded);
                    return decoded;
                }
            }
            InputStream content = this.httpClient.execute(new HttpGet(this.url)).getEntity().getContent();
            boolean saved;
            // The response stream is closed right after the save attempt, whether the save
            // succeeded or threw, and before any decoding.
            try {
                saved = ImageLoader.getInstance().getDiskCache().save(this.url, content, null);
            } finally {
                content.close();
            }
            // An unsaved download skips this block, and the method ends with -100.
            if (saved) {
                // Decodes from the cache file because the response stream has been consumed and
                // closed.
                Bitmap downloaded = ImageFileUtils.decodeSafe(DiskCacheUtils.findInCache(this.url, ImageLoader.getInstance().getDiskCache()).getAbsolutePath());
                ImageLoader.getInstance().getMemoryCache().put(this.url, downloaded);
                return downloaded;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Shuts down the client on every exit, including cache hits that never used it.
            this.httpClient.getConnectionManager().shutdown();
        }
        // Reached after a failed save or any caught exception.
        this.errorCode = -100;
        return null;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        // Nothing is delivered after cancellation or once the callback has been collected.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((BitmapCallback) this.listenerRef.get()).onBitmapLoaded(bitmap, null, this.errorCode);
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
