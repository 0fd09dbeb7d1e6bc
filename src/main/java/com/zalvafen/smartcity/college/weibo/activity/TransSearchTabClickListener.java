/*
 * View holder for one photo grid cell, kept in the cell's tag by TrafficTabClickListener.getView.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.widget.ImageView;

public class TransSearchTabClickListener {
	final TrafficTabClickListener adapter;

	public TransSearchTabClickListener(TrafficTabClickListener adapter) {
		this.adapter = adapter;
	}

	public ImageView imageView;

}
