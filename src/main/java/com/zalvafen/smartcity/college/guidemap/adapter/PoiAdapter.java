package com.zalvafen.smartcity.college.guidemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.List;
import java.util.Map;

/**
 * POI 列表：每行显示名称（"title"）和简介（"desc"）
 */
public class PoiAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int layoutId;
	private List pois;

	public PoiAdapter(Context context, int layoutId, List pois) {
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.pois = pois;
	}

	@Override
	public int getCount() {
		return pois == null ? 0 : pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		Map poi = (Map) pois.get(position);
		((TextView) convertView.findViewById(R.id.college_poi_item_title)).setText(String.valueOf(poi.get("title")));
		((TextView) convertView.findViewById(R.id.college_poi_item_desc)).setText(String.valueOf(poi.get("desc")));
		return convertView;
	}
}
