/*
 * Fetches the signed-in user's request and activity lists, and the count of new requests, from the
 * server through WcfHttpClient. queryRequests maps a list type to an endpoint and appends the
 * session user id, session id and page. It turns the returned JSON array into RequestItem objects,
 * each holding an ActivityInfo and a FriendInfo, and it never returns null. checkNewRequests reads
 * the new-request count and broadcasts NEW_REQUEST when it differs from the count kept in
 * UserSession. Both methods get the response as the return value of the client's get call.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalvafen.smartcity.third.college.activity.ActivityInfo;
import com.zalvafen.smartcity.third.college.http.WcfHttpClient;
import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.common.UserSession;
import com.zalvafen.smartcity.third.college.friend.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyRequestDao {
	
	/**
	 * 查询请求
	 */
	public static List queryRequests(int requestType, int page){
		String requetsString = new String();
		List requestList = new ArrayList();
		String url = null;

		// Types 1 to 5 map to sent requests, received requests, ongoing activities, established
		// activities and historical activities. Any other type sends no request and returns an
		// empty list.
		if (requestType == 1) {
			url = "viewHadSendRequest";
		} else if (requestType == 2) {
			url = "viewReceivedRequest";
		} else if (requestType == 3) {
			url = "viewMyDoingActivity";
		} else if (requestType == 4) {
			url = "viewMyEstablishedActivity";
		} else if (requestType == 5) {
			url = "viewMyhistoricalActivity";
		}
		
		if (url != null) {
			// For example, type 2 with user 7 and page 1 builds viewReceivedRequest, then /7/, the
			// session id and /1.
			url = url + "/" + UserSession.getUserId() + "/" + UserSession.getSessionId()
					+ "/" + page;
			requetsString = new WcfHttpClient().get(url);
		}

		// A null or empty response yields an empty list, never null.
		if (requetsString == null || requetsString.equals("")) {
			requestList = new ArrayList();
		} else {
			try {
				Log.d("[MyRequestDAO]", requetsString.toString());
				JSONArray jsonArr = new JSONArray(requetsString.toString());
				// An empty JSON array leaves the empty list created above.
				if (jsonArr != null && jsonArr.length() != 0) {
					requestList = new ArrayList();
					for (int i = 0; i < jsonArr.length(); i++) {
						RequestItem requestItem = new RequestItem();
						
						// Types 1 and 2 read the same fields: the other user's UserID, UserName
						// and Sex; the activity's ID, Type and Title; and the request State. That
						// user also becomes the activity's publisher.
						if (requestType == 2){
							FriendInfo friend = new FriendInfo();
							friend.setUserId(jsonArr.getJSONObject(i).getInt("UserID"));
							friend.setUserName(jsonArr.getJSONObject(i).getString("UserName"));
							
							// Sex is optional; if it is missing or not a number, 0 is stored.
							try {
								friend.setSex(jsonArr.getJSONObject(i).getInt("Sex"));
							} catch (Exception e) {
								friend.setSex(0);
							}
							
							ActivityInfo activity = new ActivityInfo();
							activity.setId(jsonArr.getJSONObject(i).getInt("ID"));
							activity.setType(jsonArr.getJSONObject(i).getInt("Type"));
							activity.setTitle(jsonArr.getJSONObject(i).getString("Title"));
							activity.setPublisher(friend);
							
							// The item's userId is the other user's id; hasRequest and load-more
							// deduplicate on it.
							requestItem.setUserId(friend.getUserId());
							requestItem.setActivity(activity);
							requestItem.setFriend(friend);
							
							requestItem.setState(jsonArr.getJSONObject(i).getInt("State"));
							
							requestItem.setRequestType(requestType);

							requestList.add(requestItem);
						} else if (requestType == 1){
							FriendInfo friend = new FriendInfo();
							friend.setUserId(jsonArr.getJSONObject(i).getInt("UserID"));
							friend.setUserName(jsonArr.getJSONObject(i).getString("UserName"));
							
							try {
								friend.setSex(jsonArr.getJSONObject(i).getInt("Sex"));
							} catch (Exception e) {
								friend.setSex(0);
							}
							
							ActivityInfo activity = new ActivityInfo();
							activity.setId(jsonArr.getJSONObject(i).getInt("ID"));
							activity.setType(jsonArr.getJSONObject(i).getInt("Type"));
							activity.setTitle(jsonArr.getJSONObject(i).getString("Title"));
							activity.setPublisher(friend);
							
							requestItem.setUserId(friend.getUserId());
							requestItem.setActivity(activity);
							requestItem.setFriend(friend);
							
							requestItem.setState(jsonArr.getJSONObject(i).getInt("State"));
							
							requestItem.setRequestType(requestType);

							requestList.add(requestItem);
						} else if (requestType == 3){
							FriendInfo friend = new FriendInfo();
							friend.setUserId(jsonArr.getJSONObject(i).getInt("UserID"));
							friend.setUserName(jsonArr.getJSONObject(i).getString("UserName"));
							
							try {
								friend.setSex(jsonArr.getJSONObject(i).getInt("Sex"));
							} catch (Exception e) {
								friend.setSex(0);
							}
							
							ActivityInfo activity = new ActivityInfo();
							activity.setId(jsonArr.getJSONObject(i).getInt("ID"));
							// Types 3, 4 and 5 have no State but add CreateTime, StartDay and
							// EndDay. CreateTime is skipped when it reads as the literal text
							// null.
							String CreateTime = jsonArr.getJSONObject(i).getString("CreateTime");
							if (CreateTime != null && !CreateTime.equals("null")){
								activity.setCreateTime(jsonArr.getJSONObject(i).getString("CreateTime"));
							}
							activity.setType(jsonArr.getJSONObject(i).getInt("Type"));
							activity.setTitle(jsonArr.getJSONObject(i).getString("Title"));
							activity.setStartDay(jsonArr.getJSONObject(i).getString("StartDay"));
							activity.setEndDay(jsonArr.getJSONObject(i).getString("EndDay"));
							activity.setPublisher(friend);
							
							requestItem.setUserId(friend.getUserId());
							requestItem.setActivity(activity);
							requestItem.setFriend(friend);
							
							requestItem.setRequestType(requestType);

							requestList.add(requestItem);
						} else if (requestType == 4){
							// Established activities belong to the session user, so the publisher
							// is built from UserSession instead of the response, and the item's
							// userId is not set.
							FriendInfo friend = new FriendInfo();
							friend.setUserId(UserSession.getUserId());
							friend.setUserName(UserSession.getUserName());
							
							friend.setSex(UserSession.getSex());
							
							ActivityInfo activity = new ActivityInfo();
							activity.setId(jsonArr.getJSONObject(i).getInt("ID"));
							String CreateTime = jsonArr.getJSONObject(i).getString("CreateTime");
							if (CreateTime != null && !CreateTime.equals("null")){
								activity.setCreateTime(jsonArr.getJSONObject(i).getString("CreateTime"));
							}
							activity.setType(jsonArr.getJSONObject(i).getInt("Type"));
							activity.setTitle(jsonArr.getJSONObject(i).getString("Title"));
							activity.setStartDay(jsonArr.getJSONObject(i).getString("StartDay"));
							String endDay = jsonArr.getJSONObject(i).getString("EndDay");
							// Only EndDay goes through removeEscapeMark here; type 5 passes
							// CreateTime, StartDay and EndDay through it.
							activity.setEndDay(CommonTool.removeEscapeMark(endDay));
							activity.setPublisher(friend);
							
							requestItem.setActivity(activity);
							requestItem.setRequestType(requestType);

							requestList.add(requestItem);
						} else if (requestType == 5){
							FriendInfo friend = new FriendInfo();
							friend.setUserId(jsonArr.getJSONObject(i).getInt("UserID"));
							friend.setUserName(jsonArr.getJSONObject(i).getString("UserName"));
							
							try {
								friend.setSex(jsonArr.getJSONObject(i).getInt("Sex"));
							} catch (Exception e) {
								friend.setSex(0);
							}

							ActivityInfo activity = new ActivityInfo();
							activity.setId(jsonArr.getJSONObject(i).getInt("ID"));
							String CreateTime = jsonArr.getJSONObject(i).getString("CreateTime");
							if (CreateTime != null && !CreateTime.equals("null")){
								activity.setCreateTime(CommonTool.removeEscapeMark(jsonArr.getJSONObject(i).getString("CreateTime")));
							}

							activity.setType(jsonArr.getJSONObject(i).getInt("Type"));
							activity.setTitle(jsonArr.getJSONObject(i).getString("Title"));
							activity.setStartDay(CommonTool.removeEscapeMark(jsonArr.getJSONObject(i).getString("StartDay")));
							activity.setEndDay(CommonTool.removeEscapeMark(jsonArr.getJSONObject(i).getString("EndDay")));
							activity.setPublisher(friend);

							requestItem.setUserId(friend.getUserId());
							requestItem.setActivity(activity);
							requestItem.setFriend(friend);

							requestItem.setRequestType(requestType);

							requestList.add(requestItem);
						}
					}
				}
			} catch (Exception e) {
				// Any parse failure, such as a missing required key in one row, discards the whole
				// page and returns an empty list.
				Log.e("[MyRequestDAO]", e.getMessage(), e);
				requestList = new ArrayList();
			}
		}
		return requestList;
	}
	
	/**
	 * 新的请求
	 */
	public static void checkNewRequests(Context context){
		WcfHttpClient httpClient = new WcfHttpClient();
		
		String url = "getMyNewRequestNumber" + "/" + UserSession.getUserId() + "/" + UserSession.getSessionId();
		
		String requetsResult = httpClient.get(url);
		// -1 marks an unknown count. It stays when the response is null, empty or not an integer,
		// and nothing is broadcast then.
		int newCount = -1;
		if (requetsResult != null && !requetsResult.equals("")){
            try{
            	newCount = Integer.parseInt(requetsResult);
            } catch (Exception e) {
            	Log.e("[MyRequestDAO]", "解析数据异常！", e);
            }
		}
            
		if (newCount >= 0) {
			// 如果请求数量变化，发送广播
			if (newCount != UserSession.newRequestCount) {
				Intent intent = new Intent("com.cn.android.smartcity.NEW_REQUEST");
				UserSession.newRequestCount = newCount;
				context.sendBroadcast(intent);
			}
		}
	}
}
