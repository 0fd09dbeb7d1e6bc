/*
 * Downloads an image on its own thread and passes the decoded Bitmap to WechatHelper.handler as
 * the obj of a new Message.
 */
package com.zalvafen.smartcity.wxapi;

import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片下载线程，下载完成后把Bitmap通过WechatHelper的Handler发送出去
 */
class BitmapDownloadThread extends Thread {
    private final String url;

    BitmapDownloadThread(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try (InputStream in = new URL(url).openStream()) {
            msg.obj = BitmapFactory.decodeStream(in);
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }
        // Sent after an I/O error too, so the receiver must accept an obj of null.
        WechatHelper.handler.sendMessage(msg);
    }
}
