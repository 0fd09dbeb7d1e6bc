/*
 * Relays FileUploader events for one EditPicUploadLayout to its PicUploadHandler as Messages. What
 * 4 carries the sent amount in arg1. What 2 carries the HTTP code in arg1, the parsed API code in
 * arg2 and the raw response in obj.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Message;

import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;
import com.zalvafen.smartcity.college.util.UploadCallback;

/**
 * Instance of UploadCallback for handling returning data of uploading action.
 * 
 */
final class PicUploadCallback implements UploadCallback {

    final EditPicUploadLayout owner ;

    PicUploadCallback(EditPicUploadLayout owner) {
        this.owner = owner ;
    }

    @Override
    public void onProgress(int total) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = total;
        owner.progressHandler.sendMessage(msg);
    }

    @Override
    public void onResult(int httpResultCode, String resultMsg) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = httpResultCode;
        if (httpResultCode == 1) {
            try {
                msg.arg2 = ResponseParser.parseCode(resultMsg);
            } catch (ApiException e) {
                e.printStackTrace();
                // -100 sends an unparsable body to the handler's failure branch; when
                // httpResultCode is not 1, arg2 stays 0 and the handler never reads it.
                msg.arg2 = -100;
            }
        }
        msg.obj = resultMsg;
        owner.progressHandler.sendMessage(msg);
    }

    @Override
    public void onTotalSize(int total) {
        // The total size is written directly to the layout rather than sent as a message, and the
        // handler divides each progress value by it.
        owner.totalSize = total;
    }
}
