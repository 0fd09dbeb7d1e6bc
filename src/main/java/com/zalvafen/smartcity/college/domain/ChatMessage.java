package com.zalvafen.smartcity.college.domain;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私信。静态方法是私信接口（college/message/...）。
 */
public class ChatMessage {

	private final static String base = "http://www.city-portal.example" + "/college" + "/message";

	public User sender = new User();
	public User receiver = new User();
	/**
	 * 会话列表中的对方
	 */
	public User contact = new User();
	public String content;
	public String messageId;
	/**
	 * 0 发送中，1 已发送，2 发送失败
	 */
	public int status;
	public int type;
	public boolean incoming;
	private String time;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	private static JSONObject post(String path, Object... keyValues) throws ApiException {
		HashMap params = new HashMap();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], String.valueOf(keyValues[i + 1]));
		}
		return ResponseParser.parseResponse(NetUtils.postMap(base + path, params));
	}

	private static List users(JSONObject response) throws ApiException {
		List list = new ArrayList();
		try {
			JSONArray array = response.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				User user = new User();
				user.id = o.getInt("uid");
				user.name = o.optString("nick");
				user.avatarUrl = o.optString("photo");
				list.add(user);
			}
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
		return list;
	}

	private static List messages(JSONObject response, int uid) throws ApiException {
		List list = new ArrayList();
		try {
			JSONArray array = response.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ChatMessage m = new ChatMessage();
				m.messageId = o.getString("id");
				m.sender.id = o.getInt("sender");
				m.receiver.id = o.getInt("receiver");
				m.incoming = m.sender.id != uid;
				m.contact.id = m.incoming ? m.sender.id : m.receiver.id;
				m.contact.name = o.optString("nick");
				m.contact.avatarUrl = o.optString("photo");
				m.content = o.optString("content");
				m.time = o.optString("time");
				m.status = 1;
				list.add(m);
			}
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
		return list;
	}

	public static String sendMessage(int uid, int receiverId, String content) throws ApiException {
		return post("/send", "user_id", uid, "receiver_id", receiverId, "content", content).optString("data");
	}

	public static void replyMessage(int uid, int chatId, String content) throws ApiException {
		post("/reply", "user_id", uid, "chat_id", chatId, "content", content);
	}

	public static void updateMessage(int uid, int messageId, String content) throws ApiException {
		post("/update", "user_id", uid, "message_id", messageId, "content", content);
	}

	public static void removeMessage(int uid, int contactId) throws ApiException {
		post("/remove", "user_id", uid, "contact_id", contactId);
	}

	public static void blockUser(int uid, int userId) throws ApiException {
		post("/block", "user_id", uid, "block_id", userId);
	}

	public static int countUnread(int uid) throws ApiException {
		JSONObject data = post("/count_unread", "user_id", uid).optJSONObject("data");
		return data == null ? 0 : data.optInt("count");
	}

	/**
	 * 黑名单
	 */
	public static List listMessages(int uid, ItemQuery query) throws ApiException {
		return users(post("/blacklist", "user_id", uid, "offset", query.offset, "lastid", query.lastId));
	}

	/**
	 * 最近联系人
	 */
	public static List listRecent(int uid, ItemQuery query) throws ApiException {
		return users(post("/recent", "user_id", uid, "offset", query.offset, "lastid", query.lastId));
	}

	/**
	 * 按关键字查找联系过的人
	 */
	public static List searchHistory(int uid, String keyword, ItemQuery query) throws ApiException {
		return users(post("/history", "user_id", uid, "keyword", keyword, "offset", query.offset));
	}

	/**
	 * 会话列表：每个对方一条，即最后一条私信
	 */
	public static List listConversations(int uid) throws ApiException {
		return messages(post("/conversations", "user_id", uid), uid);
	}

	/**
	 * 与 contactId 之间 lastId 之后的私信，加到 out 中
	 */
	public static void loadNewMessages(int uid, int contactId, List out, String lastId) throws ApiException {
		out.addAll(messages(post("/poll", "user_id", uid, "contact_id", contactId, "lastid", lastId), uid));
	}
}
