package com.zalvafen.smartcity.fragment.news;

import android.content.DialogInterface;

/**
 * Cancelling the wait dialog of a search leaves the map in keyword-search state.
 */
class HouseSelectRunnable implements DialogInterface.OnCancelListener
{

	HouseSelectRunnable(MapFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onCancel(DialogInterface dialog)
	{
		fragment.searchState = 0;
	}

	final MapFragment fragment;
}
