/*
 * Full-screen pager over the currently selected photos, opened at the index in the "ID" extra. It
 * copies the shared SelectedPhotos bitmaps, paths and mode into local lists on creation. Delete
 * removes the current photo from both the local and shared lists and closes the screen once none
 * remain. Done, in any pick mode other than 1, reduces the shared selection to the photo being
 * shown.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.SelectedPhotos;

import java.util.ArrayList;
import java.util.List;

public class CollegeWeiboPublishPhotoDetailActivity extends Activity{
	
	ViewPager photoPager;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * One ImageView per bitmap, in the same order as bitmaps; created on first addPage.
	 */
	ArrayList pageViews = null;
	int index;
	
	RelativeLayout rootLayout;
	/**
	 * Copy of SelectedPhotos.mode; mode 1 keeps the whole selection when done is pressed.
	 */
	public int pickMode;
	/**
	 * Local copies, so the loops and index lookups here are not affected by edits to
	 * SelectedPhotos.
	 */
	public List bitmaps = new ArrayList();
	public List paths = new ArrayList();
	public List items = new ArrayList();
	
	/**
	 * Adds a black-backed page that fills the pager and shows the given bitmap.
	 */
	private void addPage(Bitmap bitmap){
		if(pageViews == null)
			pageViews = new ArrayList();
		ImageView im = new ImageView(this);
		im.setBackgroundColor(Color.BLACK);
		im.setImageBitmap(bitmap);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT
				);
		im.setLayoutParams(param);
		pageViews.add(im);
	}
	
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener(){

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int pos) {
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_weibo_publish_photo_detail_layout);
		
		rootLayout = (RelativeLayout) findViewById(R.id.college_weibo_publish_photo_detail_root);
		// ARGB colour with alpha 0x70, a translucent black over the screen behind.
		rootLayout.setBackgroundColor(0x70000000);
		for(int i = 0; i < SelectedPhotos.bitmaps.size(); i++)
			bitmaps.add((Bitmap)SelectedPhotos.bitmaps.get(i));
		for(int i = 0; i < SelectedPhotos.paths.size(); i++)
			paths.add((String)SelectedPhotos.paths.get(i));
		pickMode = SelectedPhotos.mode;
		
		Button backButton = (Button)findViewById(R.id.college_weibo_publish_photodetail_back);
		backButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
		
		Button doneButton = (Button)findViewById(R.id.college_weibo_publish_photodetail_done);
		doneButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(pickMode != 1){
					
					// The index is checked against paths because bitmaps and paths are filled from
					// separate lists and may differ in length.
					if(photoPager.getCurrentItem()<paths.size()){
						SelectedPhotos.bitmaps.clear();
						SelectedPhotos.paths.clear();
						SelectedPhotos.bitmaps.add(bitmaps.get(photoPager.getCurrentItem()));
						SelectedPhotos.paths.add(paths.get(photoPager.getCurrentItem()));
					}
				}
				
				finish();
			}
			
		});
		
		Button deleteButton = (Button)findViewById(R.id.college_weibo_publish_photodetail_delete);
		deleteButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (pageViews.size() == 1) {
					pageViews.clear();
					
				} else {
					pageViews.remove(photoPager.getCurrentItem());
					pagerAdapter.setPages(pageViews);
				}
				
				// The shared lists are searched by object, using the current item before the local
				// lists shift, so both drop the same photo.
				SelectedPhotos.bitmaps.remove(bitmaps.get(photoPager.getCurrentItem()));
				bitmaps.remove(photoPager.getCurrentItem());
				SelectedPhotos.paths.remove(paths.get(photoPager.getCurrentItem()));
				paths.remove(photoPager.getCurrentItem());
				pagerAdapter.notifyDataSetChanged();				
				
				// With nothing left to show, the screen closes instead of showing an empty pager.
				if(bitmaps.size()==0)
				finish();
			}
			
		});
		
		photoPager = (ViewPager)findViewById(R.id.college_weibo_publish_photodetail_viewpaper);
		photoPager.setOnPageChangeListener(pageListener);
		
		// Pages are built after the delete handler is set up but before the adapter, which takes
		// the finished page list.
		for(int i = 0; i < bitmaps.size(); i++)
			addPage((Bitmap)bitmaps.get(i));
		
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		photoPager.setAdapter(pagerAdapter);
		
		int id = getIntent().getIntExtra("ID", 0);
		photoPager.setCurrentItem(id);	
	}
}
