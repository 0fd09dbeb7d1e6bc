/*
 * Forwards upload events of a PicUploadItemView to the thread of owner.handler. Progress and final
 * results are wrapped in Messages and sent to that handler. The total size is written straight to
 * owner.progressValue, which the handler uses as the denominator for progress.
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
final class ActivitiesUploadListener implements UploadCallback {
    final PicUploadItemView owner;

    ActivitiesUploadListener(PicUploadItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progressValue) {
        Message msg = Message.obtain();
        // what 3 marks progress and what 2 marks the final result; the progress handler switches
        // on these values.
        msg.what = 3;
        msg.arg1 = progressValue;
        owner.handler.sendMessage(msg);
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
                msg.arg2 = ResponseParser.parseCode(body);
            } catch (ApiException e) {
                e.printStackTrace();
                // -100 is not 1, so a body that cannot be parsed is reported as an unsuccessful
                // upload.
                msg.arg2 = -100;
            }
        }
        msg.obj = body;

        owner.handler.sendMessage(msg);
    }

    @Override
    public void onTotalSize(int totalSize) {
        // The size is stored unchanged and later compared with, and divided into, progress values.
        owner.progressValue = totalSize;
    }

}
