/*
 * Identifies one entry inside a WeiboGroupAdapter row by group index and index within that group.
 * It is stored as a view tag for PrevItemClickListener.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

class ItemPosition {
	
	final WeiboGroupAdapter adapter;
	
	public ItemPosition(WeiboGroupAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public int groupPosition;
	public int childPosition;
}
