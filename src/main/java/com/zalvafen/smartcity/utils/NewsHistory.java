/*
 * Keeps the ids of read news items in a static string saved through PreferenceStore, writing only
 * on every tenth new id or an explicit flush. The constructor must run first, since it loads the
 * string and stores the context that the static methods use.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;

public class NewsHistory{
	private static Context appContext;
	// Read news ids, each stored as "id#"
	private static String history;
	private static int pendingCount = 0;
	
	public NewsHistory(Context context) {
		appContext = context;
		history = PreferenceStore.getInstance(context).getString("news_history");
	}
	
	public static void flush(){
		if(pendingCount != 0){
			PreferenceStore.getInstance(appContext).putString("news_history", history);
			pendingCount = 0;
		}
	}
	
	public static void addRecord(int newsId){		
		if(history == null || history.length() == 0){
			history = newsId + "#";
		}else{
			// The leading '#' makes a match cover the whole id: for history 12#, searching #2# in
			// #12# finds nothing. A duplicate returns early and is not counted.
			if(!("#" + history).contains("#" + newsId + "#")){
				history += newsId + "#";
			}else{
				return;
			}
		}

		pendingCount++;
		
		if(pendingCount >= 10){
			PreferenceStore.getInstance(appContext).putString("news_history", history);
			pendingCount = 0;
		}
	}
	
	public static boolean isRecorded(int newsId){
		return history != null && history.length() != 0 && ("#" + history).contains("#" + newsId + "#");
	}
}
