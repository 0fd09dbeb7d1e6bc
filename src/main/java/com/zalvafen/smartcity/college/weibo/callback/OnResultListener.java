package com.zalvafen.smartcity.college.weibo.callback;

import java.util.Map;

/**
 * 发布、删除、点赞等操作的结果
 */
public interface OnResultListener {

	void onResult(Map result, int code);
}
