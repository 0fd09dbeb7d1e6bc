/*
 * Shows one market item's details, its seller, and a row of same-category items, with actions for
 * sharing, posting to weibo, opening the image gallery, chatting with the owner and retrying a
 * failed load. onCreate records the login state, sizes and wires the views in initData, then
 * loadDetail starts an ItemDetailTask for itemId. itemId comes from the "_itemid" extra or from
 * saved state. Same-category items are fetched on demand through ItemSameKindTask with page size
 * 3. Results go to the two callback objects built in initData. onActivityResult compares the login
 * state recorded at creation with the current session to decide whether the chat button should
 * show after a login. Nothing in this class assigns item, so the branches that read item depend on
 * it having been set.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.BaseDetailWithCommentActivity;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.market.task.ItemDetailTask;
import com.zalvafen.smartcity.college.market.task.ItemSameKindTask;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.views.ImageLoad;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ItemDetailActivity extends
		BaseDetailWithCommentActivity implements View.OnClickListener, BitmapCallback {

	private ItemDetailTask detailTask;

	private ItemDetailLoadCallback detailCallback;

	ImageFetchTask photoTask;
	/**
	 * Is -1 when the launching intent carries no "_itemid". It is kept across recreation by
	 * onSaveInstanceState and onRestoreInstanceState.
	 */
	int itemId;
	Item item;

	View loadingView;

	ImageView relatedImage1;
	ImageView relatedImage2;
	ImageView relatedImage3;
	private TextView moreRelatedText;
	private TextView shareButton;
	private TextView weiboButton;

	TextView actionButton;
	View retryView;

	private ItemSameKindTask sameKindTask;
	private ItemDetailRelatedCallback sameKindCallback;
	private int screenWidth;
	private View backButton;
	private ImageView thumbnailImage;
	TextView titleText;
	ImageLoad mainImage;
	TextView sellerText;
	TextView timeText;
	TextView priceText;
	View ownerLayout;
	TextView ownerNameText;
	TextView statusText;
	TextView chatButton;
	private Context context;
	/**
	 * Records the login state at onCreate. onActivityResult treats a change from false to true as
	 * a login that just happened.
	 */
	private boolean isLoggedIn;


	@Override
	protected void readIntent() {
		Intent i = getIntent();
		if (i != null) {

			itemId = i.getIntExtra("_itemid", -1);
		}
	}

	private void initData() {
		
		// Must be read before initViews, because initImageGrid divides this width among the
		// related images.
		screenWidth = AppUtils.getScreenWidth(this);
		detailCallback = new ItemDetailLoadCallback(this);
		sameKindCallback = new ItemDetailRelatedCallback(this);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		TextView tv = (TextView) findViewById(R.id.top_view_text);
		tv.setText(R.string.am_item_title);
		
		backButton = findViewById(R.id.top_view_back);
		mainImage = (ImageLoad) findViewById(R.id.main_image);
		titleText = (TextView) findViewById(R.id.title_text);
		thumbnailImage = (ImageView) findViewById(R.id.thumbnail_image);
		// The thumbnail has its own listener object rather than going through onClick.
		thumbnailImage.setOnClickListener(new ItemDetailClickListener(this));
		sellerText = (TextView) findViewById(R.id.seller_text);
		timeText = (TextView) findViewById(R.id.time_text);
		priceText = (TextView) findViewById(R.id.price_text);
		ownerLayout = findViewById(R.id.owner_layout);
		ownerNameText = (TextView) findViewById(R.id.owner_name_text);
		statusText = (TextView) findViewById(R.id.status_text);
		chatButton = (TextView) findViewById(R.id.item_detail_chat);

		// Hidden from the start; only onActivityResult in this class makes it visible again.
		chatButton.setVisibility(View.INVISIBLE);
		shareButton = (TextView) findViewById(R.id.halal_share);
		weiboButton = (TextView)findViewById(R.id.item_detail_weibo);
		
		initImageGrid();

		loadingView = findViewById(R.id.loading_ll);
		loadingView.setVisibility(View.GONE);

		retryView = findViewById(R.id.loading_tip_ll);
		// The inner reloading view is made visible while its container stays gone, so showing
		// retryView later reveals it. loadDetail hides the container again.
		findViewById(R.id.reloading_view).setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);

		chatButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		mainImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		retryView.setOnClickListener(this);
	}

	/**
	 * 同类物品图片
	 */
	private void initImageGrid() {

		actionButton = (TextView) findViewById(R.id.more_button);
		relatedImage1 = (ImageView) findViewById(R.id.related_image_1);
		relatedImage2 = (ImageView) findViewById(R.id.related_image_2);
		relatedImage3 = (ImageView) findViewById(R.id.related_image_3);
		moreRelatedText = (TextView) findViewById(R.id.more_related_text);

		int buttonWidth = getResources().getDimensionPixelSize(
				R.dimen.am_distance_width)
				;
		// The three square related images share what is left after three margins and the "more"
		// button. For example, screen 1080, margin 10 and button 150 give p = 30 and width = (1080
		// - 30 - 150) / 3 = 300 px, with integer division dropping any remainder.
		int p = getResources().getDimensionPixelSize(R.dimen.am_head_margin_9)
				* 3;
		int width = (screenWidth - p - buttonWidth) / 3;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relatedImage1
				.getLayoutParams();
		params.width = width;
		params.height = width;
		relatedImage1.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) relatedImage2.getLayoutParams();
		params.width = width;
		params.height = width;
		relatedImage2.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) relatedImage3.getLayoutParams();
		params.width = width;
		params.height = width;
		relatedImage3.setLayoutParams(params);

		// The "more" text takes the button width and the image height, so the row lines up.
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) moreRelatedText
				.getLayoutParams();
		lparams.width = buttonWidth;
		lparams.height = width;
		moreRelatedText.setLayoutParams(lparams);

		relatedImage1.setOnClickListener(this);
		relatedImage2.setOnClickListener(this);
		relatedImage3.setOnClickListener(this);
		moreRelatedText.setOnClickListener(this);

	}


	/**
	 * 加载详情
	 */
	private void loadDetail() {
		retryView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		detailTask = new ItemDetailTask(this.detailCallback, itemId);
		detailTask.execute();

	}

	/**
	 * 加载同类物品
	 */
	final void loadRelatedItems() {

		// The button's listener is removed while the request runs, so repeated taps cannot start
		// more tasks.
		actionButton.setOnClickListener(null);
		actionButton.setText(R.string.loading_habaling_people);
		actionButton.setVisibility(View.VISIBLE);
		ItemQuery query = new ItemQuery();
		// Asks for exactly three items, one per related-image slot. The category comes from item,
		// so item must already be loaded.
		query.pageSize = 3;
		sameKindTask = new ItemSameKindTask(sameKindCallback, query, item.category);
		sameKindTask.execute();

	}



	@Override
	public void onBitmapLoaded(Bitmap bmp, String path, int req) {
		
		// A null bitmap leaves the current thumbnail unchanged.
		if (null != bmp) {
			thumbnailImage.setImageBitmap(bmp);
		}
		
	}
	
	public void startWeiboPublish() {
		if (checkLogin(true)) {
			Intent i = new Intent();
			// itemId is boxed as a Long for "parent". Request code 99 is not matched in
			// onActivityResult and passes straight to the superclass.
			i.putExtra("category", 2);
			i.putExtra("objective", 0);
			i.putExtra("parent", new Long(itemId));
			i.setClass(context, CollegeWeiboPublishActivity.class);
			startActivityForResult(i, 99); 
			
		}
	}
	

	
	@Override
	protected int getLayoutId() {
		return R.layout.am_item_detail_activity;
	}
	
	/**
	 * share
	 */
	private void shareItem(String resultPath) {
		//分享对话框
		Intent intent = new Intent(this, ShareAllActivity.class);
		intent.putExtra("type", 10);
		intent.putExtra("id", itemId);
		// Every occurrence of the character 市 is removed from the session's city name before it is
		// placed in the share text.
		String cityName = UserSession.getInstance().getCityName().replaceAll("市", "");
		intent.putExtra("text", item.title +"(分享自智慧城市无线门户"
				+ cityName + "跳蚤园)" + "。");
		intent.putExtra("title", item.title);
		intent.putExtra("message_type", 3);
		// The image path is attached only when the main image reports one.
		if (resultPath != null) {
			intent.putExtra("imagePath", resultPath);
		}
		intent.putExtra("news_url",
				"http://www.share-portal.example/app/share/open_with?action=college&channel=market&id=" + itemId);
		
		intent.putExtra("silent", false);

		byte[] shareto = new byte[10];
		shareto[0] = 8;
		shareto[1] = 10;
		shareto[3] = 1;
		shareto[4] = 3;
		shareto[5] = 9;
		shareto[6] = 4;
		shareto[7] = 5;
		shareto[8] = 6;
		shareto[9] = 7;
		
		intent.putExtra("weibo", shareto);

		startActivity(intent);
	}

	/**
	 * 卖家头像：打开卖家的资料
	 */
	final void shareItem(int userId) {
		Intent intent = new Intent(this, FriendDetailActivity.class);
		intent.putExtra(AppConstants.personIdKey, userId);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 5:
		case 100:
			// 登录后若是自己发布的物品则隐藏私信按钮
			if (!isLoggedIn && session.isLoggedIn()) {
				if (session.getUserId() == item.owner.id) {
					chatButton.setVisibility(View.INVISIBLE);
					// For the owner case, the superclass receives request code 6 instead of the
					// original 5 or 100.
					requestCode = 6;
					break;
				}
				chatButton.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		case R.id.halal_share:
			// Sharing is ignored until item is loaded.
			if (item != null) {
				shareItem(mainImage.getPath());
			}
			break;
		case R.id.item_detail_weibo:
			startWeiboPublish();
			break;
		case R.id.more_button:
			loadRelatedItems();
			break;
		case R.id.main_image:
			// The gallery opens only when the item has at least one image. The array is copied
			// into an ArrayList because the extra needs one.
			if (item != null && item.images != null && item.images.length > 0) {
				startActivity(new Intent(this, GalleryBrowserActivity.class)
						.putStringArrayListExtra("_image_list",
								new ArrayList<String>(Arrays.asList(item.images))));
			}
			
			break;
		case R.id.more_related_text:
			startActivity(new Intent(getApplicationContext(),
					ItemSameKindListActivity.class).putExtra(
					"_tag", item.category));
			break;
		case R.id.related_image_1:
		case R.id.related_image_2:
		case R.id.related_image_3:
			// Each related image reopens this same activity for another item. The view's tag must
			// hold an Integer id, and CLEAR_TOP drops the activities stacked above an existing
			// instance.
			startActivity(new Intent(getApplicationContext(),
					this.getClass())
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("_itemid",
							(Integer) v.getTag()));
			break;
		case R.id.loading_tip_ll:
			loadDetail();
			break;
		case R.id.item_detail_chat:
			Intent intent = new Intent(getApplicationContext(), MessageChatActivity.class);
			intent.putExtra("_receiver", item.owner);
			startActivityAfterLogin(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Recorded before any login flow can start; see onActivityResult.
		isLoggedIn = session.isLoggedIn();
		initData();
		// initData runs first because loadDetail uses retryView, loadingView and detailCallback,
		// which it creates.
		loadDetail();

	}

	@Override
	protected void onDestroy() {
		if (null != mainImage) {
			// Each resource is null-guarded, since the tasks exist only after their loads were
			// started.
			mainImage.release();
		}
		if (detailTask != null) {
			detailTask.cancel(true);
		}
		if (this.sameKindTask != null) {
			sameKindTask.cancel(true);
		}

		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// itemId is restored before the superclass sees the state.
		itemId = savedInstanceState.getInt("_itemid");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("_itemid", itemId);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
