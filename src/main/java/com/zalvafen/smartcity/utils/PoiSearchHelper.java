/*
 * Runs paged AMap POI searches through one shared instance. search builds the query and the
 * PoiSearch, and each later searchPage starts an asynchronous fetch whose result PoiSearchListener
 * reads back from this helper's fields. search must run before searchPage.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

public class PoiSearchHelper {
	private static PoiSearchHelper instance;
	private static PoiSearch poiSearch;
	private PoiSearch.OnPoiSearchListener searchListener;
	PoiSearch.Query query;
	PoiSearchCallback callback;
	int pageNum;
	int pageCount;
	String city;
	public static PoiSearchHelper getInstance(){
		if(instance == null){
			instance = new PoiSearchHelper();
		}
		
		return instance;
	}
	
	private PoiSearchHelper(){
		searchListener = new PoiSearchListener(this);
	}
	
	public void searchPage(int page, PoiSearchCallback callback){
		this.pageNum = page;
		// Stored before the search starts because the listener reads pageNum and callback when the
		// result arrives.
		this.callback = callback;
		query.setPageNum(page);
		poiSearch.searchPOIAsyn();
	}
	
	public void search(Context context, String city, LatLonPoint center, int radius, String category, String keyword){
		this.city = city;
		query = new PoiSearch.Query(city, 
									category == null ? "" : category, 
									keyword == null ? "" : keyword);
		query.setPageSize(10);
		poiSearch = new PoiSearch(context, query);
		// A circular bound is set only with a non-null center and a positive radius.
		if(center != null && radius > 0)
		poiSearch.setBound(new PoiSearch.SearchBound(center, radius));
		poiSearch.setOnPoiSearchListener(searchListener);
	}

}
