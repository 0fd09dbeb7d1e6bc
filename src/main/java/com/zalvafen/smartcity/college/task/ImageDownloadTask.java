/*
 * Loads a full-size bitmap for a URL off the UI thread and passes it to a weakly held callback
 * with a status code. Decoded results are stored in the image loader's memory cache. The HTTP
 * client is created per task, and its connection manager is shut down when loadBitmap finishes.
 * onPostExecute forwards the result through deliverBitmap, which never supplies a file path.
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
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Returns a full-size bitmap for a URL, trying three sources in order: the memory cache, a stored
 * file, then a download written through the disk cache.
 */
public class ImageDownloadTask extends AsyncTask {
    private HttpClient httpClient;
    private WeakReference listenerRef;
    private String url;
    /**
     * Stays 1 unless loadBitmap reaches its end without returning a bitmap; it then becomes -100.
     */
    private int errorCode = 1;

    public ImageDownloadTask(BitmapCallback bitmapCallback, String url) {
        this.listenerRef = new WeakReference(bitmapCallback);
        this.httpClient = AppUtils.createHttpClient(6000, 6000, 1024);
        this.url = url;
    }

    protected Bitmap loadBitmap(Void... voidArr) {
        InputStream content = null;
        try {
            // Only the entry stored under the plain URL, which holds the full-size bitmap, is used.
            Bitmap cachedBitmap = ImageLoader.getInstance().getMemoryCache().get(this.url);
            if (cachedBitmap != null) {
                return cachedBitmap;
            }
            File cachedFile = DiskCacheUtils.findInCache(this.url, ImageLoader.getInstance().getDiskCache());
            // A stored file that fails to decode is not reported; the code goes on to download the
            // URL again.
            if (cachedFile != null) {
                Bitmap decoded = ImageFileUtils.decodeSafe(cachedFile.getAbsolutePath());
                // The decoded bitmap is cached only after the null check.
                if (decoded != null) {
                    ImageLoader.getInstance().getMemoryCache().put(this.url, decoded);
                    return decoded;
                }
            }
            content = this.httpClient.execute(new HttpGet(this.url)).getEntity().getContent();
            // When the save fails, the method falls through to set -100 and return null.
            if (ImageLoader.getInstance().getDiskCache().save(this.url, content, null)) {
                // Decodes from the stored file, because saving consumes the response stream.
                Bitmap downloaded = ImageFileUtils.decodeSafe(DiskCacheUtils.findInCache(this.url, ImageLoader.getInstance().getDiskCache()).getAbsolutePath());
                ImageLoader.getInstance().getMemoryCache().put(this.url, downloaded);
                return downloaded;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (content != null) {
                try {
                    content.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every path, including the early cache returns, so the client is shut down
            // even when no request was sent.
            this.httpClient.getConnectionManager().shutdown();
        }
        // Reached only after a failed save or an exception; every successful path returns earlier.
        this.errorCode = -100;
        return null;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        // Delivery is skipped when the task was cancelled or the callback has been collected.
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
