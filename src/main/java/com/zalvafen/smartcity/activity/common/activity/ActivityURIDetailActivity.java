/*
 * Shows one activity's detail, looked up by the "id" extra of the launching intent. onCreate
 * creates the handler and starts fetchTask on a worker thread. Its message 3 brings the data back
 * to showDetail, which fills the views, copies the link fields and attaches the close, share and
 * open listeners. Sharing runs through the cache listener or contentTask and ends in
 * shareActivity. Leaving by the back key or the close button either just finishes or opens
 * MainActivity first, depending on SmartCityApplication.finishOnBack.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.activity.ActivityListDataStruct;
import com.zalvafen.smartcity.utils.ImageLoader2;
import com.zalvafen.smartcity.utils.StatsDatabase;

public class ActivityURIDetailActivity extends ParentTitleActivity
{
	/**
	 * Set to this in onCreate. The listeners use it to build intents and to finish the screen.
	 */
	Context context;

	/**
	 * Stays -1 until onCreate reads the "id" extra. Both the fetch and the share link use it.
	 */
	int activityId;
	int state;
	int commentCount;
	int category;

	String url;
	String title;
	String imageUrl;
	private String startDate;
	private String endDate;

	// 活动链接：由 ActivityDetailActionClickListener 按 linkType 打开
	int loginRequired;
	/**
	 * showDetail copies this from data.category, so it always holds the same value as category.
	 */
	int linkType;
	/**
	 * showDetail copies this from data.url. The open button is hidden when this value is empty.
	 */
	String linkValue;
	int activityStatus;

	/**
	 * Holds an ActivityDetailHandler from initHandler. The worker tasks post their results to it.
	 */
	Handler handler;

	/**
	 * Both tasks are built here so they exist before onCreate starts fetchTask. They keep only the
	 * reference and read the fields when they run.
	 */
	public ActivityURIDetailActivity()
	{
		commentCount = 0;
		activityId = -1;
		state = -1;
		this.fetchTask = new ActivityDetailFetchTask(this);
		this.contentTask = new ActivityDetailContentTask(this);
	}

	/**
	 * Called on the main thread for message 3. The share and open listeners read the fields stored
	 * here, which is why they are attached only afterwards.
	 */
	void showDetail( ActivityListDataStruct data){
		ImageView closeButton = (ImageView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new ActivityDetailCloseListener(this));

		this.state = data.state;
		this.commentCount = data.commentCount;
		this.category = data.category;
		this.url = data.url;
		this.title = data.title;
		this.loginRequired = data.login;
		this.linkType = data.category;
		this.linkValue = data.url;
		this.activityStatus = data.state;

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(data.title);

		// Kept for sharing. The cache listener looks it up, and contentTask downloads it when no
		// cached copy exists.
		this.imageUrl = data.imageUrl;
		ImageView imageView = (ImageView) findViewById(R.id.image);
		ImageLoader2 imageLoader = new ImageLoader2(this.context);
		imageLoader.displayImage(data.imageUrl, imageView);

		this.startDate = data.startDate;
		this.endDate = data.endDate;

		// A start of A and an end of B show as A————B in one text view.
		String pString = this.startDate + "————" + this.endDate;
		TextView startDateView = (TextView) findViewById(R.id.start_date);
		startDateView.setText(pString);

		TextView placeView = (TextView) findViewById(R.id.place);
		placeView.setText(data.place);

		TextView sponsorView = (TextView) findViewById(R.id.sponsor);
		sponsorView.setText(data.sponsor);

		TextView organizerView = (TextView) findViewById(R.id.organizer);
		organizerView.setText(data.organizer);

		TextView descriptionView = (TextView) findViewById(R.id.introduction);
		descriptionView.setText(data.description);

		// share btn
		RadioButton shareButton = (RadioButton) findViewById(R.id.share);
		shareButton.setOnClickListener(new ActivityDetailCacheClickListener(this));

		// open btn
		RadioButton openButton = (RadioButton) findViewById(R.id.open);

		// Only the button is hidden here. The action listener is still attached below.
		if (this.url == null || this.url == "" || this.url.length() == 0)
		{
			// hide the open button if there is no url
			openButton.setVisibility(View.GONE);
		}

		openButton.setOnClickListener(new ActivityDetailActionClickListener(this));
	}

	private final int baseTime = 1377619200;

	/**
	 * Called from the handler with a cached image path for message 1, or with null for message 0.
	 * In the null case the share carries text only.
	 */
	void shareActivity(String imagePath)
	{
		Intent intent = new Intent(this, ShareAllActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("id", this.activityId);
		intent.putExtra("text", "我在智慧城市客户端看到了:" + this.title + "，");
		intent.putExtra("title", this.title);
		// The share link ends with activityId as its id parameter.
		intent.putExtra("news_url", "http://www.city-portal.example/app/share/open_with?action=activity&id="
				+ this.activityId);
		intent.putExtra("message_type", 3);

		if (imagePath != null)
		{
			intent.putExtra("imagePath", imagePath);
		}

		intent.putExtra("silent", false);
		byte[] weiboTypes = new byte[] { 8, 10, 0, 1, 3, 9, 4, 5, 6, 7 };
		intent.putExtra("weibo", weiboTypes);

		startActivity(intent);
	}

	/**
	 * Assigned in the constructor and started only from onCreate.
	 */
	private Runnable fetchTask;

	private void initHandler()
	{
		handler = new ActivityDetailHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_activity);
		this.context = this;
		Intent activeIntent = getIntent();
		activityId = activeIntent.getIntExtra("id", -1);
		int pid = activeIntent.getIntExtra("pid", -1);

		// Only a pid extra other than -1 is written to notification_click.
		if (pid != -1)
		{

			StatsDatabase.execWrite(this.context, "insert into notification_click(pid) values(?)", new Object[]
			{ pid });
		}
		// The handler must exist before the thread starts, because fetchTask posts to it. With the
		// order swapped, the worker could read a null handler.
		initHandler();
		new Thread(fetchTask).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back follows the same exit as ActivityDetailCloseListener, and the event still passes on
		// to super.onKeyDown afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
		{
			if (SmartCityApplication.finishOnBack)
			{
				((Activity) this.context).finish();
			}
			else
			{
				Intent intent = new Intent(this.context, MainActivity.class);
				startActivity(intent);
				((Activity) this.context).finish();
			}
			overridePendingTransition(0, R.anim.slide_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Assigned in the constructor. The share listener runs it on a new thread when the image is
	 * not yet cached.
	 */
	Runnable contentTask;
	
	

}
