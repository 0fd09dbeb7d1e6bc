/*
 * Lists the user's earlier posts grouped by date. Each row shows the group's date and a horizontal
 * strip with one view per post: a new-marker, the first image, the image count and the text with
 * expressions. Every post view is tagged with its group and child index and opens its detail
 * through PrevItemClickListener.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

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
import com.zalvafen.smartcity.college.util.ExpressionUtils;
import com.zalvafen.smartcity.college.weibo.model.WeiboGroup;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

import java.util.List;

public class WeiboGroupAdapter extends BaseAdapter {
	
	Context context;
	List items;
	/**
	 * Points to this adapter so click listeners can call notifyDataSetChanged on it.
	 */
	WeiboGroupAdapter adapterRef;
	private LayoutInflater inflater;
	
	public WeiboGroupAdapter(Context context, List list) {
		this.context = context;
		this.items = list;
		this.inflater = LayoutInflater.from(this.context);
		this.adapterRef = this;
	}

	@Override
	public int getCount() {
		// items must not be null.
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
			convertView = this.inflater.inflate(R.layout.my_prev_item, null);
		}

		WeiboGroup wg = (WeiboGroup)items.get(position);
		
		TextView txt = (TextView) convertView.findViewById(R.id.my_prev_date);
		LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.prev_item_images);

		txt.setText(wg.date);
		
		this.bindImages(position, wg, linear);

		return convertView;
	}
	
	private void bindImages(int groupPosition, WeiboGroup item, LinearLayout linear){
		
		// A recycled row still holds the previous group's post views, so they are removed before
		// rebinding.
		linear.removeAllViews();
		WeiboItem weiboItem;
		for (int i = 0; i < item.items.size() ; i++) {
			
			View view = this.inflater.inflate(R.layout.my_prev_img, null);
			
			weiboItem = (WeiboItem)item.items.get(i);
			ImageView iv = (ImageView) view.findViewById(R.id.my_prev_img);
			ImageView check = (ImageView) view.findViewById(R.id.my_prev_check_status);
			TextView content = (TextView) view.findViewById(R.id.my_prev_content);
			TextView title = (TextView) view.findViewById(R.id.my_prev_title);			
			
			if(weiboItem.isNew){
				check.setVisibility(View.VISIBLE);
			}else{
				check.setVisibility(View.GONE);
			}
			
			// A null value or the string "0" means no images, so both the image and the count are
			// hidden.
			if((weiboItem.imageUrls == null) || weiboItem.imageUrls.equals("0") ){
				iv.setVisibility(View.GONE);
				title.setVisibility(View.GONE);
			}else{
				// imageUrls is a comma-separated list. For example, "a.jpg,b.jpg,c.jpg" shows
				// a.jpg and sets the title to "3".
				String[] urls = weiboItem.imageUrls.split(",");
				 
				SmartCityApplication.imageLoader.displayImage(urls[0], iv);
				title.setText(String.valueOf(urls.length));
			}


			// content must not be null, or trim throws NullPointerException.
			content.setText(ExpressionUtils.toExpressionSpan(context, weiboItem.content.trim()));
			
			linear.addView(view);
			view.setOnClickListener(new PrevItemClickListener(this));
			// The tag gives PrevItemClickListener the group and child indexes for looking up the
			// item.
			view.setTag(new ItemPosition(this, groupPosition, i));
		}
		
		
	}
}
