/*
 * Click listener that NewsFragment sets on the tab indicator; its onClick is empty, so such clicks
 * do nothing here.
 */
package com.zalvafen.smartcity.fragment.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class TabClickListener extends StatusClickListener
{

	TabClickListener(NewsFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{

	}

	final NewsFragment fragment;
}
