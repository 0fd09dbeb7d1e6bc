/*
 * Shows one weibo post in full: author, date, text with emoticon, #topic# and URL spans, an image
 * grid, reply and like counts and a comment list. The post either arrives serialized in the "item"
 * extra or, when a nonzero "id" extra is given, is fetched by TopicPostListTask and handed to
 * detailCallback. Both paths end in initData, which finds the views, binds the post and then loads
 * the first comment page 200 ms later. The message, repost and like buttons share this activity's
 * onClick, and each acts only for a logged-in session, otherwise opening the login screen; a reply
 * returned from the publish screen is put at the top of the comments and counted.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.util.ExpressionUtils;
import com.zalvafen.smartcity.college.views.ObjectCommentView;
import com.zalvafen.smartcity.college.weibo.adapter.PhotoGridAdapter;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;
import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;
import com.zalvafen.smartcity.college.weibo.task.SquareLoveTask;
import com.zalvafen.smartcity.college.weibo.task.TopicPostListTask;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;
import com.zalvafen.smartcity.ui.WrapContentGridView;
import com.zalvafen.smartcity.utils.LinkTouchMovementMethod;
import com.zalvafen.smartcity.utils.TextViewFixTouchConsume;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CollegeWeiboDetailActivity extends ParentTitleActivity implements
		OnClickListener {

	Context context;

	WeiboItem weiboItem;
	private ImageView avatarView;
	private TextView nameView;
	private TextView sourceView;
	private TextView dateView;
	private TextViewFixTouchConsume contentView;
	private WrapContentGridView imageGrid;
	private ImageView messageButton;
	private ImageView repostButton;
	private ImageView likeButton;
	private TextView replyCountView;
	TextView likeCountView;
	private ObjectCommentView commentView;
	/**
	 * Topic id of the loaded post, copied from weiboItem.topicId in initData; it is still 0 when
	 * loadDetail passes it to the fetch task.
	 */
	int itemId;

	private TopicPostListTask detailTask;

	private int screenWidth;
	private PhotoGridAdapter imageAdapter;

	/**
	 * Post id from the "id" extra; 0, which is also the default when the extra is absent, means
	 * the post comes serialized in the "item" extra instead.
	 */
	private long loadId;
	public static String weiboIdKey = "_weiboId";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_weibo_detail);
		context = this;
		Intent intent = getIntent();
		loadId = intent.getLongExtra("id", 0);
		if (loadId == 0) {
			weiboItem = (WeiboItem) intent.getSerializableExtra("item");
			initData();
		} else {
			loadDetail();
		}
	}

	/**
	 * Starts the given intent only when the session is logged in; otherwise that intent is dropped
	 * and the login screen opens in its place, so the user must tap again after logging in.
	 */
	private void startActivityOrLogin(Intent intent) {
		if (UserSession.getInstance().isLoggedIn()) {
			context.startActivity(intent);
		} else {
			Intent loginIntent = new Intent();
			loginIntent.setClass(context, UserCenterLoginZHHBActivity.class);
			context.startActivity(loginIntent);
		}
	}

	private void loadDetail() {
		// Passes loadId + 1 rather than loadId (for id 500 the task gets 501) together with the
		// still-zero itemId; the result arrives in detailCallback, which uses only the first item
		// of the list.
		detailTask = new TopicPostListTask(detailCallback, -1, loadId + 1, 1,
				itemId, 1);
		detailTask.execute();
	}

	/**
	 * Code 1 means success; any other code goes to onFetchFailed with no message, which shows the
	 * generic load error.
	 */
	private CommentLoadCallback detailCallback = new CommentLoadCallback() {

		@Override
		public void onResult(List itemList, int code) {
			if (code != 1) {
				onFetchFailed(null);
				return;
			}
			// A successful but null or empty list also ends in the load-error toast, and the views
			// are then never looked up or bound.
			if (itemList != null && itemList.size() != 0) {
				weiboItem = (WeiboItem) itemList.get(0);
				initData();
			} else {
				Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
						.show();
			}
		}

		// Shows msg when one is given, else the load_error string; onResult always passes null.
		public void onFetchFailed(String msg) {
			if (msg != null)
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
						.show();
		}
	};

	@SuppressLint("NewApi")
	private void linkifyUrls(SpannableString message) {

		String regex = "\\bhttps?://[a-zA-Z0-9\\-.]+(?::(\\d+))?(?:(?:/[a-zA-Z0-9\\-._?,'+\\&%$=~*!():@\\\\]*)+)?";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(message);

		while (matcher.find()) {
			int matchStart = matcher.start();
			int matcherEnd = matcher.end();
			String url = matcher.group();

			// Each match gets its own customURLSpan over exactly the matched range, laid on top of
			// any topic span set earlier in linkifyTopics.
			message.setSpan(new customURLSpan(this, url),
					matchStart, matcherEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Shared end of both load paths; weiboItem must be set before the call, since initViews reads
	 * its counts and id.
	 */
	final void initData() {
		itemId = weiboItem.topicId;
		Display display = getWindowManager().getDefaultDisplay();
		// The display width sizes the image grid cells and is passed to the comment view.
		screenWidth = display.getWidth();
		initViews();
		bindData();
		Handler mHandler = new Handler();
		// The first comment page is requested 200 ms later through a Handler on the calling
		// thread's looper, so the fetch starts only after the post has been bound.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshComments();
			}
		}, 200);
	}

	private void initViews() {
		// title
		TextView titleView = (TextView) findViewById(R.id.zhbs_title_name_lay);
		titleView.setText("详情");

		ImageView backView = (ImageView) findViewById(R.id.zhbs_title_back_lay);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});
		avatarView = (ImageView) findViewById(R.id.college_weibodetail_avatar);
		avatarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// userId is held as a string on the item and parsed here; a non-numeric value
				// throws NumberFormatException.
				openFriendDetail(Integer.parseInt(weiboItem.userId));
			}
		});

		nameView = (TextView) findViewById(R.id.college_weibodetail_name);
		sourceView = (TextView) findViewById(R.id.college_weibodetail_source);
		dateView = (TextView) findViewById(R.id.college_weibodetail_date);
		contentView = (TextViewFixTouchConsume) findViewById(R.id.college_weibodetail_content);
		imageGrid = (WrapContentGridView) findViewById(R.id.college_weibodetail_images);

		messageButton = (ImageView) findViewById(R.id.bbs_diary_details_message);
		messageButton.setOnClickListener(this);
		repostButton = (ImageView) findViewById(R.id.bbs_diary_details_repost);
		repostButton.setOnClickListener(this);
		likeButton = (ImageView) findViewById(R.id.bbs_diary_details_like);
		likeButton.setOnClickListener(this);

		replyCountView = (TextView) findViewById(R.id.weibodetail_options_reply);
		// bindData writes both count labels again right after, with slightly different spacing in
		// the like label.
		replyCountView.setText("回复   " + String.valueOf(weiboItem.replyCount));
		likeCountView = (TextView) findViewById(R.id.weibodetail_options_like);
		likeCountView.setText("赞    " + String.valueOf(weiboItem.likeCount));

		commentView = (ObjectCommentView) findViewById(R.id.college_weibodetail_comments_list);
		// The 7 and 0 match the "category" and "objective" extras that openPublish sends, and
		// weiboItem.id is the same value sent there as "parent".
		commentView.setQueryParams(screenWidth, 7, 0, weiboItem.id, false);
	}

	/**
	 * Needs initViews to have run first, because commentView is assigned there.
	 */
	final void refreshComments() {
		commentView.loadFirstPage();
	}

	private void bindData() {
		SmartCityApplication.imageLoader.displayImage(weiboItem.avatarUrl,
				avatarView);
		nameView.setText(weiboItem.name);
		sourceView.setText(weiboItem.source);
		dateView.setText(weiboItem.formatDate("MM-dd"));
		// The trimmed content first becomes a span with emoticon images, and the topic and URL
		// spans are then laid over it; content must not be null here.
		final SpannableString contentSpan = ExpressionUtils.toExpressionSpan(
				context, weiboItem.content.trim());
		// linkifyTopics also adds the URL spans.
		linkifyTopics(contentSpan);

		contentView.setText(contentSpan);
		// A movement method is required for touches to reach the ClickableSpans in the text.
		contentView.setMovementMethod(LinkTouchMovementMethod.getInstance());

		bindImages();

		replyCountView.setText("回复   " + weiboItem.replyCount);
		likeCountView.setText("赞   " + weiboItem.likeCount);
	}

	private OnResultListener likeCallback = new LikeResultListener(this);

	private void bindImages() {
		// The string "0" marks a post with no images; otherwise imageUrls is a comma-separated
		// list with one grid cell per URL. Cells get four fifths of the screen width less 40 px,
		// so a 1080 px screen gives 824.
		if (!weiboItem.imageUrls.equals("0")) {
			String[] imageVals = weiboItem.imageUrls.split(",");
			imageAdapter = new PhotoGridAdapter(context, imageVals,
					screenWidth * 4 / 5 - 40);
			imageGrid.setAdapter(imageAdapter);
			imageGrid.setOnItemClickListener(new WeiboDetailImageItemClickListener(this,
					imageVals));
		}
	}

	/**
	 * Builds the chat partner from the post's author fields and sends it as the "_receiver" extra;
	 * like the avatar tap, it needs a numeric userId.
	 */
	private void openChat() {
		User user = new User();
		user.id = Integer.parseInt(weiboItem.userId);
		user.name = weiboItem.name;
		user.avatarUrl = weiboItem.avatarUrl;
		Intent intent = new Intent(context, MessageChatActivity.class);
		intent.putExtra("_receiver", user);
		startActivityOrLogin(intent);
	}

	/**
	 * Opens the publish screen as a reply to this post with request code 0, so onActivityResult
	 * can add the reply; it checks login itself instead of using startActivityOrLogin, which
	 * starts without asking for a result.
	 */
	private void openPublish() {
		if (UserSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent();
			intent.putExtra("category", 7);
			intent.putExtra("objective", 0);
			intent.putExtra("parent", weiboItem.id);
			intent.setClass(context, CollegeWeiboPublishActivity.class);
			startActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, UserCenterLoginZHHBActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Sends a like for this post on behalf of the current user id; the outcome is delivered to
	 * likeCallback.
	 */
	private void likeWeibo() {
		if (UserSession.getInstance().isLoggedIn()) {
			SquareLoveTask task = new SquareLoveTask(likeCallback,
					UserSession.getInstance().getUserId(), weiboItem.id);
			task.execute();
		} else {
			Intent intent = new Intent();
			intent.setClass(context, UserCenterLoginZHHBActivity.class);
			context.startActivity(intent);
		}
	}

	// send msg to inform list to refresh
	final void sendUpdateBroadcast() {
		Intent intent = new Intent();
		// Receivers match on this action string; the extras give the post id with the fixed values
		// comment 0 and like 1.
		intent.setAction("com.zalvafen.smartcity.college.weibo.update");
		intent.putExtra("id", weiboItem.id);
		intent.putExtra("comment", 0);
		intent.putExtra("like", 1);
		sendBroadcast(intent);
	}

	/**
	 * context is this activity, so the cast to Activity holds.
	 */
	protected void openFriendDetail(int userId) {
		Intent intent = new Intent();
		intent.setClass(context, FriendDetailActivity.class);
		intent.putExtra(AppConstants.personIdKey, userId);
		((Activity) context).startActivity(intent);
	}

	/**
	 * Walks the text pairing # characters in order: each odd-numbered # opens a topic and the next
	 * one closes it, and the whole "#...#" range gets a TopicSpan. In "a #x# b #y" only "#x#" is
	 * linked, because the last # has no partner.
	 */
	@SuppressLint("NewApi")
	public void linkifyTopics(SpannableString message) {
		int start = -1;
		int count = 0;
		for (int i = 0; i < message.length(); i++) {
			if ("#".equals(String.valueOf(message.charAt(i)))) {
				count++;
				if (count % 2 == 1) {
					start = i + 1;
					// Resetting count to 1 keeps it alternating between 1 and 2 instead of
					// growing.
					count = 1;
				} else if (count % 2 == 0) {
					String topic = message.subSequence(start, i).toString();

					// The span runs from start - 1 to i + 1, so both # marks are included; an
					// empty pair "##" still gets a span over the two marks.
					message.setSpan(
							new TopicSpan(context, "#" + topic + "#"),
							start - 1, i + 1,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
		// URLs are linked once, whether or not the message has a closed #topic# pair.
		linkifyUrls(message);
	}

	/**
	 * Colors a topic with the title_bg1 resource and removes the underline; the topic text, with
	 * its # marks, is stored on the span.
	 */
	class TopicSpan extends ClickableSpan {

		String topic;

		TopicSpan(Context context, String topic) {
			this.topic = topic;
		}

		@Override
		public void onClick(View widget) {
		}

		@Override
		public void updateDrawState(TextPaint ds)
		{
			super.updateDrawState(ds);
			ds.setColor(getResources().getColor(R.color.title_bg1));// 设置颜色
			ds.setUnderlineText(false); // 去除超链接的下划线
		}
	}

	/**
	 * Only request code 0 from openPublish is handled, and any result code other than 0
	 * (RESULT_CANCELED is 0, RESULT_OK is -1) is taken as a published reply read from the "item"
	 * extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case 0:
			if (resultCode != 0) {
				WeiboItem item = (WeiboItem) intent
						.getSerializableExtra("item");
				// The reply goes to the top of the comment list, the local reply count rises by
				// one and its label is redrawn, and an event with the reply's id is sent to
				// SmartCityBackService.
				commentView.prependComment(item);
				weiboItem.replyCount++;
				replyCountView.setText("回复   "
						+ String.valueOf(weiboItem.replyCount));
				SmartCityBackService.sendEvent(context, 60002,
						String.valueOf(item.id));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shared handler for the three action buttons registered in initViews; any other view id falls
	 * through the switch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bbs_diary_details_message:
			openChat();
			break;
		case R.id.bbs_diary_details_repost:
			openPublish();
			break;
		case R.id.bbs_diary_details_like:
			likeWeibo();
			break;
		}
	}

	/**
	 * Link span for URLs found in the post text; it keeps the URL and the owning activity.
	 */
	static class customURLSpan extends URLSpan
	{
	  final CollegeWeiboDetailActivity activity;
	  String url;

	  public customURLSpan(CollegeWeiboDetailActivity activity, String url)
	  {
	    super(url);
	    this.activity = activity;
	    this.url = url;
	  }
  
	  @Override
	  public void onClick(View widget)
	  {
	      Intent stackerIntent=new Intent();
      
	      stackerIntent.putExtra("url",url);
	  }
  
	  @Override
	  public void updateDrawState(TextPaint ds)
	  {
	        //link color
	       ds.setColor(ds.linkColor);
	       // This second setColor replaces the link color just set, so links always draw red.
	       ds.setColor(Color.RED);
	       ds.setUnderlineText(false);
	       // Setting alpha after the color makes the red about 20% opaque, 50 of 255.
	       ds.setAlpha(50);
	  }

	}
}
