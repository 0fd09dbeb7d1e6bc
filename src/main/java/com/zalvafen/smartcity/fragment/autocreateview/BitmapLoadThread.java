/*
 * Downloads the bitmap at path on its own thread through NetworkFileUtils.downloadBitmap and posts
 * the result, which may be null, to the fragment's mainHandler as message 100.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.graphics.Bitmap;
import android.os.Message;

import com.zalvafen.smartcity.utils.NetworkFileUtils;

class BitmapLoadThread extends Thread {

    final TemplateWebViewFragment fragment;

    private final String path;

    BitmapLoadThread(TemplateWebViewFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap = NetworkFileUtils.downloadBitmap(path);
        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = bitmap;
        fragment.mainHandler.sendMessage(msg);
    }
}
