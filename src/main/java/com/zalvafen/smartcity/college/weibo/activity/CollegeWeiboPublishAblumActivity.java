/*
 * Lets the user pick from the device's images: MediaManager is set up with the application
 * context, its image list is loaded and shown in a grid through BucketAdapter, and a tap on a cell
 * goes to AlbumItemClickListener. Cancel returns RESULT_CANCELED and closes the screen. loadAlbum
 * must run before initGrid, because the adapter is built over imageList.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.adapter.BucketAdapter;
import com.zalvafen.smartcity.utils.MediaManager;

import java.util.List;

public class CollegeWeiboPublishAblumActivity extends Activity {
	MediaManager mediaManager;

	List imageList;
	/**
	 * Static, so it is shared by every instance and replaced by a fresh default_square decode each
	 * time an album loads.
	 */
	public static Bitmap placeholderBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_weibo_thread_album_shell);

		mediaManager = MediaManager.getInstance();
		mediaManager.init(this.getApplicationContext());
		loadAlbum();
		initGrid();
	}

	private void loadAlbum() {
		imageList = mediaManager.loadImages(true);
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_square);
	}

	GridView gridView;

	BucketAdapter gridAdapter;

	private void initGrid() {

		TextView cancel = (TextView) this.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		gridView = (GridView) findViewById(R.id.square_area_grid);
		gridAdapter = new BucketAdapter(this, imageList);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}
}
