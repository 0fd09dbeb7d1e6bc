/*
 * Receives PoiSearchListener results: a page's items with paging data and city, or the failed page
 * number.
 */
package com.zalvafen.smartcity.utils;

import java.util.List;

public interface PoiSearchCallback {
	public void onSearchSucceeded(List popItems, int pageCount, int pageNum, String city);
	public void onSearchFailed(int page);
}
