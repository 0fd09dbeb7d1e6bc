/*
 * Holds one index entry. Field initializers run before the constructor body, so the constructor's
 * arguments, even null, replace the empty-string and zero defaults.
 */
package com.zalvafen.smartcity.bean.index;

public class IndexEntry {

	public IndexEntry(int itemId, String title, String imageUrl, int sortIndex) {
		this.itemId = itemId;
		this.title = title;
		this.imageUrl = imageUrl;
		this.sortIndex = sortIndex;
	}

	public String imageUrl = "";
	public int itemId;
	public int sortIndex = 0;
	public String title = "";
}
