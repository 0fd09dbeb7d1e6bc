package com.zalvafen.smartcity.college.callback;

import java.util.List;
import java.util.Map;

/**
 * 学校列表与导游图数据加载完成
 */
public interface CollegeDataCallback {

	void onDataLoaded(List list, int result);

	void onDataLoaded(Map map, int result);
}
