/*
 * Forwards uploader events to the slot's progressHandler as Messages, so the views are only
 * changed there. A message with what 3 carries progress in arg1. A message with what 2 carries the
 * error code in arg1 and the raw response in obj. The total size skips the handler and goes
 * straight into owner.totalLength.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Message;

import com.zalvafen.smartcity.college.parser.response.ResponseParser;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.util.UploadCallback;

final class UploadProgressCallback implements UploadCallback {
	final UploadImageView owner;

	UploadProgressCallback(UploadImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int progress) {
		Message progressMessage = Message.obtain();
		progressMessage.what = 3;
		progressMessage.arg1 = progress;
		owner.progressHandler.sendMessage(progressMessage);
	}

	@Override
	public void onResult(int errCode, String response) {
		Message uploadResultMessage = Message.obtain();
		uploadResultMessage.what = 2;
		uploadResultMessage.arg1 = errCode;
		// arg2 holds the parsed response code only when errCode is 1. A parse failure stores -100,
		// which the handler treats like any other code that is not 1, as a failure.
		if (errCode == 1) {
			try {
				uploadResultMessage.arg2 = ResponseParser.parseCode(response);
			} catch (ApiException e) {
				e.printStackTrace();
				uploadResultMessage.arg2 = -100;
			}
		}
		uploadResultMessage.obj = response;
		owner.progressHandler.sendMessage(uploadResultMessage);
	}

	@Override
	public void onTotalSize(int totalLength) {
		owner.totalLength = totalLength;
	}
}
