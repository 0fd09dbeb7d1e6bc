/*
 * Turns AMap POI search results into PoiSearchCallback calls for its PoiSearchHelper. Only result
 * code 0, with a query equal to the helper's current one and a non-empty item list, reaches
 * onSearchSucceeded. Every other case calls onSearchFailed with the helper's stored page number,
 * including results from a query that a newer search replaced.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

 class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

	final PoiSearchHelper helper;
	
	PoiSearchListener(PoiSearchHelper helper){
		this.helper = helper;
	}
	
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		if (rcode == 0) {
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(helper.query)) { 
					// pageCount is stored even when this page turns out to be empty.
					helper.pageCount = result.getPageCount();
					List poiItems = result.getPois();
					if(poiItems != null && poiItems.size() > 0){
						helper.callback.onSearchSucceeded(poiItems, helper.pageCount, helper.pageNum, helper.city);
					}else{
						helper.callback.onSearchFailed(helper.pageNum);
					}
				}else{
					helper.callback.onSearchFailed(helper.pageNum);
				}
			}else{
				helper.callback.onSearchFailed(helper.pageNum);
			}
		} else {
			helper.callback.onSearchFailed(helper.pageNum);
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}
}
