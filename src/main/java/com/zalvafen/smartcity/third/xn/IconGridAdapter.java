package com.zalvafen.smartcity.third.xn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.List;
import java.util.Map;

/**
 * 咸宁首页的功能图标网格：每项为 title 文字和 pic 图标资源。
 */
public class IconGridAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public IconGridAdapter(Context context, List items) {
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
			convertView = View.inflate(context, R.layout.xn_icon_grid_item, null);
		}
		Map item = (Map) items.get(position);
		((ImageView) convertView.findViewById(R.id.xn_icon)).setImageResource((Integer) item.get("pic"));
		((TextView) convertView.findViewById(R.id.xn_title)).setText(item.get("title").toString());
		return convertView;
	}
}
