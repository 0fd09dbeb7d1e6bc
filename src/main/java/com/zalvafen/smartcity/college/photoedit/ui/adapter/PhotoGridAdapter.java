package com.zalvafen.smartcity.college.photoedit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.views.PhotoBrowserControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图页的图片格子：当前文件夹中的图片文件
 */
public class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	private PhotoBrowserControl browserControl;
	private List files = new ArrayList();

	public PhotoGridAdapter(Context context) {
		this.context = context;
	}

	public void setBrowserControl(PhotoBrowserControl browserControl) {
		this.browserControl = browserControl;
	}

	public void setFiles(List files) {
		this.files = files;
		notifyDataSetChanged();
	}

	public File getPhoto(int position) {
		return (File) files.get(position);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int size = parent.getWidth() / 3;
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		SmartCityApplication.imageLoader.displayImage("file://" + getPhoto(position).getAbsolutePath(), image);
		return image;
	}
}
