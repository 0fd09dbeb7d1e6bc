/*
 * Shows guide entries, each a Map with "name", "cat_id", "guide_id" and "file_id", in rows
 * inflated from the given layout. Every bind fills four text views and attaches fresh
 * GuideClickListener and FileClickListener objects to the ll_guide and ll_file areas. Those
 * listeners read this adapter's context field to start activities.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List items = new ArrayList();
	private int layoutResId;
	/**
	 * Package-private so that GuideClickListener and FileClickListener can start activities from
	 * it; their cast to Activity requires it to be an Activity.
	 */
	Context context;
	
	public GuideListAdapter(Context context, int layoutResId, List items)
	{
		this.context = context;
		this.items = items;
		this.layoutResId = layoutResId;
		this.inflater = LayoutInflater.from(context);
	}
	
	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(layoutResId, null);
		}
		
		Map map = (Map)items.get(position);
		
		TextView tvName = (TextView)convertView.findViewById(R.id.tv_guide_name);
		TextView tv_cat_id = (TextView)convertView.findViewById(R.id.tv_cat_id);
		TextView tv_guide_id = (TextView)convertView.findViewById(R.id.tv_guide_id);
		TextView tv_file_id = (TextView)convertView.findViewById(R.id.tv_file_id);
		
		// Each of the four keys must map to a non-null value, because toString() is called on it
		// directly.
		String strName = map.get("name").toString();
		String strCatId = map.get("cat_id").toString();
		String strGuideId = map.get("guide_id").toString();
		String strFileId = map.get("file_id").toString();
		
		tvName.setText(strName);
		tv_cat_id.setText(strCatId);
		tv_guide_id.setText(strGuideId);
		tv_file_id.setText(strFileId);
		
		View button1 = convertView.findViewById(R.id.ll_guide);
		// New listeners are made on each bind, so a recycled row carries the ids of its current
		// position and not those of the row it showed before.
		GuideClickListener clickListener1 = new GuideClickListener(this, strGuideId);
		button1.setOnClickListener(clickListener1);
		
		View button2 = convertView.findViewById(R.id.ll_file);
		FileClickListener clickListener2 = new FileClickListener(this, strFileId);
		button2.setOnClickListener(clickListener2);
		
		return convertView;
	}
	
}
