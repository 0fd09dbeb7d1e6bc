/*
 * Adapter for the publish screen's photo grid, reading its cells from the shared
 * SelectedPhotos.bitmaps list. refresh and loadImages start a worker thread running
 * TransMapTabClickListener. When the worker finishes, it sends message 1 to handler, a
 * TransInfoTabClickListener, which redraws activity.photoAdapter on the handler's thread. getView
 * reuses cells through a TransSearchTabClickListener holder kept in each view's tag.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.SelectedPhotos;

/**
 * Grid adapter over SelectedPhotos.bitmaps, with one extra add-picture cell after the
 * photos.
 */
@SuppressLint("HandlerLeak")
public class TrafficTabClickListener extends BaseAdapter {
	final CollegeWeiboPublishActivity activity;

	private LayoutInflater inflater; // 视图容器
	private int selectedIndex = -1; // 选中位置
	/**
	 * The Handler binds to the Looper of the thread that builds this adapter, so build the adapter
	 * on the main thread for the redraw to happen there.
	 */
	Handler handler = new TransInfoTabClickListener(this);


	public TrafficTabClickListener(CollegeWeiboPublishActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		loadImages();
	}

	public void loadImages() {
		new Thread(new TransMapTabClickListener(this)).start();
	}

	@Override
	public int getCount() {
		return SelectedPhotos.bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransSearchTabClickListener holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.college_weibo_style_image_grid_item,
					parent, false);
			holder = new TransSearchTabClickListener(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.college_weibo_style_image_grid_item_image);
			convertView.setTag(holder);
		} else {
			holder = (TransSearchTabClickListener) convertView.getTag();
		}
		// Reset here because a recycled cell may have been hidden while it served as the add cell.
		holder.imageView.setVisibility(View.VISIBLE);

		// With 3 bitmaps the count is 4: positions 0 to 2 show photos and position 3 shows the add
		// icon.
		if (position == SelectedPhotos.bitmaps.size()) {
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.college_weibo_publish_icon_addpic_normal));
			// Once 9 photos are shown, the add cell is hidden, so no further photo can be added
			// from the grid.
			if (position == 9) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setImageBitmap((Bitmap) SelectedPhotos.bitmaps.get(position));
		}

		return convertView;
	}
}
