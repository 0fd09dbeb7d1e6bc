package com.zalvafen.smartcity.adapter;

/**
 * 一次分页的地点查询：列表页按它取页，页的结果回到 PageResultCallback
 */
public class PageRequest {
	public final String keyword;

	public PageRequest(String keyword) {
		this.keyword = keyword;
	}
}
