/*
 * Shows one point of interest's detail page with a comment list and lets the user share it.
 * onCreate reads the id and title from the intent and measures the screen width. bindViews then
 * passes width and id to ObjectCommentView and loads its first page. loadDetail starts
 * PoiDetailTask, whose result goes to PoiDetailLoadCallback. shareDetail reads imageUrls and
 * shareText, which must be set before it runs, and onActivityResult puts a newly posted comment at
 * the top of the list.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.task.PoiDetailTask;
import com.zalvafen.smartcity.college.views.ObjectCommentView;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.service.SmartCityBackService;

public class CollegeAMapPoiDetailActivity extends ParentTitleActivity {

	TextView hoursView, addressView;
	ImageView poiImage;

	private TextView distanceView;
	private TextView categoryView;
	private TextView nameView;
	private ObjectCommentView commentView;

	private PoiDetailTask detailTask;
	private CollegeDataCallback detailHandler = new PoiDetailLoadCallback(this);

	int poiId;
	private String poiTitle;
	private int screenWidth;
	Context context;

	String[] imageUrls;
	String shareText;

	/**
	 * Launches ShareAllActivity with fixed type, id and message_type extras plus the title and
	 * text; the silent flag is passed through unchanged.
	 */
	final void shareDetail(boolean silent) {
		Intent it = new Intent(this, ShareAllActivity.class);
		it.putExtra("type", 8);

		it.putExtra("id", -1);
		it.putExtra("title", poiTitle);
		it.putExtra("text", shareText);
		it.putExtra("message_type", 3);

		it.putExtra("news_url",
				"http://www.smartcity.example/app/share/open_with?action=college&id=2");

		byte[] weibo = new byte[10];
		weibo[0] = 8;
		weibo[1] = 10;
		weibo[3] = 1;
		weibo[4] = 3;
		weibo[5] = 9;
		weibo[6] = 4;
		weibo[7] = 5;
		weibo[8] = 6;
		weibo[9] = 7;
		it.putExtra("weibo", weibo);
		// The first image is attached only when its URL is non-empty and the image loader returns
		// a non-empty cached path for it; otherwise sharing proceeds without imagePath.
		if (imageUrls.length > 0 && imageUrls[0] != null
				&& !imageUrls[0].equals("")) {
			String filename = SmartCityApplication.imageLoader
					.getCachedPath(imageUrls[0]);
			if (filename != null && filename.length() > 0) {
				it.putExtra("imagePath", filename);
			}
		}
		it.putExtra("silent", silent);

		startActivity(it);
	}

	private void bindViews() {
		nameView = (TextView) findViewById(R.id.detail_title);
		addressView = (TextView) findViewById(R.id.address);
		hoursView = (TextView) findViewById(R.id.hours);
		poiImage = (ImageView) findViewById(R.id.detail_image);
		categoryView = (TextView) findViewById(R.id.category);
		distanceView = (TextView) findViewById(R.id.iv_isRemommend);

		((ImageView) findViewById(R.id.detail_back)).setOnClickListener(new DetailBackClickListener(this));
		nameView.setOnClickListener(new DetailTitleClickListener(this));
		categoryView.setOnClickListener(new DetailImageClickListener(this));
		distanceView.setOnClickListener(new DetailHeaderClickListener(this));

		commentView = (ObjectCommentView) findViewById(R.id.ll_activity_comment);
		// Needs poiId and screenWidth already set, which onCreate does before calling bindViews.
		commentView.setQueryParams(screenWidth, 6, 0, new Long(poiId).longValue());
		commentView.loadFirstPage();
	}

	private void loadDetail() {
		detailTask = new PoiDetailTask(detailHandler, poiId);
		detailTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 99) {
			// Result code 0 is Activity.RESULT_CANCELED, and this early return also skips the
			// super call.
			if (resultCode == 0) {
				return;
			} else {
				// A non-cancel result must carry a WeiboItem under item; it goes to the top of the
				// comments, and its id is reported through SmartCityBackService.
				WeiboItem weibo = (WeiboItem) data.getSerializableExtra("item");
				commentView.prependComment(weibo);

				SmartCityBackService.sendEvent(this.context,
						60002,
						String.valueOf(weibo.id));
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_amap_poi_detail);

		// Without a uid extra the id is -1, and that value still goes to the comment view and the
		// detail task.
		poiId = getIntent().getIntExtra("uid", -1);
		poiTitle = getIntent().getStringExtra("title");
		context = this;

		this.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		bindViews();
		loadDetail();
	}
}
