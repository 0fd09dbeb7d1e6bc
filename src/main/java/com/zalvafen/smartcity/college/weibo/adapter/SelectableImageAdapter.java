/*
 * Shows local images in a grid where each cell can be selected. Thumbnails load asynchronously and
 * are applied only if the cell's tag still holds the same path. Each cell's click listener toggles
 * selection, updates selected and selectedCount, and notifies listener. When the combined limit is
 * reached, the listener sends message 0 to handler.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.model.ImageInfo;
import com.zalvafen.smartcity.utils.ImageLoadCallback;
import com.zalvafen.smartcity.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectableImageAdapter extends BaseAdapter {
	
	final String tag = getClass().getSimpleName();
	
	Activity activity;
	List items;
	/**
	 * Optional; if null, count changes are not reported.
	 */
	SelectCountListener listener = null;
	/**
	 * Paths selected in this grid, each stored as both key and value.
	 */
	public Map<String, String> selected = new HashMap<String, String>();
	/**
	 * Counts selections made in this grid only; paths already in SelectedPhotos.paths are added to
	 * it when the limit is checked.
	 */
	int selectedCount = 0;
	public SelectableImageAdapter(Activity activity, List items, Handler handler) {
		this.activity = activity;
		this.items = items;
		this.imageLoader = new ImageLoader();
		this.handler = handler;
	}
	public void setListener(SelectCountListener listener){
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	

	/**
	 * Receives message 0 when a tap would go past the selection limit.
	 */
	Handler handler;

	@Override
	public Object getItem(int position) {
		// Always null; items is read directly by the click listener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ImageGridViewHolder(this);
			convertView = View.inflate(activity, R.layout.select_image_item, null);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_ic);
			viewHolder.check = (ImageView) convertView.findViewById(R.id.check);
			viewHolder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImageGridViewHolder) convertView.getTag();
		}		
		final ImageInfo item = (ImageInfo)items.get(position);
		// The tag is set before the load starts so ImageGridCallback can reject a bitmap for a
		// cell that has since been rebound.
		viewHolder.thumbnail.setTag(item.imagePath);
		
		imageLoader.loadInto(viewHolder.thumbnail, item.thumbnailPath, item.imagePath, imageCallback);	

		// The look is reapplied from item.isSelected on every bind, because a recycled cell may
		// still show another item's state.
		if (item.isSelected) {
			viewHolder.check.setImageResource(R.drawable.ic_z_select);
			viewHolder.label.setBackgroundResource(R.drawable.select_market_bg);
		} else {
			viewHolder.check.setImageResource(-1);
			viewHolder.label.setBackgroundColor(0);
		}
		// A new listener is attached on every bind, so it captures this position, item and holder
		// instead of a stale row's.
		viewHolder.thumbnail.setOnClickListener(new ImageItemClickListener(this, position, item, viewHolder));
		return convertView;
	}
	ImageLoader imageLoader;
	
	ImageLoadCallback imageCallback = new ImageGridCallback(this);

}
