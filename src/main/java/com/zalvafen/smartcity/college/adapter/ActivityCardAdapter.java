/*
 * Feeds a list of activity cards from an in-memory list that only grows. Each row is inflated
 * once, and its child views are cached in an ActivityCardHolder stored as the view's tag. Pictures
 * load through the shared ImageLoader. A card's picture height comes from the item when it has
 * one; otherwise it is half the width passed to the constructor, with a bundled placeholder drawn
 * instead.
 */
package com.zalvafen.smartcity.college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Activities;

import java.util.ArrayList;
import java.util.List;

/**
 * 校缘活动页面列表项
 */
public class ActivityCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Height in pixels for cards whose item has no image height; for a width of 720 it is 360.
	 */
	private int halfWidth;
	
	//基本构造
	public ActivityCardAdapter(Context context, int width) {
		this.inflater = LayoutInflater.from(context);
		this.halfWidth = width/2;
		this.items = new ArrayList();
		this.imageLoader = ImageLoader.getInstance();
		// Resetting the view before loading clears a recycled row's old picture so it does not
		// flash under the new item.
		this.displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.build();
	}
	
	public Activities getActivity(int position) {
		return (Activities) items.get(position);
	}
	
	/**
	 * Drops only the in-memory cache of the process-wide ImageLoader singleton, so bitmaps cached
	 * for other screens are evicted too; the disk cache stays.
	 */
	public void clearCache(){
		imageLoader.clearMemoryCache();
	}
	
	/**
	 * The argument must not be null, since addAll would throw; items are only appended here, never
	 * replaced or removed.
	 */
	public void addItems(List loadItems){
		items.addAll(loadItems);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getActivity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityCardHolder cardHolder;
		Activities activity = (Activities) items.get(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_item_piece_news_card, null);
			cardHolder = new ActivityCardHolder();
			cardHolder.image = (ImageView) convertView.findViewById(R.id.activities_pic);
			cardHolder.title = (TextView) convertView.findViewById(R.id.text_title);
			cardHolder.source = (TextView) convertView.findViewById(R.id.text_time);
			cardHolder.summary = (TextView) convertView.findViewById(R.id.text_summary);
			cardHolder.count = (TextView) convertView.findViewById(R.id.text_listitem_online_count);
			convertView.setTag(cardHolder);
		}else{
			cardHolder = (ActivityCardHolder) convertView.getTag();
		}
		
		//设置文字
		cardHolder.title.setText(activity.title);
		// Each item's group must be non-null or binding throws here.
		cardHolder.source.setText(activity.group.name);
		cardHolder.summary.setText(activity.content);
		cardHolder.count.setText(String.valueOf(activity.memberCount));
		//设置图片
		if(activity.imageHeight >0){
			// The item supplies a positive height, so the picture is sized to it before the load
			// starts; zero or less takes the branch below.
			cardHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.imageHeight));
			imageLoader.displayImage(activity.imageUrl, cardHolder.image, displayOptions);
		}else{
			cardHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, halfWidth));
			// Cancels any load still pending for this recycled ImageView, otherwise it could
			// finish later and cover the placeholder with another item's picture.
			imageLoader.cancelDisplayTask(cardHolder.image);
			cardHolder.image.setImageResource(R.drawable.college_default_activities_waterfall);
		}
		return convertView;
	}

}
