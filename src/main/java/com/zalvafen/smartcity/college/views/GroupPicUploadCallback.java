/*
 * Forwards FileUploader events for a GroupPicUploadControl to that control's handler as Messages.
 * Progress goes out as what 2 with the amount in arg1. A result goes out as what 1 with the HTTP
 * code in arg1, the parsed API code in arg2 and the raw response text in obj.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Message;

import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;
import com.zalvafen.smartcity.college.util.UploadCallback;

/**
 * 图片上传回调接口实现
 * 
 */
final class GroupPicUploadCallback implements UploadCallback {

	final GroupPicUploadControl control;

	GroupPicUploadCallback(GroupPicUploadControl control) {
		this.control = control;
	}

	@Override
	public void onProgress(int total) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.arg1 = total;
		control.handler.sendMessage(msg);
	}

	@Override
	public void onResult(int httpResultCode, String resultMsg) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.arg1 = httpResultCode;
		if (httpResultCode == 1) {
			try {
				msg.arg2 = ResponseParser.parseCode(resultMsg);
			} catch (ApiException e) {
				e.printStackTrace();
				// -100 marks a response body that could not be parsed; when httpResultCode is not
				// 1, arg2 is left at 0.
				msg.arg2 = -100;
			}
		}
		msg.obj = resultMsg;
		control.handler.sendMessage(msg);
	}

	@Override
	public void onTotalSize(int total) {
		// The total size is stored straight on the control rather than sent through the handler.
		control.totalSize = total;
	}
}
