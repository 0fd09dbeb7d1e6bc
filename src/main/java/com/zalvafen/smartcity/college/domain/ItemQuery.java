package com.zalvafen.smartcity.college.domain;

/**
 * 分页查询参数：offset 为页号（从 0 开始），lastId 为上一页最后一项的 id（0 表示从头开始）。
 */
public class ItemQuery {

	public int offset;
	public int lastId;
	/**
	 * 每页条数
	 */
	public int length = 10;
	public int pageSize = 10;
	public int type;
	public int memberId;
	public boolean noMore;

	/**
	 * 回到第一页
	 */
	public void reset() {
		offset = 0;
		lastId = 0;
		noMore = false;
	}

	/**
	 * 加载了一页，下一页从 lastId 之后开始
	 */
	public void setLastId(int lastId) {
		this.lastId = lastId;
		offset++;
	}

	/**
	 * 重新加载了第一页，下一页从 lastId 之后开始
	 */
	public void resetLastId(int lastId) {
		reset();
		setLastId(lastId);
	}

	public void markNoMore() {
		noMore = true;
	}
}
