/*
 * Binds NewsComment entries to rows showing an optional image, the user name as the title, a
 * bracketed category, a date and the content text, followed by a block of sub-items built from
 * NewsSubItem objects. The info area and the summary both send taps to itemClickListener, with the
 * row position as the tag. Every sub-item view sends taps to subItemClickListener, carrying the
 * row position and its own index in two keyed tags. The sub-item block is cleared and rebuilt on
 * every bind, because its inflated children differ from row to row.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.bean.news.NewsSubItem;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

public class NewsListAdapter2 extends BaseAdapter {

	private Context context;
	private int layoutResId;
	private List items;
	private StatusClickListener itemClickListener;
	private StatusClickListener subItemClickListener;
	private LayoutInflater inflater;

	public NewsListAdapter2(Context context, int layoutResId, List items, StatusClickListener itemClickListener, StatusClickListener subItemClickListener) {
		this.context = context;
		this.layoutResId = layoutResId;
		this.items = items;
		this.itemClickListener = itemClickListener;
		this.subItemClickListener = subItemClickListener;
		inflater = LayoutInflater.from(context);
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
		if(convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
		}
		TextView tvIndex = (TextView) convertView.findViewById(R.id.index);
		// The index label is hidden on every row; this adapter never fills it.
		tvIndex.setVisibility(View.GONE);
		ImageView newsImage = (ImageView)convertView.findViewById(R.id.news_image);
		TextView newsTitle = (TextView)convertView.findViewById(R.id.news_title);
	    TextView newsCategory = (TextView)convertView.findViewById(R.id.news_category);
	    TextView newsTime = (TextView)convertView.findViewById(R.id.newsTime);

	    RelativeLayout layoutGroupInfo = (RelativeLayout) convertView.findViewById(R.id.layoutGroupInfo);
	    // The position is stored as an Integer by autoboxing; the summary text below gets the same
	    // tag and the same listener.
	    layoutGroupInfo.setTag(position);
	    layoutGroupInfo.setOnClickListener(itemClickListener);
	    
	    TextView newsSummary = (TextView)convertView.findViewById(R.id.newsSummary);
	    LinearLayout newsGrid = (LinearLayout) convertView.findViewById(R.id.lvSubGroup);
	    
	    NewsComment ni = (NewsComment)items.get(position);
	    String imageUrl = ni.getImageUrl();
	    String title = ni.getUserName();
	    String category = ni.getCategory();
	    String time = ni.getDate();
	    String summary = ni.getContent();
	    
	    // A null or empty URL skips the loader call, so no image request is made for that row.
	    if(imageUrl != null && imageUrl.length() > 0) {
	    	SmartCityApplication.imageLoader.displayImage(imageUrl, newsImage);
	    }
	    newsTitle.setText(title);
	    // Categories are wrapped in brackets, so "News" becomes "[News]"; string concatenation
	    // turns a null category into "[null]".
	    newsCategory.setText("[" + category + "]");
	    newsTime.setText(time);
	    
	    newsSummary.setText(summary);
	    newsSummary.setTag(position);
	    newsSummary.setOnClickListener(itemClickListener);
	    
	    List newsList = ni.getSubItems();

	    // A null sub-item list hides the whole block; an empty list leaves the block visible but
	    // with no children.
	    if(newsList == null) {
	    	newsGrid.setVisibility(android.view.View.GONE);
	    } else {
			newsGrid.setVisibility(View.VISIBLE);
	        // Old sub-item views are removed first, because a recycled row still holds those of
	        // the entry it showed before.
	        newsGrid.removeAllViews();
	        
	        // Up to five sub-items are chained: each new view places the previous one inside its
	        // llNewsSubItemInfoLine, and only the last view is added to newsGrid. With three
	        // items, view 2 holds view 1, which holds view 0; view 0's line is hidden because it
	        // has no predecessor.
	        if(newsList.size() <= 5) {
	        	View oldView = null;
		        for(int i = 0 ; i < newsList.size() ; i++)
		        {
		        	View subNewsView = inflater.inflate(R.layout.news_listview_subitem, null);
		        	LinearLayout llLine = (LinearLayout)subNewsView.findViewById(R.id.llNewsSubItemInfoLine);
		    	    TextView subNewsTitle = (TextView)subNewsView.findViewById(R.id.newsTitle);
		    	    TextView subNewsCategory = (TextView)subNewsView.findViewById(R.id.newsCategory);
		    	    TextView subNewsCount = (TextView)subNewsView.findViewById(R.id.newsCount);
		    	    TextView subNewsContent = (TextView)subNewsView.findViewById(R.id.newsContent);
		    	    
		        	NewsSubItem subNewsItem = (NewsSubItem)newsList.get(i);
		        	
		    	    String subTitle = subNewsItem.getTitle();
		    	    String subCategory = subNewsItem.getCategory();
		    	    int subCount = subNewsItem.getCount();
		    	    String subContent = subNewsItem.getContent();
		    	    
		    	    subNewsTitle.setText(subTitle);
		    	    subNewsCategory.setText("[" + subCategory + "]");
		    	    subNewsCount.setText(Integer.toString(subCount));
		    	    subNewsContent.setText(subContent);
		    	    
		    	    // 给子item加tag
		    	    subNewsView.setTag(R.id.news_group_position,position);
			    	// The index i is 0-based, so a sub-item tap carries the row position and the
			    	// sub-item's place in getSubItems().
			    	subNewsView.setTag(R.id.news_item_position,i);
			    	
			    	subNewsView.setOnClickListener(subItemClickListener);
			    	
			    	// Calling removeAllViews() before addView() keeps each line to exactly one
			    	// nested predecessor.
			    	if(oldView == null) {
			    		llLine.setVisibility(android.view.View.GONE);
			    	} else {
			    		llLine.setVisibility(android.view.View.VISIBLE);
			    		llLine.removeAllViews();
			    		llLine.addView(oldView);
			    	}
			    	
			    	oldView = subNewsView;
		        }
		        // add last line
		        if(oldView != null) {
		        	// Adding only the last view brings the whole nested chain into the grid;
		        	// oldView is null only when the list is empty.
		        	newsGrid.addView(oldView);
		        }
	        } else {
	        	// With more than five sub-items, indexes 0 to 5 are chained in the same way, and
	        	// view 5, holding the other five, is added first. Every later index gets a flat
	        	// view from news_listview_subitem_single, added after the chain. For eight items,
	        	// the grid holds the chain ending at view 5, then view 6, then view 7.
	        	View oldView = null;
	        	for(int i = 0 ; i < newsList.size() ; i++) {
			    	if (i <= 5) {
			    		View subNewsView = inflater.inflate(R.layout.news_listview_subitem, null);
			        	LinearLayout llLine = (LinearLayout)subNewsView.findViewById(R.id.llNewsSubItemInfoLine);
			    	    TextView subNewsTitle = (TextView)subNewsView.findViewById(R.id.newsTitle);
			    	    TextView subNewsCategory = (TextView)subNewsView.findViewById(R.id.newsCategory);
			    	    TextView subNewsCount = (TextView)subNewsView.findViewById(R.id.newsCount);
			    	    TextView subNewsContent = (TextView)subNewsView.findViewById(R.id.newsContent);
			    	    
			        	NewsSubItem subNewsItem = (NewsSubItem)newsList.get(i);
			        	
			    	    String subTitle = subNewsItem.getTitle();
			    	    String subCategory = subNewsItem.getCategory();
			    	    int subCount = subNewsItem.getCount();
			    	    String subContent = subNewsItem.getContent();
			    	    
			    	    subNewsTitle.setText(subTitle);
			    	    subNewsCategory.setText("[" + subCategory + "]");
			    	    subNewsCount.setText(Integer.toString(subCount));
			    	    subNewsContent.setText(subContent);
			    	    
			    	    // 给子item加tag
			    	    subNewsView.setTag(R.id.news_group_position,position);
				    	subNewsView.setTag(R.id.news_item_position,i);
				    	
				    	subNewsView.setOnClickListener(subItemClickListener);
				    	
				    	if(oldView == null) {
				    		llLine.setVisibility(android.view.View.GONE);
				    	} else {
				    		llLine.setVisibility(android.view.View.VISIBLE);
				    		llLine.removeAllViews();
				    		llLine.addView(oldView);
				    	}
				    	
				    	// At i == 5 the chain is complete, so that view is added here instead of
				    	// after the loop.
				    	if(i == 5) {
				    		// add last line
				    		newsGrid.addView(subNewsView);
				    	}
				    	
				    	oldView = subNewsView;
			    	} else {
			    		View subNewsView2 = inflater.inflate(R.layout.news_listview_subitem_single, null);
			    		LinearLayout llLine = (LinearLayout)subNewsView2.findViewById(R.id.llNewsSubItemInfoLine);
			    		// The flat layout's line is hidden, because these views never hold a
			    		// predecessor.
			    		llLine.setVisibility(android.view.View.GONE);
			    		TextView subNewsTitle = (TextView)subNewsView2.findViewById(R.id.newsTitle);
			    	    TextView subNewsCategory = (TextView)subNewsView2.findViewById(R.id.newsCategory);
			    	    TextView subNewsCount = (TextView)subNewsView2.findViewById(R.id.newsCount);
			    	    TextView subNewsContent = (TextView)subNewsView2.findViewById(R.id.newsContent);
			    	    
			        	NewsSubItem subNewsItem = (NewsSubItem)newsList.get(i);
			        	
			    	    String subTitle = subNewsItem.getTitle();
			    	    String subCategory = subNewsItem.getCategory();
			    	    int subCount = subNewsItem.getCount();
			    	    String subContent = subNewsItem.getContent();
			    	    
			    	    subNewsTitle.setText(subTitle);
			    	    subNewsCategory.setText("[" + subCategory + "]");
			    	    subNewsCount.setText(Integer.toString(subCount));
			    	    subNewsContent.setText(subContent);
			    	    
			    	    // 给子item加tag
			    	    subNewsView2.setTag(R.id.news_group_position,position);
			    	    subNewsView2.setTag(R.id.news_item_position,i);
				    	
				    	subNewsView2.setOnClickListener(subItemClickListener);
			    		
			    		// Flat views go straight into the grid in index order, after the chain
			    		// added at i == 5.
			    		newsGrid.addView(subNewsView2);
			    	}
			    	
		        }
	        }
	    }

		return convertView;
	}
    
}
