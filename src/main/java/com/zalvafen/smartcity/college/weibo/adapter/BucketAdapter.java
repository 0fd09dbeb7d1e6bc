/*
 * Shows one grid or list row per image bucket: its name, its image count and a thumbnail of its
 * first image. Rows are recycled through a BucketViewHolder kept in the row's tag. Thumbnails load
 * asynchronously through one ImageLoader. BucketImageCallback sets each bitmap only if the view's
 * tag still matches the requested image path.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.model.ImageBucket;
import com.zalvafen.smartcity.college.weibo.model.ImageInfo;
import com.zalvafen.smartcity.utils.ImageLoadCallback;
import com.zalvafen.smartcity.utils.ImageLoader;

import java.util.List;

public class BucketAdapter extends BaseAdapter {
	
	final String tag = getClass().getSimpleName();
	
	Activity activity;
	/**
	 * Raw list whose elements are cast to ImageBucket in getView.
	 */
	List buckets;
	
	public BucketAdapter(Activity activity, List buckets) {
		this.activity = activity;
		this.buckets = buckets;
		this.imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		// A null list shows zero rows instead of throwing.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers must read buckets directly to get a row's bucket.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder viewHolder = null;
		// A new row is inflated only when there is no view to recycle; otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			viewHolder = new BucketViewHolder(this);
			convertView = View.inflate(activity, R.layout.weibo_photo_bucket_item, null);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_ic);
			viewHolder.badge = (ImageView) convertView.findViewById(R.id.check);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.count = (TextView) convertView.findViewById(R.id.count);			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BucketViewHolder) convertView.getTag();
		}
		ImageBucket bucket = (ImageBucket)buckets.get(position);
		viewHolder.count.setText(bucket.count+"");
		viewHolder.name.setText(bucket.bucketName);
		// The check badge is always hidden in this list.
		viewHolder.badge.setVisibility(View.GONE);
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			String path = ((ImageInfo) bucket.imageList.get(0)).thumbnailPath;
			String url = ((ImageInfo) bucket.imageList.get(0)).imagePath;
			// The full image path is set as the tag before the load starts, so a bitmap that
			// arrives after the row has been rebound to another bucket is rejected by the
			// callback.
			viewHolder.thumbnail.setTag(url);
			imageLoader.loadInto(viewHolder.thumbnail, path, url, imageCallback);
		} else {
			// Clears any bitmap left on a recycled row, because an empty bucket has nothing to
			// load.
			viewHolder.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + bucket.bucketName);
		}
		return convertView;
	}
	
	ImageLoader imageLoader;
	/**
	 * Built at field initialisation with this adapter, so its log lines use the adapter's tag.
	 */
	ImageLoadCallback imageCallback = new BucketImageCallback(this);

}
