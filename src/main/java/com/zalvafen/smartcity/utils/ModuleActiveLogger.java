/*
 * Records one module_active row per call, holding the device's ANDROID_ID, the session's user id
 * and the given title and subtitle, written through StatsDatabase.execWrite.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.provider.Settings;

import com.zalvafen.smartcity.bean.global.UserSession;

public class ModuleActiveLogger {
	public static void logModuleActive(Context context, String title, String subtitle){
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		int userId = UserSession.getInstance().getUserId();
		String tmpTitle = title;
		String tmpSubtitle = subtitle;
		// A null title or subtitle is stored as an empty string, so those two columns never
		// receive null.
		if(title == null){
			tmpTitle = "";
		}
		if(subtitle == null){
			tmpSubtitle = "";
		}
		String insertsql = "insert into module_active(deviceid,title,userid,subtitle) values(?,?,?,?)";
		StatsDatabase.execWrite(context, insertsql, new Object[]{deviceId,tmpTitle,userId,tmpSubtitle});
	}
}
