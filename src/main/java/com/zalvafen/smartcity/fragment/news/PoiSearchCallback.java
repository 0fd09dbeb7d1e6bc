package com.zalvafen.smartcity.fragment.news;

import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * Result of a keyword search: the page's POIs become markers, and the list button opens all pages.
 * pageCount keeps the page count, selectedIndex the page shown.
 */
class PoiSearchCallback implements com.zalvafen.smartcity.utils.PoiSearchCallback
{

	PoiSearchCallback(MapFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onSearchSucceeded(List items, int pageCount, int pageNum, String city)
	{
		MapFragment.routePoints = items;
		MapFragment.pageCount = pageCount;
		MapFragment.selectedIndex = pageNum;
		fragment.routeHelper.showPoiMarkers(items);
		fragment.routeHelper.zoomToPoiItems(items);
		fragment.resultCountView.setText("共" + pageCount + "页结果，查看列表");
		fragment.resultCountView.setVisibility(View.VISIBLE);
		fragment.clearButton.setVisibility(View.VISIBLE);
	}

	public void onSearchFailed(int page)
	{
		MapFragment.routePoints = null;
		fragment.resultCountView.setVisibility(View.GONE);
		fragment.clearButton.setVisibility(View.GONE);
		Toast.makeText(fragment.getActivity(), "未找到相关地点", Toast.LENGTH_SHORT).show();
	}

	final MapFragment fragment;
}
