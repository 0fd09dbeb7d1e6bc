package com.zalvafen.smartcity.college.callback;

import com.zalvafen.smartcity.college.domain.Item;

import java.util.HashMap;
import java.util.List;

/**
 * 跳蚤市场任务的结果接收者，子类只覆盖自己关心的结果。
 */
public abstract class ResultCallback {

	/**
	 * 物品列表（Item）
	 */
	public void onListResult(List items, int result) {
	}

	public void onItemResult(Item item, int result) {
	}

	public void onUploadResult(int result) {
	}

	public void onLoaded(HashMap map, int result) {
	}

	/**
	 * 搜索建议
	 */
	public void onSuggestions(List suggestions, int result) {
	}
}
