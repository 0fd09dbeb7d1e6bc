/*
 * Delivers a finished ImageLoadTask's bitmap to its callback. It is posted to the loader's Handler
 * and reads the task's bitmap field when it runs.
 */
package com.zalvafen.smartcity.utils;

import android.widget.ImageView;

/**
 * 图片加载完成之后的回调方法
 */
class LoadResultRunnable implements Runnable {

    private final ImageView view;
    private final ImageLoadCallback callback;
    final ImageLoadTask loadTask;
    private final String url;

    LoadResultRunnable(ImageLoadTask loadTask, ImageLoadCallback callback, ImageView view, String url) {
        this.loadTask = loadTask;
        this.callback = callback;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        // callback is non-null here, because ImageLoadTask posts this runnable only when it has a
        // callback.
        callback.onImageLoaded(view, loadTask.bitmap, url);
    }
}
