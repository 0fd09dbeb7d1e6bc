package com.zalvafen.smartcity.college.weibo.callback;

import java.util.List;

/**
 * 帖子列表（WeiboItem）加载完成
 */
public interface CommentLoadCallback {

	void onResult(List items, int result);
}
