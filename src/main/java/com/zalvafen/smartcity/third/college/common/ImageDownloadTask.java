/*
 * Background job for one image view. It decodes the cached file at localPath if that file exists,
 * otherwise downloads the URL to that path and decodes it, both scaled to the view's size by the
 * owning ImageLoader. Back on the UI thread it sets the bitmap and notifies an ImageLoadListener
 * stored in the view's tag, or falls back to a placeholder. Either way it marks the loader
 * thread's task as done.
 */
package com.zalvafen.smartcity.third.college.common;

import android.graphics.Bitmap;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

class ImageDownloadTask extends AsyncTask {

    final ImageLoader loader;
    protected String url;
    protected String localPath;
    private int placeholderResId;
    private ImageView imageView;


    public ImageDownloadTask(ImageLoader imageLoader, ImageView imageView, String url, String localPath) {
        super();
        this.loader = imageLoader;
        this.imageView = imageView;
        this.url = url;
        this.localPath = localPath;
    }


    /**
     * Runs on the worker thread and returns null when the download or the decoding fails; a zero
     * view width or height is replaced inside decodeSampledBitmap.
     */
    protected Bitmap decodeBitmap(Void... arg0) {
        Bitmap bitmap = null;
        File file = new File(localPath);
        if (file.exists()) {
            bitmap = loader.decodeSampledBitmap(this.localPath, imageView.getWidth(), imageView.getHeight());
        } else {
            boolean success = this.downloadToFile();
            if (success) {
                bitmap = loader.decodeSampledBitmap(this.localPath, imageView.getWidth(), imageView.getHeight());
            }
        }

        return bitmap;
    }


    protected void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (imageView.getTag() != null && imageView.getTag() instanceof ImageLoadListener) {
                ImageLoadListener loadListener = (ImageLoadListener) imageView.getTag();
                loadListener.onImageLoaded();
            }
        } else {
            // Only a placeholder above zero is applied; otherwise a failed load leaves the image
            // the view already shows, such as the default set by ImageLoader.
            if (placeholderResId > 0) {
                imageView.setImageResource(placeholderResId);
            }
        }

        // Reached after both success and failure, so the loader thread is told this task finished
        // either way.
        loader.loaderThread.setTaskDone(true);

    }

    /**
     * Returns true only when a 200 response body was fully written to localPath.
     */
    protected boolean downloadToFile() {
        boolean success = true;
        // A null or empty URL, or one that is not http(s) such as a bare file name, fails before
        // any network work.
        if (url == null || "".equals(url)) {
            return false;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }

        HttpClient client = AndroidHttpClient.newInstance("image_downloader");
        HttpGet getRequest = new HttpGet(url);
        // Each request gets a fresh cookie store, so no cookies carry over between downloads.
        BasicCookieStore cookieStore = new BasicCookieStore();
        HttpContext httpContext = new BasicHttpContext();
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
        try {

            HttpResponse response = client.execute(getRequest, httpContext);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 counts as failure, and the finally block still aborts the
            // request and closes the client.
            if (statusCode != 200) {
                Log.w("ImageLoader", "Wrong Status: " + url);
                return false;
            }

            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    // The partial file is deleted so that decodeBitmap's exists check does not
                    // later treat a broken file as cached.
                    if (!ImageLoader.saveStreamToFile(inputStream, localPath)) {
                        success = false;
                        new File(localPath).delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                } finally {
                    // Closing the stream and consuming the entity release the response; an
                    // IOException thrown here reaches the outer handler and sets success to false.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    entity.consumeContent();
                }
            } else {
                success = false;
            }
        } catch (IOException e) {
            Log.w("ImageLoader", "I/O error while retrieving bitmap from " + url, e);
            success = false;
        } catch (IllegalStateException e) {
            Log.w("ImageLoader", "Incorrect URL: " + url);
            success = false;
        } catch (Exception e) {
            Log.w("ImageLoader", "Error while retrieving bitmap from " + url, e);
            success = false;
        } finally {
            // Runs on every path, including the early return for a bad status.
            getRequest.abort();
            if (client instanceof AndroidHttpClient) {
                ((AndroidHttpClient) client).close();
            }
        }
        return success;
    }

    protected Object doInBackground(Object... params) {
        // decodeBitmap ignores its argument, so the work depends only on the fields set in the
        // constructor.
        return decodeBitmap((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        // Runs on the UI thread, where a null result takes the placeholder path.
        Bitmap bitmap = (Bitmap) result;
        onBitmapLoaded(bitmap);
    }
}
