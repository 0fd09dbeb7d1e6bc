/*
 * Binds Maps with "id", "thumb" and "name" to grid cells that show a loaded thumbnail and a title.
 * All cells share the one StatusClickListener given by the caller. To tell cells apart, each cell
 * view is tagged with an ItemTag holding this adapter, the groupIndex given at construction and
 * the item's parsed id.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List items = new ArrayList();
	private int layoutResId;
	private Context context;
	private StatusClickListener clickListener;
	/**
	 * Copied into every ItemTag, so the click listener can tell which group a clicked cell belongs
	 * to.
	 */
	private int groupIndex;
	
	public ImageGridAdapter(Context context, int layoutResId, List items, StatusClickListener itemClickListener, int groupIndex) {
		this.context = context;
		this.items = items;
		this.layoutResId = layoutResId;
		this.inflater = LayoutInflater.from(context);
		this.clickListener = itemClickListener;
		this.groupIndex = groupIndex;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
	
	@Override
	public View getView(int index, View view, ViewGroup parent) {

		if(null == view) {
			view = inflater.inflate(layoutResId, null);
		}

		Map row = (Map)items.get(index);
		ImageView image = (ImageView) view.findViewById(R.id.itemImage);
		TextView title = (TextView)view.findViewById(R.id.item_title);

		// 用于标记被点击的项
		int id = Integer.parseInt(row.get("id").toString());
		String url = row.get("thumb").toString();
		String strTitle = row.get("name").toString();
		SmartCityApplication.imageLoader.displayImage(url, image);
		title.setText(strTitle);

		// The tag is replaced on each bind, so a recycled cell reports the id of the item it shows
		// now.
		view.setTag(new ItemTag(this, groupIndex, id));
		view.setOnClickListener(clickListener);

		return view;
	}
    
}
