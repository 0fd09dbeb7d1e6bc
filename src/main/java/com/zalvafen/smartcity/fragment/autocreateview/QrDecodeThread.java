/*
 * Decodes a QR code from a bitmap on its own thread. QrLuminanceSource turns the bitmap into
 * luminance data, ZbarManager.decode scans that data, and the resulting text, or null, is posted
 * to mainHandler as message 101.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.graphics.Bitmap;
import android.os.Message;

import com.zalvafen.smartcity.qrcode.decoding.QrLuminanceSource;
import com.zbar.lib.ZbarManager;

class QrDecodeThread extends Thread {

    final TemplateWebViewFragment fragment;

    private final Bitmap bitmap;

    QrDecodeThread(TemplateWebViewFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        QrLuminanceSource source = new QrLuminanceSource(bitmap);
        ZbarManager manager = new ZbarManager();
        // Every size pair passed to decode is the source's full width and height, so the data is
        // decoded at its full size.
        String result = manager.decode(source.getData(), source.getWidth(),
                source.getHeight(), false, source.getWidth(),
                source.getHeight(), source.getWidth(), source.getHeight());
        Message decodeResult = Message.obtain();
        decodeResult.what = 101;
        decodeResult.obj = result;
        fragment.mainHandler.sendMessage(decodeResult);
    }
}
