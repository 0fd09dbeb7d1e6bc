package com.zalvafen.smartcity.college.weibo.callback;

import java.util.List;

/**
 * 话题列表（TopicItem）加载完成
 */
public interface TopicListCallback {

	void onResult(List items, int result);
}
