package com.zalvafen.smartcity.fragment.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Receives NearbySearchRunnable's service stations on the UI thread: what 0 carries the list,
 * what 1 a failure.
 */
class HouseLoadCallback extends Handler
{

	HouseLoadCallback(MapFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public void handleMessage(Message msg)
	{
		if (msg.what == 0 && msg.obj != null && ((ArrayList)msg.obj).size() > 0)
		{
			MapFragment.poiList = (ArrayList)msg.obj;
			fragment.updatePoiMarkers();
			fragment.clearButton.setVisibility(View.VISIBLE);
		} else
		{
			Toast.makeText(fragment.getActivity(), "附近暂无服务站点", Toast.LENGTH_SHORT).show();
		}
	}

	final MapFragment fragment;
}
