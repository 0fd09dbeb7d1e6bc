package com.zalvafen.smartcity.college.parser.comment;

import com.zalvafen.smartcity.college.domain.Comment;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.json.ActivityListParser;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论接口的应答
 */
public class CommentParser {

	/**
	 * 一页评论，每条带回复列表；被评论对象取自 target
	 */
	public static List parseCommentList(String json, Comment target) throws ApiException {
		try {
			JSONArray array = ResponseParser.parseResponse(json).getJSONArray("data");
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Comment comment = toComment(o, 1, target);
				comment.replies = new ArrayList();
				JSONArray replies = o.optJSONArray("replies");
				for (int j = 0; replies != null && j < replies.length(); j++) {
					comment.replies.add(toComment(replies.getJSONObject(j), 2, target));
				}
				comment.floors = comment.replies;
				comment.replyCount = comment.replies.size();
				list.add(comment);
			}
			return list;
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	/**
	 * 提交评论、回复后服务器返回的数字（评论数）
	 */
	public static int parseCommentCount(String json) throws ApiException {
		return ResponseParser.parseResponse(json).optInt("data");
	}

	/**
	 * 顶的结果：status 为 1 表示成功，否则 description 为原因
	 */
	public static HashMap parseStatus(String json) throws ApiException {
		try {
			JSONObject data = ResponseParser.parseResponse(json).getJSONObject("data");
			HashMap map = new HashMap();
			map.put("status", data.getInt("status"));
			map.put("description", data.optString("description"));
			return map;
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	private static Comment toComment(JSONObject o, int type, Comment target) throws JSONException {
		Comment comment = new Comment();
		comment.id = o.getInt("id");
		comment.type = type;
		comment.user = ActivityListParser.toUser(o);
		comment.content = o.optString("content");
		comment.time = o.optString("time");
		comment.topCount = o.optInt("top_count");
		comment.objType = target.objType;
		comment.objId = target.objId;
		comment.objTitle = target.objTitle;
		return comment;
	}
}
