/*
 * Tag object set on ImageGridAdapter cells, pairing the adapter with a group index and an item id.
 */
package com.zalvafen.smartcity.adapter;

public class ItemTag {
	final ImageGridAdapter adapter;
	public int group;
	public int id;
	
	public ItemTag(ImageGridAdapter adapter, int group, int id) {
		this.adapter = adapter;
		this.group = group;
		this.id = id;
	}
}
