package com.zalvafen.smartcity.third.community.bean;

/**
 * 社区的一个栏目。selected为默认栏目（公告），type为1时以新闻页打开。
 */
public class ColumnItem {
	public String parentId;
	public String columnId;
	public String columnName;
	public boolean selected;
	public int type;

	public ColumnItem(String parentId, String columnId, String columnName, boolean selected) {
		this.parentId = parentId;
		this.columnId = columnId;
		this.columnName = columnName;
		this.selected = selected;
	}
}
