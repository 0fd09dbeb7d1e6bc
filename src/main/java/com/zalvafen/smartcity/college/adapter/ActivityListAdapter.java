/*
 * Backs the activity list with a list that can be cleared, appended to or replaced. Each row gets
 * a title, summary, a date with hours and minutes, and a rounded image. Rows are inflated once,
 * and their views are cached in an ActivityListHolder stored as the view's tag, so a recycled row
 * is rebound without new lookups.
 */
package com.zalvafen.smartcity.college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:活动页面列表适配器
 */
public class ActivityListAdapter extends BaseAdapter {

	protected Context context;
	
	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	public ActivityListAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
		// Same as the grid's options plus a reset before loading, so a recycled row's old picture
		// is cleared before the placeholder and new image appear.
		this.displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.qz_default_bg)
			.showImageForEmptyUri(R.drawable.qz_default_bg)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5))
			.resetViewBeforeLoading(true)
			.build();
		this.items = new ArrayList();
	}
	
	public Activities getActivity(int position) {
		return (Activities) items.get(position);
	}
	
	/**
	 * 清空列表
	 */
	public void clear(){
		// The backing list is set by the constructor and setItems only assigns non-null lists, so
		// this check always passes; it notifies even when the list was already empty.
		if(items != null){
			items.clear();
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * 追加更多
	 */
	public void appendItems(List newItems){
		// Null or empty pages are ignored without a notify, so an empty load-more leaves the list
		// as it is.
		if(newItems != null && !newItems.isEmpty()){
			items.addAll(newItems);
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * 根据重新加载记录
	 */
	public void setItems(List newItems){
		if(newItems != null && !newItems.isEmpty()){
			// Adopts the caller's list object, not a copy; later clear and appendItems change that
			// object.
			items = newItems;
		}else{
			// Null or empty input empties the current list and still notifies.
			items.clear();
		}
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
		ActivityListHolder holder;
		if(convertView == null){
			holder = new ActivityListHolder();
			convertView = inflater.inflate(R.layout.activity_item_activity, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_logo);
			holder.title = (TextView) convertView.findViewById(R.id.text_title);
			holder.summary = (TextView) convertView.findViewById(R.id.text_summary);
			holder.time = (TextView) convertView.findViewById(R.id.text_time);
			convertView.setTag(holder);
		}else{
			holder = (ActivityListHolder) convertView.getTag();
		}
		
		Activities activities = getActivity(position);
		holder.title.setText(activities.title);
		holder.summary.setText(activities.content);
		// Including hours and minutes lets two activities on the same day show different times.
		holder.time.setText(DateUtils.formatTime("yyyy-MM-dd HH:mm", activities.time));
		
		imageLoader.displayImage(activities.imageUrl, holder.image, displayOptions);
		return convertView;
	}

}
