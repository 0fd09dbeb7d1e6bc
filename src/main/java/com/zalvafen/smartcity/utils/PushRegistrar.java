package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.zalvafen.smartcity.bean.global.UserSession;

public class PushRegistrar {
	/**
	 * Uses the application context for the push SDK and service. The session tag is set before
	 * registering.
	 */
	public static void registerPush(Context context){
		Context ctx=context.getApplicationContext();
		XGPushManager.setTag(ctx, UserSession.getInstance().getCityName());
		XGPushManager.registerPush(ctx,new PushRegisterCallback());
		Intent s=new Intent(ctx, XGPushService.class);
		ctx.startService(s);
	}
	
	/**
	 * Reverses registerPush: unregisters, then stops the push service.
	 */
	public static void unregisterPush(Context context){
		Context ctx=context.getApplicationContext();
		XGPushManager.unregisterPush(ctx);
		Intent s=new Intent(ctx, XGPushService.class);
		ctx.stopService(s);
	}
}
