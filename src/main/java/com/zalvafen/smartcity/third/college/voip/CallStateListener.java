package com.zalvafen.smartcity.third.college.voip;

import android.util.Log;

import com.b.a.t;

import org.a.a.h;

/**
 * 呼叫过程中的状态回调：注册失效时结束通话，其余只记日志。
 */
class CallStateListener implements t {
	final CallActivity activity;

	CallStateListener(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(h registrationState, String message) {
		Log.d("[CallActivity]", "call state: " + message);
	}

	@Override
	public void c() {
		activity.endCall();
	}

	@Override
	public void d() {
		activity.endCall();
	}

	@Override
	public void e() {
		Log.d("[CallActivity]", "already in call");
	}
}
