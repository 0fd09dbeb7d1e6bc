package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.weibo.model.TopicItem;

import java.util.List;

/**
 * 话题列表：每行显示话题名、说明和图片。imageWidth 为图片的宽度。
 */
public class TopicAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	private int imageWidth;

	public TopicAdapter(Context context, List items, int imageWidth) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.imageWidth = imageWidth;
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
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.college_weibo_topic_item, parent, false);
			holder = new ItemViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.college_weibo_topic_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.college_weibo_topic_item_content);
			holder.image = (ImageView) convertView.findViewById(R.id.college_weibo_topic_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		TopicItem item = (TopicItem) items.get(position);
		holder.title.setText("#" + item.title + "#");
		holder.content.setText(item.content);
		if (imageWidth > 0) {
			holder.image.getLayoutParams().width = imageWidth;
		}
		SmartCityApplication.imageLoader.displayImage(item.imageUrl, holder.image);
		return convertView;
	}
}
