/*
 * Binds a list of posts to list rows and holds the actions that their listeners call back into.
 * getView fills or reuses a row through ViewHolder, builds the image grid, and tags each tappable
 * view with the row position. The listener classes read that tag to find the item. Liking runs
 * SquareLoveTask with the shared OperationResultCallback, which writes the returned count back
 * through updateLikeCount. Chat, publish and like check the session first and open the login
 * screen when signed out.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;
import com.zalvafen.smartcity.college.util.ExpressionUtils;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;
import com.zalvafen.smartcity.college.weibo.task.SquareLoveTask;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeiboListAdapter extends BaseAdapter {

	/**
	 * Context used for inflating, toasts and starting activities. openFriendDetail casts it to
	 * Activity, so it must be one there.
	 */
	Context context;
	/**
	 * Raw list of WeiboItem objects, kept as the caller passed it. Listeners read it by position,
	 * and updateLikeCount edits its elements in place.
	 */
	List items;
	// 图片网格的宽度，每张图片占四分之一
	private int columnCount = 0;
	// 用于将XML转换成View对象
	private LayoutInflater inflater;
	private BaseAdapter adapter;
	private Boolean showDeleteButton;
	/**
	 * One callback shared by every like request that this adapter starts.
	 */
	private OnResultListener resultCallback = new OperationResultCallback(this);
	
	public WeiboListAdapter(Context context, List items, int columnCount, Boolean showDeleteButton) {
		this.context = context;
		this.items = items;
		this.columnCount = columnCount;
		this.inflater = LayoutInflater.from(context);
		this.adapter = WeiboListAdapter.this;
		this.showDeleteButton = showDeleteButton;
	}
	
	/**
	 * 打开好友详情
	 * @param userId
	 */
	void openFriendDetail(int userId) {
		// The cast below throws ClassCastException if context is not an Activity.
		Intent intent = new Intent();
		intent.setClass(context, FriendDetailActivity.class);
		intent.putExtra(AppConstants.personIdKey, userId);
		((Activity) context).startActivity(intent);
	}
	
	/**
	 * 图像网格绑定
	 * @param imageGrid
	 * @param imageUrls urls字符串以逗号分隔
	 */
	private void bindImageGrid(int position, LinearLayout imageGrid, String imageUrls) {
		// Shows up to nine pictures in rows of four. Indices 0-3 fill the first row, 4-7 the
		// second and 8 the third, so a tenth URL or later is never shown.
		final int MAX_COUNT = 9;
		final int ROW_SIZE = 4;
		final LinearLayout firstRow = (LinearLayout) imageGrid.findViewById(R.id.first_row);
		firstRow.setVisibility(View.GONE);
		final LinearLayout secondRow = (LinearLayout) imageGrid.findViewById(R.id.second_row);
		secondRow.setVisibility(View.GONE);
		final LinearLayout thirdRow = (LinearLayout) imageGrid.findViewById(R.id.third_row);
		thirdRow.setVisibility(View.GONE);
		// Clearing is needed because a recycled row still holds the thumbnails of the post it
		// showed before. Without it, pictures would pile up.
		firstRow.removeAllViews();
		secondRow.removeAllViews();
		thirdRow.removeAllViews();
		// Null, empty or the text "0" means no pictures, and all three rows stay hidden.
		if (imageUrls == null || imageUrls.length() == 0 || imageUrls.equals("0")) {
			return;
		}
		String []urls = imageUrls.split(",");
		// columnCount is used as the grid width in pixels, and each square thumbnail gets a
		// quarter of it. For example, 720 gives 180 by 180, plus a right margin of 10.
		int width = columnCount / ROW_SIZE;
		for (int i = 0; i < ROW_SIZE && i < urls.length; i++) {
			// Each thumbnail gets a new listener and an ImageTag with the row position and the
			// URL's index, so the gallery opens on that picture.
			ImageView imageView = (ImageView) inflater.inflate(R.layout.weibo_child_image_view, null);
			android.widget.LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, width);
			params1.rightMargin = 10;
			imageView.setLayoutParams(params1);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			SmartCityApplication.imageLoader.displayImage(urls[i], imageView);
			firstRow.addView(imageView);
			
			imageView.setOnClickListener(new FirstRowImageClickListener(WeiboListAdapter.this));
			imageView.setTag(new ImageTag(WeiboListAdapter.this, position, i));
		}
		firstRow.setVisibility(View.VISIBLE);
		
		// With five URLs, indices 0-3 fill the first row and index 4 alone goes to the second.
		if (urls.length > ROW_SIZE) {
			for (int i = ROW_SIZE; i < ROW_SIZE * 2 && i < urls.length; i++) {
				ImageView imageView = (ImageView) inflater.inflate(R.layout.weibo_child_image_view, null);
				android.widget.LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, width);
				params1.rightMargin = 10;
				imageView.setLayoutParams(params1);
				imageView.setScaleType(ScaleType.CENTER_CROP);
				SmartCityApplication.imageLoader.displayImage(urls[i], imageView);
				secondRow.addView(imageView);
				
				imageView.setOnClickListener(new SecondRowImageClickListener(WeiboListAdapter.this));
				imageView.setTag(new ImageTag(WeiboListAdapter.this, position, i));
			}
			secondRow.setVisibility(View.VISIBLE);
		}
		
		if (urls.length > ROW_SIZE * 2) {
			// MAX_COUNT - 1 is index 8, so this loop adds at most one thumbnail.
			for (int i = MAX_COUNT - 1; i < MAX_COUNT && i < urls.length; i++) {
				ImageView imageView = (ImageView) inflater.inflate(R.layout.weibo_child_image_view, null);
				android.widget.LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, width);
				params1.rightMargin = 10;
				imageView.setLayoutParams(params1);
				imageView.setScaleType(ScaleType.CENTER_CROP);
				SmartCityApplication.imageLoader.displayImage(urls[i], imageView);
				thirdRow.addView(imageView);
				
				imageView.setOnClickListener(new ThirdRowImageClickListener(WeiboListAdapter.this));
				imageView.setTag(new ImageTag(WeiboListAdapter.this, position, i));
			}
			thirdRow.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 更新点赞总数
	 * @param likeCount
	 */
	final void updateLikeCount(long weiboId, int likeCount) {
		
		// Linear search by post id that updates only the first match. A missing id changes nothing
		// but still triggers the refresh below.
		for (int i = 0; i < items.size(); i++) {
			WeiboItem weibo = (WeiboItem) items.get(i);
			if (weibo.id == weiboId) {
				weibo.likeCount = likeCount;
				items.set(i, weibo);
				break;
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 判断是否已经登陆，然后启用跳转动作
	 * @param intent
	 */
	void startActivityIfLoggedIn(Intent intent) {
		// When signed out, the given intent is not started; only the login screen opens.
		if (UserSession.getInstance().isLoggedIn())
		{
			context.startActivity(intent);
		}
		else
		{
			Intent loginIntent = new Intent();
			loginIntent.setClass(context, UserCenterLoginZHHBActivity.class);
			context.startActivity(loginIntent);
		}
	}
	
	/**
	 * 打开图像预览画廊
	 * @param tag
	 */
	void openImageGallery(ImageTag tag) {
		// tag.position selects the post. Its full URL string is split again, so the gallery gets
		// every picture, including any past the ninth that the grid leaves out.
		String imageUrls = ((WeiboItem) items.get(tag.position)).imageUrls;
		if (imageUrls == null || imageUrls.equals("0") || imageUrls.length() < 5) {
			return;
		}
		String []urls = imageUrls.split(",");
		Intent intent = new Intent(context, GalleryBrowserActivity.class);
		intent.putStringArrayListExtra("_image_list", new ArrayList<String>(Arrays.asList(urls)));
		// tag.index is the picture's place in that split list, so the gallery starts on the tapped
		// image.
		intent.putExtra("_image_index", tag.index);
		context.startActivity(intent);
	}
	
	/**
	 * 将Weibo项点赞
	 * @param item
	 */
	void likeWeibo(WeiboItem item) {
		// The request carries the session's user id and the post id. Its outcome goes to the
		// shared OperationResultCallback.
		if (UserSession.getInstance().isLoggedIn())
		{
			// 执行该操作前需要登陆成功
			new SquareLoveTask(
					resultCallback,
					UserSession.getInstance().getUserId(),
					item.id).execute();
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(context, UserCenterLoginZHHBActivity.class);
			context.startActivity(intent);
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its child views looked up once. Recycled rows reuse the
		// ViewHolder stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.weibo_list_item, null);
			viewHolder = new ViewHolder(WeiboListAdapter.this);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
			viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.content);
			viewHolder.imageGrid = (LinearLayout) convertView.findViewById(R.id.image_grid);
			viewHolder.deleteText = (TextView) convertView.findViewById(R.id.delete_button);
			viewHolder.replyText = (TextView) convertView.findViewById(R.id.reply_text);
			viewHolder.likeCountText = (TextView) convertView.findViewById(R.id.like_count_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WeiboItem item = (WeiboItem) items.get(position);
		// With no avatar URL, the default drawable is shown, which also replaces a recycled row's
		// old picture.
		if (item.avatarUrl != null && item.avatarUrl.length() != 0) {
			SmartCityApplication.imageLoader.displayImage(item.avatarUrl, viewHolder.avatarView);
		} else {
			viewHolder.avatarView.setImageResource(R.drawable.ic_unknown_male);
		}
		// Position tags and listeners are reset on every bind, so a recycled view acts on its
		// current item, not the one it showed before.
		viewHolder.avatarView.setOnClickListener(new DetailClickListener(WeiboListAdapter.this));
		viewHolder.avatarView.setTag(position);
		
		viewHolder.timeText.setText(item.formatTime("MM月dd HH:mm"));
		// Null or empty content hides the text view. Otherwise the view shows the span that
		// ExpressionUtils builds from the content.
		if (item.content != null && item.content.length() != 0) {
			viewHolder.contentText.setVisibility(View.VISIBLE);
			SpannableString spannableString = ExpressionUtils.toExpressionSpan(
					context,
					item.content);
			viewHolder.contentText.setText(spannableString);
		} else {
			viewHolder.contentText.setVisibility(View.GONE);
		}
		
		viewHolder.nameText.setText(item.name);
		// Types 0 and 1 each get their own badge. Any other type hides the icon, so a recycled row
		// does not keep a stale badge.
		if (item.type == 0) {
			viewHolder.typeIcon.setImageResource(R.drawable.ic_common_safe_student);
			viewHolder.typeIcon.setVisibility(View.VISIBLE);
		} else if (item.type == 1) {
			viewHolder.typeIcon.setImageResource(R.drawable.ic_common_safe_counselor);
			viewHolder.typeIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.typeIcon.setVisibility(View.GONE);
		}
		bindImageGrid(position, viewHolder.imageGrid, item.imageUrls);
		
		// 跳转发布页面
		if (showDeleteButton) {
			viewHolder.deleteText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.deleteText.setVisibility(View.GONE);
		}
		// showDeleteButton is a Boolean, so the check above throws NullPointerException if it is
		// null. The tag and listener are set even while the button is hidden.
		viewHolder.deleteText.setTag(position);
		viewHolder.deleteText.setOnClickListener(new PublishClickListener(WeiboListAdapter.this));
		
		// 私信
		viewHolder.replyText.setOnClickListener(new MessageClickListener(WeiboListAdapter.this));
		viewHolder.replyText.setTag(position);
		
		// 点赞
		viewHolder.likeCountText.setText(String.valueOf(item.likeCount));
		// A tap on the count sends the like request. The shown number changes only after the
		// result callback reports the new count.
		viewHolder.likeCountText.setOnClickListener(new LikeClickListener2(WeiboListAdapter.this));
		viewHolder.likeCountText.setTag(position);
		
		return convertView;
	}
}
