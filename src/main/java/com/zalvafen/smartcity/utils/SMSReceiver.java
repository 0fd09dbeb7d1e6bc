package com.zalvafen.smartcity.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接收短信广播，把短信中的6位验证码交给回调（API 10及以下使用；更高版本用SmsCodeWatcher）。
 */
public class SMSReceiver extends BroadcastReceiver {
	private final ResultCallback callback;

	public SMSReceiver(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null || bundle.get("pdus") == null) {
			return;
		}
		for (Object pdu : (Object[]) bundle.get("pdus")) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
			Matcher matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(message.getMessageBody());
			if (matcher.find()) {
				callback.onResult(matcher.group());
				return;
			}
		}
	}
}
