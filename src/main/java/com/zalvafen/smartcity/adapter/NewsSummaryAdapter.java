/*
 * Shows news summary Maps as rows with a title, a subtitle, a time and a thumbnail, colouring the
 * text by the "news_read" flag. A new view is inflated on every call, so convertView is never
 * reused and no view state carries over between rows. The thumbnail size is derived from the
 * screen width passed to the constructor.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;

import java.util.List;
import java.util.Map;

public class NewsSummaryAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater;
	private int width = 0;
	private List items;
	private int layoutResId;

	public NewsSummaryAdapter(Context context, List items, int layoutResId, int screenWidth) {
		this.context = context;
		width = screenWidth;
		this.items = items;
		this.layoutResId = layoutResId;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call pays for a full inflate.
		View view = inflater.inflate(layoutResId, null);
		Map row = (Map)items.get(position);

		TextView newsTitle = (TextView) view.findViewById(R.id.news_summary_title);
    	TextView newsSubtitle = (TextView) view.findViewById(R.id.news_summary_subtitle);
    	TextView newsTime = (TextView) view.findViewById(R.id.news_summary_time);
     
    	ImageView newsImage = (ImageView) view.findViewById(R.id.news_summary_image);
		
    	Map tempMap = (Map) items.get(position);

    	// All five keys must be present with non-null values, because each one is converted with
    	// toString().
    	String strNewsTitle = tempMap.get("news_main_title").toString();
    	String strNewsSubtitle = tempMap.get("news_second_title").toString();
    	String strNewsTime = tempMap.get("news_time").toString();
    	String newsImageUrl = tempMap.get("news_image").toString();
    	
    	// Boolean.parseBoolean returns true only for "true" in any letter case; "1", "yes" or
    	// anything else counts as unread.
    	Boolean hasViewed = Boolean.parseBoolean(tempMap.get("news_read").toString());

    	Resources res = context.getResources();
    	ColorStateList csl1, csl2;

    	//浏览过的颜色
    	if(hasViewed) {
    		// Read rows get a green title, with news_summary_color50 for the subtitle and time;
    		// unread rows, below, get a black title with a green subtitle and time.
    		csl1 = res.getColorStateList(R.color.news_summary_color_green);
    		csl2 = res.getColorStateList(R.color.news_summary_color50);
    		newsTitle.setTextColor(csl1);
    		newsSubtitle.setTextColor(csl2);
    		newsTime.setTextColor(csl2);
    	}
    	else {//都是新的/没有浏览过色
    		csl1 = res.getColorStateList(R.color.news_summary_color_black);
    		csl2 = res.getColorStateList(R.color.news_summary_color_green);
    		newsTitle.setTextColor(csl1);
    		newsSubtitle.setTextColor(csl2);
    		newsTime.setTextColor(csl2);
    	}

    	newsTitle.setText(strNewsTitle);
    	newsSubtitle.setText(strNewsSubtitle);
    	newsTime.setText(strNewsTime);
    	
    	// The thumbnail is a fifth of the width with a 4:3 aspect; on a 720-pixel width that is
    	// 720/5 = 144 wide and 720*3/20 = 108 high.
    	int imageHeight = width*3/20;
    	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width/5, imageHeight);
		newsImage.setLayoutParams(param);
		newsImage.setScaleType(ImageView.ScaleType.FIT_XY);
    	
		SmartCityApplication.imageLoader.displayImage(newsImageUrl, newsImage);
		
		// The row position is set as the view's tag, boxed as an Integer.
		view.setTag(position);
		
		return view;
	}
}
