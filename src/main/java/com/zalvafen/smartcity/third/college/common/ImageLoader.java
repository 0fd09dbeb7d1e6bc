/*
 * Process-wide image loader. displayImage either shows a cached file at once, or shows a default
 * image, pushes an ImageDownloadTask onto a stack it shares with an ImageLoaderThread, and wakes
 * that thread. The thread is started once, in the private constructor. Tasks call back into
 * decodeSampledBitmap and saveStreamToFile, and they reach the thread through the package-visible
 * loaderThread field.
 */
package com.zalvafen.smartcity.third.college.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

public class ImageLoader {
    private static ImageLoader instance;

    private Activity activity;
    /**
     * Locked on itself in displayImage while tasks are added or trimmed, with the oldest task at
     * the bottom.
     */
    Stack<ImageDownloadTask> pendingTasks = new Stack<ImageDownloadTask>();
    private int pendingCount = 0;
    private String basePath = "";
    ImageLoaderThread loaderThread = new ImageLoaderThread(this);

    private ImageLoader() {
        this.loaderThread.start();
    }

    /**
     * Creates the instance lazily on the first call, which also creates and starts the loader
     * thread.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Copies the stream into the file in 1 KB chunks, creating missing parent folders and the file
     * first. It returns true on success, or false after logging an IOException, and it leaves the
     * input stream for the caller to close.
     */
    public static boolean saveStreamToFile(InputStream input, String filePathANDName) {
        boolean success = false;
        FileOutputStream fos = null;
        byte[] bytes = null;
        File file = new File(filePathANDName);
        try {

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bytes = new byte[1024];
            int count = -1;
            while ((count = input.read(bytes)) > -1) {
                fos.write(bytes, 0, count);
            }
            fos.close();
            return true;
        } catch (IOException e) {
            Log.e("[ImageLoader]", "[save2File]保存文件:)" + filePathANDName + " 失败." + e.getMessage(), e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("[ImageLoader]", e.getMessage(), e);
                }
            }
        }
        return success;

    }

    /**
     * Decodes a file scaled to about the requested size. A zero size, as a view that is not yet
     * laid out reports, becomes the display size when activity is set, and otherwise 640 or 480.
     */
    public Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;

        try {
            if (activity != null) {
                if (reqWidth == 0) {
                    reqWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
                }

                if (reqHeight == 0) {
                    reqHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
                }
            }
        } catch (Exception e) {
            Log.e("[ImageLoader]", e.getMessage(), e);
        }

        if (reqWidth == 0) {
            reqWidth = 640;
        }

        if (reqHeight == 0) {
            reqHeight = 480;
        }
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // The first pass only reads the bounds and allocates no pixels; if the bounds can't be
            // read, the file is decoded at full size without options.
            if (options.outHeight > 0 && options.outWidth > 0) {
                // Calculate inSampleSize
                options.inSampleSize = Math.round(Math.max((float) options.outHeight / reqHeight, (float) options.outWidth / reqWidth));
                if (options.inSampleSize < 1)
                    options.inSampleSize = 1;

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(filePath, options);
            } else {
                return BitmapFactory.decodeFile(filePath);
            }
        } catch (Exception e) {
            Log.e("[ImageLoader]", e.getMessage(), e);
        }

        return bitmap;
    }

    /**
     * Synchronized on the loader, so concurrent calls add tasks one at a time; a cached file is
     * decoded on the calling thread, which then sets it on the view.
     */
    public synchronized void displayImage(ImageView imageView, int defaultResId, String url, String targetPath) {
        File file = new File(targetPath);
        if (file.exists()) {
            Bitmap bitmap = decodeSampledBitmap(targetPath, imageView.getWidth(), imageView.getHeight());
            imageView.setImageBitmap(bitmap);
            if (imageView.getTag() != null && imageView.getTag() instanceof ImageLoadListener) {
                ImageLoadListener loadListener = (ImageLoadListener) imageView.getTag();
                loadListener.onImageLoaded();
            }
        } else {
            // The default image stays visible until the queued task replaces it.
            imageView.setImageResource(defaultResId);
            synchronized (pendingTasks) {
                pendingTasks.add(new ImageDownloadTask(this, imageView, url, targetPath));
                int i;

                int poolSize = pendingTasks.size();
                // Once the stack grows past 42 entries, the 10 oldest requests at the bottom are
                // dropped, so 43 pending leaves 33 and the newest requests remain.
                if (poolSize > 42) {
                    for (i = 0; i < 10; i++) {
                        pendingTasks.remove(0);
                    }
                }

            }

            loaderThread.wakeUp();

        }

    }
}
