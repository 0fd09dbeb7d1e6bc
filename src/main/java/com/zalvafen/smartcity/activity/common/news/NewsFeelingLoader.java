/*
 * Fetches article info off the UI thread, parses vote and comment data, stores it on the activity
 * and posts message 0 so the UI thread refreshes the count.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvafen.smartcity.api.NewsApi;

class NewsFeelingLoader implements Runnable {
	  final NewsDetailActivity activity;
	
	  NewsFeelingLoader(NewsDetailActivity activity)
	  {
	    this.activity = activity;
	  }
	
	  @Override
	  public void run() {
		  NewsApi newsApi = NewsApi.getInstance();
		  String newsJsonString = newsApi.getArticleInfo(this.activity.newsType, this.activity.newsId, this.activity.uid);
		  if ((newsJsonString != null)){
			  try {
				JSONObject newsJson = new JSONObject(newsJsonString);
				JSONObject feelingJson = newsJson.getJSONObject("feelings");
				int[] voteValues;
				// A feeling count of zero gives six zero votes without reading data; otherwise the
				// six counts fill the array in the fixed order expect, sad, bunkers, attention,
				// happy, soy_sauce, which the vote screen receives as "feeling".
				if (feelingJson.getInt("count") == 0) {
					voteValues = new int[6];
				} else {
					JSONObject dataJson = feelingJson.getJSONObject("data");
					int expectCount = dataJson.getInt("expect");
					int sadCount = dataJson.getInt("sad");
					int bunkersCount = dataJson.getInt("bunkers");
					int attentionCount = dataJson.getInt("attention");
					int happyCount = dataJson.getInt("happy");
					int soySauceCount = dataJson.getInt("soy_sauce");
					voteValues = new int[]{
							 expectCount,
							 sadCount,
							 bunkersCount,
							 attentionCount,
							 happyCount,
							 soySauceCount};
				}
				JSONObject commentJson = newsJson.getJSONObject("comment");
				int commentCount = commentJson.getInt("count");
			    JSONObject configJson = commentJson.getJSONObject("config");
			    int displayMode = configJson.getInt("allow_comment");
			    
			    // Type "0-0" forces displayMode 0, which makes the click listener refuse the
			    // comment editor.
			    if (this.activity.newsType.equals("0-0")) {
					displayMode = 0;
				}
			    // Fields are set only after all parsing succeeds, so a null response or
			    // JSONException leaves earlier values in place and posts nothing.
			    this.activity.voteValues = voteValues;
			    this.activity.commentCount = commentCount;
			    this.activity.displayMode = displayMode;
			    Message msg = this.activity.uiHandler.obtainMessage();
			    msg.what = 0;
			    this.activity.uiHandler.sendMessage(msg);
			} catch (JSONException e) {
			
			}
		  }
	  
	}

}
