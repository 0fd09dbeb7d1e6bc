package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.bean.news.NewsSubItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻评论接口：评论列表、发表、回复、顶、收藏，以及用户中心的我的评论、回复我的、删除。
 * 答复为 {"retcode":1,"data":...}；retcode 不为 1 或没有答复时返回 null。
 */
public class CommentApi {
	private static CommentApi instance = null;

	private static final String BASE = "http://www.city-portal.example/api/comment";

	public static CommentApi getInstance() {
		if (instance == null) {
			instance = new CommentApi();
		}
		return instance;
	}

	private Object request(String path, String params) throws JSONException {
		String res = NetUtils.postRequest(BASE + path, params);
		if (res == null || res.length() == 0) {
			return null;
		}
		JSONObject obj = new JSONObject(res);
		if (obj.getInt("retcode") != 1) {
			return null;
		}
		return obj.get("data");
	}

	private static String encode(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text == null ? "" : text, "utf-8");
	}

	private static NewsComment parseComment(JSONObject c) throws JSONException {
		List<NewsSubItem> subItems = null;
		JSONArray sub = c.optJSONArray("sub");
		if (sub != null && sub.length() > 0) {
			subItems = new ArrayList<NewsSubItem>();
			for (int i = 0; i < sub.length(); i++) {
				JSONObject s = sub.getJSONObject(i);
				subItems.add(new NewsSubItem(s.getInt("id"), s.optInt("uid"), s.optString("user_name"),
						s.optString("content"), s.optInt("floor", i + 1), s.optString("date")));
			}
		}
		NewsComment comment = new NewsComment(c.optInt("type", 1), c.getInt("id"), c.optInt("uid"),
				c.getInt("id"), c.optString("user_name"), c.optString("avatar"), c.optString("location"),
				c.optString("date"), c.optString("content"), c.optInt("top_count"), subItems);
		comment.title = c.optString("title");
		comment.newsId = c.optInt("contentid");
		comment.typeCid = c.optString("type_cid");
		return comment;
	}

	private static List<NewsComment> parseList(Object data) throws JSONException {
		if (!(data instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) data;
		List<NewsComment> list = new ArrayList<NewsComment>();
		for (int i = 0; i < array.length(); i++) {
			list.add(parseComment(array.getJSONObject(i)));
		}
		return list;
	}

	/** 评论列表：comment_list (NewsComment)、comment_status、comment_count。 */
	public HashMap<String, Object> getNormalComments(String type, int contentId, int lastId, int userStatus, int limit)
			throws JSONException, UnsupportedEncodingException {
		Object data = request("/normal_list", "type=" + encode(type) + "&contentid=" + contentId + "&lastid=" + lastId
				+ "&uid=" + userStatus + "&limit=" + limit);
		if (!(data instanceof JSONObject)) {
			return null;
		}
		JSONObject obj = (JSONObject) data;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("comment_list", parseList(obj.get("list")));
		map.put("comment_status", obj.getInt("status"));
		map.put("comment_count", obj.getInt("count"));
		return map;
	}

	/** 发表评论：status (1 成功)、count (文章评论数)、desc。 */
	public HashMap<String, Object> submitComment(String type, int contentId, String title, String text,
			String location, int userStatus) throws JSONException, UnsupportedEncodingException {
		return statusMap(request("/submit", "type=" + encode(type) + "&contentid=" + contentId + "&title="
				+ encode(title) + "&content=" + encode(text) + "&location=" + encode(location) + "&uid=" + userStatus));
	}

	/** 回复评论：status、count、desc。 */
	public HashMap<String, Object> replyComment(int commentId, String text, String location, int userStatus)
			throws JSONException, UnsupportedEncodingException {
		return statusMap(request("/reply", "comment_id=" + commentId + "&content=" + encode(text) + "&location="
				+ encode(location) + "&uid=" + userStatus));
	}

	/** 顶评论：status、description。 */
	public Map<String, String> upvoteComment(int commentId, int userStatus) throws JSONException {
		return descriptionMap(request("/upvote", "comment_id=" + commentId + "&uid=" + userStatus));
	}

	/** 收藏评论：status、description。 */
	public Map<String, String> favoriteComment(int commentId, int userStatus) throws JSONException {
		return descriptionMap(request("/favorite", "comment_id=" + commentId + "&uid=" + userStatus));
	}

	/** 用户发表过的评论(按登录令牌)。 */
	public List getCommentList(String token, int lastId, int count) throws JSONException, UnsupportedEncodingException {
		return parseList(request("/user_list", "token=" + encode(token) + "&lastid=" + lastId + "&length=" + count));
	}

	/** 我的评论。 */
	public List getMyComments(int userId, int lastId, int count) throws JSONException {
		return parseList(request("/my_comments", "uid=" + userId + "&lastid=" + lastId + "&length=" + count));
	}

	/** 回复我的。 */
	public List getRepliesToMe(int userId, int lastId, int count) throws JSONException {
		return parseList(request("/reply_me", "uid=" + userId + "&lastid=" + lastId + "&length=" + count));
	}

	/** 删除评论：status ("0" 为已删除)、message。 */
	public HashMap deleteComment(String token, int commentId) throws JSONException, UnsupportedEncodingException {
		Object data = request("/delete", "token=" + encode(token) + "&comment_id=" + commentId);
		if (!(data instanceof JSONObject)) {
			return null;
		}
		JSONObject obj = (JSONObject) data;
		HashMap map = new HashMap();
		map.put("status", obj.getString("status"));
		map.put("message", obj.optString("message"));
		return map;
	}

	private static HashMap<String, Object> statusMap(Object data) throws JSONException {
		if (!(data instanceof JSONObject)) {
			return null;
		}
		JSONObject obj = (JSONObject) data;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("status", obj.getInt("status"));
		map.put("count", obj.optInt("count"));
		map.put("desc", obj.optString("desc"));
		return map;
	}

	private static Map<String, String> descriptionMap(Object data) throws JSONException {
		if (!(data instanceof JSONObject)) {
			return null;
		}
		JSONObject obj = (JSONObject) data;
		Map<String, String> map = new HashMap<String, String>();
		map.put("status", String.valueOf(obj.getInt("status")));
		map.put("description", obj.optString("description"));
		return map;
	}
}
