package com.zalvafen.smartcity.utils;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

/**
 * Only logs the registration outcome under tag "TPush", printing data as the token.
 */
class PushRegisterCallback implements XGIOperateCallback {

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Log.w("TPush", "+++ register push fail. token:" + data
				+ ", errCode:" + errCode + "," + "msg:" + msg);
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Log.w("TPush", "+++ register push sucess. token:" + data);
	}
	
}
