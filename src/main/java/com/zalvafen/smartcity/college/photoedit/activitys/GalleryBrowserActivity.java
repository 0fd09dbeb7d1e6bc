package com.zalvafen.smartcity.college.photoedit.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 浏览一组图片（"_image_list"：网络地址，或 "gallery_" 加本地路径），左右滑动切换。
 */
public class GalleryBrowserActivity extends Activity {

	private ArrayList<String> images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		images = getIntent().getStringArrayListExtra("_image_list");
		if (images == null) {
			images = new ArrayList<String>();
		}
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(GalleryBrowserActivity.this);
				String path = images.get(position);
				if (path.startsWith("gallery_")) {
					path = "file://" + path.substring("gallery_".length());
				}
				ImageLoader.getInstance().displayImage(path, image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(pager);
	}
}
