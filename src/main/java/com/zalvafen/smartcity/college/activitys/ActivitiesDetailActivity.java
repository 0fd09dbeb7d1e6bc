/*
 * Shows one interest-group activity, picked by the "_activitiesId" extra. onCreate records whether
 * the user is logged in, wires views and listeners, then starts an ActivityDetailTask that reports
 * to an ActivityDetailCallback built around this screen. onClick sends taps to join (a
 * ChangeStatusTask that reports to an EnrollResultCallback), share, post, retry the load or open
 * the image gallery. The id survives recreation through the saved-instance bundle.
 * onActivityResult compares the login state at creation with the current one to decide whether to
 * rebuild the screen.
 */
package com.zalvafen.smartcity.college.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;
import com.zalvafen.smartcity.college.task.ActivityDetailTask;
import com.zalvafen.smartcity.college.task.ChangeStatusTask;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.views.ImageLoad;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivitiesDetailActivity extends BaseDetailWithCommentActivity
		implements View.OnClickListener, BitmapCallback {
	// Activities info
	Activities activities;

	/**
	 * Defaults to -1 when the extra is missing; passed to the detail task, the share and post
	 * intents and the restart intent.
	 */
	public int activitiesId;

	/**
	 * Login state at creation; onActivityResult acts only when this was false and the session is
	 * now logged in, meaning the user logged in from this screen.
	 */
	private boolean loggedInAtCreate;

	// Views
	private View backButton;
	View loadingView;
	View retryView;
	
	ImageLoad galleryImage;

	TextView headerView;
	private ImageView avatarView;
	TextView titleView;
	TextView timeView;
	TextView placeView;
	TextView sponsorView;
	TextView memberCountView;
	TextView joinButton;
	private TextView shareButton, weiboButton;

	private ActivityDetailCallback detailCallback;

	private EnrollResultCallback joinCallback;

	ImageFetchTask pageTask;

	private ActivityDetailTask detailTask;

	private ChangeStatusTask joinTask;

	private Context context;

	/**
	 * The share text is the title plus a suffix holding the city name with every 市 removed by
	 * replaceAll, so a city name "X市" becomes "X". A null image path leaves the "imagePath" extra
	 * out entirely.
	 */
	private void shareActivity(final String imagePath) {
		Intent intent = new Intent(this, ShareAllActivity.class);
		intent.putExtra("type", 10);
		intent.putExtra("id", activitiesId);
		String city = UserSession.getInstance().getCityName();
		String cityName = city.replaceAll("市", "");
		intent.putExtra("text", activities.title + "(分享自校缘" + cityName + "兴趣圈)" + "。");
		intent.putExtra("title", activities.title);
		intent.putExtra("message_type", 3);
		if (imagePath != null) {
			intent.putExtra("imagePath", imagePath);
		}
		intent.putExtra("news_url",
				"http://www.share-host.example/app/share/open_with?action=college&channel=activity&id="
						+ activitiesId);
		intent.putExtra("silent", false);
		// Share target platforms
		intent.putExtra(
				"weibo",
				new byte[] {8, 10, 0, 1, 3, 9, 4, 5, 6, 7});
		startActivity(intent);
	}

	/**
	 * Callbacks exist before loadDetail runs in onCreate, so the detail task always has one to
	 * report to.
	 */
	private void initCallbacks() {
		detailCallback = new ActivityDetailCallback(this);
		joinCallback = new EnrollResultCallback(this);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.title_college_activity_detail);

		backButton = findViewById(R.id.header_back);
		loadingView = findViewById(R.id.loading_view);
		// Both status panes start hidden; loadDetail shows the loading pane and clears the retry
		// pane.
		loadingView.setVisibility(View.GONE);
		retryView = findViewById(R.id.refresh_view);
		findViewById(R.id.refresh_button).setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);

		galleryImage = (ImageLoad) findViewById(R.id.gallery_image);

		headerView = (TextView) findViewById(R.id.detail_header_text);

		avatarView = (ImageView) findViewById(R.id.user_image);
		avatarView.setOnClickListener(new AvatarClickListener(this));
		titleView = (TextView) findViewById(R.id.user_title);
		timeView = (TextView) findViewById(R.id.user_time);

		placeView = (TextView) findViewById(R.id.activity_place_text);
		sponsorView = (TextView) findViewById(R.id.activity_sponsor_text);
		memberCountView = (TextView) findViewById(R.id.activity_members_text);

		joinButton = (TextView) findViewById(R.id.detail_join);
		shareButton = (TextView) findViewById(R.id.detail_share);
		weiboButton = (TextView) findViewById(R.id.detail_weibo);

		joinButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);

		galleryImage.setOnClickListener(this);

		retryView.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Used from onCreate and from the retry pane; the task reference is kept so onDestroy can
	 * cancel it.
	 */
	private void loadDetail() {
		retryView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		detailTask = new ActivityDetailTask(detailCallback, activitiesId);
		detailTask.execute();
	}

	/**
	 * Does nothing unless checkLogin(true) passes. The button is disabled and shows progress text
	 * before the task starts, so it can't be tapped again while the request runs.
	 */
	private void joinActivity() {
		if (checkLogin(true)) {
			joinButton.setEnabled(false);
			joinButton.setText(R.string.detail_join_progress);
			// Reads activities.group, so this assumes the detail has already been loaded.
			int enId = activities.group.id;
			// The activity's own id goes in as the task's second argument, named type, after the
			// group id.
			int type = activities.id;
			joinTask = new ChangeStatusTask(joinCallback, enId, type);
			joinTask.execute();
		}
	}

	/**
	 * Relaunches with the same id so the screen, loggedInAtCreate included, is rebuilt under the
	 * new login.
	 */
	private void restartActivity() {
		finish();
		startActivity(new Intent(getApplicationContext(),
				ActivitiesDetailActivity.class).putExtra("_activitiesId",
				activitiesId));
	}

	@Override
	public void onBitmapLoaded(final Bitmap image, final String imagePath,
			final int id) {
		if (image != null) {
			avatarView.setImageBitmap(image);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activities_detail;
	}

	public void openWeiboPublish() {
		if (checkLogin(true)) {
			Intent intent = new Intent();
			intent.putExtra("category", 4);
			intent.putExtra("objective", activitiesId);
			intent.putExtra("parent", 0);
			intent.setClass(context, CollegeWeiboPublishActivity.class);
			// Request code 99 has no case in onActivityResult and goes straight to the superclass.
			startActivityForResult(intent, 99);
		}
	}

	@Override
	protected void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			activitiesId = intent.getIntExtra("_activitiesId", -1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Codes 5 and 100 matter only after a login on this screen. If the new user created the
		// activity, the join button is hidden and the code becomes 6 for the superclass; any other
		// user gets a restart and the superclass is skipped.
		switch (requestCode) {
		case 5:
		case 100:
			if (!loggedInAtCreate && UserSession.getInstance().isLoggedIn()) {
				if (UserSession.getInstance().getUserId() == activities.creator.id) {
					joinButton.setVisibility(View.INVISIBLE);
					requestCode = 6;
				} else {
					restartActivity();
					return;
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.detail_join:
			joinActivity();
			break;
		case R.id.detail_share:
			shareActivity(galleryImage.getPath());
			break;
		case R.id.detail_weibo:
			openWeiboPublish();
			break;
		case R.id.refresh_view:
			loadDetail();
			break;
		case R.id.header_back:
			finish();
			break;
		case R.id.gallery_image:
			// Opens the gallery only when there is at least one image, copying the array into an
			// ArrayList for the extra.
			if (activities.images != null && activities.images.length > 0) {
				startActivity(new Intent(this,
						GalleryBrowserActivity.class).putStringArrayListExtra(
						"_image_list",
						new ArrayList<String>(Arrays.asList(activities.images))));
			}
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		// Read before any view or task is set up, so onActivityResult can tell that a login
		// happened on this screen.
		loggedInAtCreate = UserSession.getInstance().isLoggedIn();

		initCallbacks();
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		// Frees the gallery view and stops an in-flight detail load before the base teardown.
		if (galleryImage != null) {
			galleryImage.release();
		}
		if (detailTask != null) {
			detailTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		// Restores the id written by onSaveInstanceState.
		activitiesId = savedInstanceState.getInt("_activitiesId");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("_activitiesId", activitiesId);
	}
}
