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
import com.zalvafen.smartcity.third.community.bean.ContentItem;

import java.util.List;

/**
 * 社区公告列表的行：标题、摘要、日期，有题图时显示给定大小的缩略图。
 */
public class ZoneNoticeAdapter extends BaseAdapter {
	private final Context context;
	private final int imageWidth;
	private final int imageHeight;
	private final int layoutId;
	private final List items;

	public ZoneNoticeAdapter(Context context, int imageWidth, int imageHeight, int layoutId, List items) {
		this.context = context;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.layoutId = layoutId;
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
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
		}
		ContentItem item = (ContentItem) items.get(position);
		((TextView) convertView.findViewById(R.id.community_content_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.community_content_summary)).setText(item.simpleDetail);
		((TextView) convertView.findViewById(R.id.community_content_date)).setText(item.date);
		ImageView image = (ImageView) convertView.findViewById(R.id.community_content_image);
		if (item.titleImg == null || item.titleImg.length() == 0) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			image.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
			SmartCityApplication.imageLoader.displayImage(item.titleImg, image);
		}
		return convertView;
	}
}
