package com.zalvafen.smartcity.third.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.List;
import java.util.Map;

/**
 * 社区首页的分类宫格：每项为{"title": 名称, "pic": 图标资源}。
 */
public class ZoneCategoryAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public ZoneCategoryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.community_grid_item, null);
		}
		Map item = (Map) items.get(position);
		((ImageView) convertView.findViewById(R.id.community_grid_image)).setImageResource((Integer) item.get("pic"));
		((TextView) convertView.findViewById(R.id.community_grid_title)).setText((String) item.get("title"));
		return convertView;
	}
}
