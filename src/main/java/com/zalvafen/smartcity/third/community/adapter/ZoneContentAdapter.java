package com.zalvafen.smartcity.third.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区首页版块中的内容行：标题、摘要、日期和题图（宽为屏宽的四分之一）。
 * 已生成的行按内容编号存在cache中，版块重建前由CommunityFragment清空。
 */
public class ZoneContentAdapter extends BaseAdapter {
	public static Map cache = new HashMap();

	private final Context context;
	private final List items;
	private final int layoutId;
	private final int screenWidth;

	public ZoneContentAdapter(Context context, List items, int layoutId, int screenWidth, int mode) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
		this.screenWidth = screenWidth;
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
		Map item = (Map) items.get(position);
		Object key = item.get("contentId");
		View row = (View) cache.get(key);
		if (row != null && row.getParent() == null) {
			return row;
		}
		row = LayoutInflater.from(context).inflate(layoutId, null);
		((TextView) row.findViewById(R.id.community_content_title)).setText((String) item.get("title"));
		((TextView) row.findViewById(R.id.community_content_summary)).setText((String) item.get("contentSimpleDetail"));
		((TextView) row.findViewById(R.id.community_content_date)).setText((String) item.get("date"));
		ImageView image = (ImageView) row.findViewById(R.id.community_content_image);
		String imageUrl = (String) item.get("titleImg");
		if (imageUrl == null || imageUrl.length() == 0) {
			image.setVisibility(View.GONE);
		} else {
			image.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth * 3 / 16));
			SmartCityApplication.imageLoader.displayImage(imageUrl, image);
		}
		row.setTag(Integer.valueOf(position));
		cache.put(key, row);
		return row;
	}
}
