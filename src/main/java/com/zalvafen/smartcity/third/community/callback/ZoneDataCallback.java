package com.zalvafen.smartcity.third.community.callback;

import java.util.List;

/**
 * 社区列表加载完成：code为1时list为ZoneItem列表。
 */
public interface ZoneDataCallback {
	void onDataLoaded(List list, int code);
}
