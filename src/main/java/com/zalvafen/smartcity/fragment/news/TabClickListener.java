package com.zalvafen.smartcity.fragment.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class TabClickListener extends StatusClickListener
{

	TabClickListener(NewsFragment newsfragment)
	{
		fragment = newsfragment;
	}

	/**
	 * Tab clicks are ignored; selection is handled by TabPageChangeListener.
	 */
	public void onClick(View v)
	{

	}

	final NewsFragment fragment;
}
