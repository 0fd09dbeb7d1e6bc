package com.zalvafen.smartcity.third.itv.callback;

import java.util.List;

/**
 * MovieLoadTask 的结果：code 0 成功（list 为 MovieInfo），98 网络不可用，其他为加载失败。
 */
public interface MovieLoadCallback {
	void onMoviesLoaded(List list, int code);
}
