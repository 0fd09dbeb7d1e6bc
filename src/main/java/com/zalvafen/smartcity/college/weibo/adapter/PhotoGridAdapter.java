/*
 * Shows a fixed array of image URLs as square cells, each a quarter of the given size. Images are
 * loaded through the application-wide imageLoader.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;

public class PhotoGridAdapter extends BaseAdapter {

	private String[] urls;
	private Context context;

	private LayoutInflater inflater;
	/**
	 * Total width in pixels shared by four cells. For example, 720 gives 180 by 180 cells.
	 */
	private int size = 0;
	public PhotoGridAdapter(Context ctx, String[] urls, int size) {

		this.context = ctx;
		this.urls = urls;
		this.inflater = LayoutInflater.from(this.context);
		this.size = size;
	}

	@Override
	public int getCount() {
		// urls must not be null.
		return this.urls.length;
	}

	@Override
	public Object getItem(int position) {
		return this.urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on every call, so convertView is not reused.
		View view = this.inflater.inflate(R.layout.mini_photo, null);
		ImageView iv = (ImageView)view.findViewById(R.id.mini_photo);
		// Integer division drops any remainder. For example, 722 gives 180 per side.
		int imgViewHeight = this.size/4 ;
		int imgViewWidth = this.size/4 ;
		
		 
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(imgViewWidth,imgViewHeight);
		iv.setLayoutParams(params);
		
		SmartCityApplication.imageLoader.displayImage(this.urls[position], iv);
		
		return view;
		
	}

}
