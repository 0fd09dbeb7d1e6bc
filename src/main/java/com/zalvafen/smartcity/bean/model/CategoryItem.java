/*
 * Plain holder for one complaint category: its id, its display name and the id of its parent
 * category.
 */
package com.zalvafen.smartcity.bean.model;

public class CategoryItem {
	public String id;
	public String name;
	public String parentId;
	
	public CategoryItem(String _id, String _name, String _parentId)
	{
		id = _id;
		name = _name;
		parentId = _parentId;
	}
}
