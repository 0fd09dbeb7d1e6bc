/*
 * Builds news list rows from maps, caching the row's child views in a holder stored as the view's
 * tag so recycled rows skip the lookups. Each bind sets the title, description and date, colours
 * them according to a read flag, and then either hides the thumbnail or shows it at the
 * constructor's fixed width and height. The thumbnail comes from a drawable resource id or from a
 * URL loaded by the shared image loader.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.NetworkFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsListAdapter3 extends BaseAdapter{
	private Context context;
	private List items=new ArrayList();
	
	private LayoutInflater inflater;
	private int layoutId;
	
	private int width;
	private int height;
	/**
	 * width and height are applied as the thumbnail's layout size, in pixels, whenever a thumbnail
	 * is shown.
	 */
	public NewsListAdapter3(Context context,int width,int height,int layout,List items){
		this.context=context;
		this.items=items;
		this.layoutId=layout;
		this.width=width;
		this.height=height;
		inflater=LayoutInflater.from(context);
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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=convertView;
		NewsViewHolder vHolder;
		// The holder is created only when a new row is inflated. It is then found again through
		// getTag on reuse, so the tag must not be overwritten elsewhere.
		if(view==null){
			view=inflater.inflate(layoutId, null);
			vHolder=new NewsViewHolder();			
			vHolder.titleView=(TextView)view.findViewById(R.id.news_item_3_title);			
			vHolder.descriptionView=(TextView)view.findViewById(R.id.news_item_3_description);			
			vHolder.dateView=(TextView)view.findViewById(R.id.news_item_3_date);			
			vHolder.thumbView=(ImageView)view.findViewById(R.id.news_item_3_thumb);

			view.setTag(vHolder);
		}else{
			vHolder=(NewsViewHolder)view.getTag();
			// A reused row is reset to the placeholder so the previous row's image does not show
			// while a new URL loads.
			vHolder.thumbView.setImageResource(R.drawable.placeholder_default);
		}
		
		Map map=(Map)items.get(position);
		
			
		vHolder.titleView.setText(map.get("news_title").toString());
		vHolder.descriptionView.setText(map.get("news_description").toString());
			
		// Boolean.parseBoolean treats only "true" (in any case) as read; any other string, such as
		// "1", counts as unread.
		boolean isRead=Boolean.parseBoolean(map.get("news_read").toString());
		
		Resources resources=context.getResources();
		// Both branches set all three colours because a recycled row keeps the colours from its
		// previous binding.
		if(isRead){
			ColorStateList titleColor=resources.getColorStateList(R.color.gray);
			ColorStateList descriptionColor=resources.getColorStateList(R.color.text_sub_color);
			vHolder.titleView.setTextColor(titleColor);
			vHolder.descriptionView.setTextColor(descriptionColor);
			vHolder.dateView.setTextColor(descriptionColor);
		}else{
			ColorStateList titleColor=resources.getColorStateList(R.color.text_title_color);
			ColorStateList descriptionColor=resources.getColorStateList(R.color.gray);
			vHolder.titleView.setTextColor(titleColor);
			vHolder.descriptionView.setTextColor(descriptionColor);
			vHolder.dateView.setTextColor(descriptionColor);
		}
		// news_date, like the title, description and read keys, must be present and non-null, or
		// toString throws.
		vHolder.dateView.setText(map.get("news_date").toString());
			
		String newsUrl=map.get("news_thumb").toString();
		// An empty thumb string hides the image with GONE, so the text takes up its space.
		if(newsUrl==null||newsUrl.equals("")||newsUrl.length()<=0){
			vHolder.thumbView.setImageResource(0);
			vHolder.thumbView.setVisibility(View.GONE);
		}else{
			// A numeric string is used as a drawable resource id. Anything else is treated as a
			// URL.
			if(NetworkFileUtils.isNumeric(newsUrl)){		
				vHolder.thumbView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
				vHolder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				vHolder.thumbView.setImageResource(newsUrl==null?0:Integer.parseInt(newsUrl));
				vHolder.thumbView.setVisibility(View.VISIBLE);
			}else{
				vHolder.thumbView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
				vHolder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if(!TextUtils.isEmpty(newsUrl)){
					SmartCityApplication.imageLoader.displayImage(newsUrl, vHolder.thumbView);
				}
				// VISIBLE is set again in both branches because a recycled row may have been
				// hidden by an earlier empty thumbnail.
				vHolder.thumbView.setVisibility(View.VISIBLE);
			}
		}
		
		return view;
	}
}
