/*
 * Forwards upload events of a PublishPicUploadLayout to the thread of owner.progressHandler.
 * Progress and final results are wrapped in Messages and sent to that handler. The total size is
 * written straight to owner.totalSize, which the handler compares with and divides into each
 * progress value.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Message;

import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;
import com.zalvafen.smartcity.college.util.UploadCallback;

/**
 * 图片上传监听器
 *
 */
final class ViewUploadListener implements UploadCallback {
    final PublishPicUploadLayout owner;

    ViewUploadListener(PublishPicUploadLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        Message msg = Message.obtain();
        // what 3 marks progress and what 2 marks the final result; UploadProgressHandler switches
        // on these values.
        msg.what = 3;
        msg.arg1 = progress;

        owner.progressHandler
                .sendMessage(msg);
    }

    @Override
    public void onResult(int code, String body) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = code;
        // arg2 carries the server's parsed code only when the transport code is 1, the only case
        // in which the handler reads it.
        if (code == 1) {
            try {
                msg.arg2 = ResponseParser
                        .parseCode(body);
            } catch (ApiException e) {
                e.printStackTrace();
                // -100 is not 1, so a body that cannot be parsed is reported through onFailed.
                msg.arg2 = -100;
            }
        }

        msg.obj = body;

        owner.progressHandler
                .sendMessage(msg);
    }

    @Override
    public void onTotalSize(int totalSize) {
        // Written directly, not through the handler.
        owner.totalSize = totalSize;
    }

}
