package com.zalvafen.smartcity.college.callback;

import com.zalvafen.smartcity.college.domain.Comment;

import java.util.HashMap;
import java.util.List;

/**
 * 评论任务（comment/task）的结果接收者，子类只覆盖自己关心的结果。
 */
public abstract class CommentCallback {

	/**
	 * 一页评论（Comment）
	 */
	public void onCommentsLoaded(Comment comment, List comments, int result) {
	}

	/**
	 * 评论或回复已提交：count 为服务器返回的数字
	 */
	public void onCommentSubmitted(int count, int result) {
	}

	/**
	 * 顶的结果
	 */
	public void onPraiseResult(HashMap map, int result) {
	}
}
