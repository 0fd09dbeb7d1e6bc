/*
 * Binds a list of GlobalMenuItem beans to rows inflated from global_menu_item. Each row shows an
 * image loaded from the item's URL, plus a title and a subtitle. Rows are recycled through
 * convertView, and the image is resized on every bind from the screen width held in
 * SmartCityApplication.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.GlobalMenuItem;

import java.util.List;

public class GlobalMenuAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List items;
	
	public GlobalMenuAdapter(Context context, List items)
	{
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list shows no rows instead of failing on size().
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = inflater.inflate(R.layout.global_menu_item, null);
		
		GlobalMenuItem entry = (GlobalMenuItem) items.get(index);
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		TextView titleView = (TextView) convertView.findViewById(R.id.title);
		TextView subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
		
		// The image is a fifth of the screen wide with a 4:3 aspect, using integer division; on a
		// 1080-pixel screen that is 1080/5 = 216 wide and 216*3/4 = 162 high.
		int imageWidth = SmartCityApplication.screenWidth / 5;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageWidth * 3 / 4);
		imageView.setLayoutParams(params);
		
		SmartCityApplication.imageLoader.displayImage(entry.imageUrl, imageView);
		titleView.setText(entry.title);
		subtitleView.setText(entry.subtitle);
		
		return convertView;
	}
	
}
