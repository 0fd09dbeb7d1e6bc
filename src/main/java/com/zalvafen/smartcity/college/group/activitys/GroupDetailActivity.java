/*
 * Shows one interest group and lets the user act on it. The group id comes from the "_groupid"
 * intent extra or saved state, and loadGroup starts a LoadGroupTask whose result returns through
 * the callback objects built in initData, each holding this activity. bindGroup fills the views
 * from the shared group field, starts the owner-avatar fetch (answered in onBitmapLoaded), and
 * then starts the member-preview and activity loads. Clicks lead to sharing, joining, managing,
 * inviting or browsing, and onActivityResult reacts to sign-in and to the manage screen.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesSameGroupListActivity;
import com.zalvafen.smartcity.college.activitys.BaseDetailWithCommentActivity;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.group.task.ExitGroupTask;
import com.zalvafen.smartcity.college.group.task.LoadGroupTask;
import com.zalvafen.smartcity.college.group.task.LoadMemberPreviewTask;
import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.task.MemberPageTask;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.views.ImageLoad;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its layout from getLayoutId and the group id from readIntent. It serves as the click
 * listener for most views and as the bitmap callback for the owner avatar.
 */
public class GroupDetailActivity extends BaseDetailWithCommentActivity
		implements View.OnClickListener, BitmapCallback {

	private View headerView;
	private ImageLoad headerImageLoader;
	TextView headerTitleView;
	ImageView topImageOne;
	ImageView topImageTwo;
	ImageView topImageThree;
	ImageView topImageFour;
	ImageView topImageFive;
	private TextView memberListButton;

	private ImageView groupAvatar;
	private TextView groupNameView;
	private TextView groupTitleView;
	private TextView groupTypeView;
	private TextView memberCountView;
	private TextView activityCountView;
	private TextView groupDescriptionView;
	TextView joinButton;
	private TextView shareButton;
	private TextView inviteButton;

	View activitySection;
	TextView activityTitleView;
	ImageView activityImageOne;
	ImageView activityImageTwo;
	ImageView activityImageThree;
	TextView moreActivitiesView;

	View loadingView;
	View refreshView;

	/**
	 * No method in this class reads or writes this list; callback objects that hold this activity
	 * can reach it.
	 */
	List memberList;

	/**
	 * Records the sign-in state at creation. onActivityResult compares it with the current state
	 * to notice a sign-in that happened while another screen was open.
	 */
	private boolean isCurrentUserMember;

	/**
	 * Holds the "_groupid" intent extra, or -1 when the extra is absent. It is also saved and
	 * restored with the instance state.
	 */
	public int groupId;
	private Context context;
	Group group;

	private int screenWidth;
	/**
	 * Created only when the group has a non-blank cover URL. The cover click opens the gallery
	 * only when this list exists and is not empty.
	 */
	private ArrayList imageUrls;

	private LoadGroupTask groupLoadTask;
	private GroupDetailLoadCallback groupHandler;
	private LoadMemberPreviewTask memberLoadTask;
	private GroupDetailMembersCallback memberHandler;
	private ImageFetchTask groupPicLoadTask;
	private ExitGroupTask joinTask;
	private GroupJoinCallback joinHandler;
	private MemberPageTask activityLoadTask;
	private GroupDetailActivitiesCallback activityHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		isCurrentUserMember = session.isLoggedIn();
		// initData must run before loadGroup, because loadGroup uses refreshView and groupHandler,
		// which initData creates.
		initData();
		loadGroup();
	}

	private void shareGroup(String path) {

		// Sharing does nothing until a group has been loaded.
		if (group != null) {
			Intent it = new Intent(this, ShareAllActivity.class);
			it.putExtra("type", 12);
			it.putExtra("id", groupId);
			String cityName = UserSession.getInstance().getCityName();
			// Removes every "市" character from the session's city name before it is placed in the
			// share text.
			cityName = cityName.replaceAll("市", "");
			it.putExtra("text", group.name + "(分享自智慧城市无线门户" + cityName
					+ "兴趣圈)" + "。");
			it.putExtra("title", group.name);

			it.putExtra("message_type", 3);
			// The image path is optional; the share click passes whatever path the header image
			// loader reports.
			if (path != null) {
				it.putExtra("imagePath", path);
			}
			it.putExtra("news_url", "http://www.portal.example/app/share/open_with?action=college&channel=group&id="
					+ groupId);
			it.putExtra("silent", false);
			it.putExtra(
					"weibo",
					new byte[] { 8, 10, 0, 1, 3, 9, 4, 5, 6, 7 });
			startActivity(it);
		}
	}

	/**
	 * 成员或圈主的头像：打开他的资料
	 */
	final void shareGroup(int userId) {
		Intent intent = new Intent(this, FriendDetailActivity.class);
		intent.putExtra(AppConstants.personIdKey, userId);
		startActivity(intent);
	}

	private void initData() {
		// The screen width must be known before initViews, because both thumbnail rows are sized
		// from it.
		screenWidth = AppUtils.getScreenWidth(this);
		groupHandler = new GroupDetailLoadCallback(this);
		memberHandler = new GroupDetailMembersCallback(this);
		joinHandler = new GroupJoinCallback(this);
		activityHandler = new GroupDetailActivitiesCallback(this);
		initViews();
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText(R.string.group_detail_title);
		headerView = findViewById(R.id.title_left_image);
		loadingView = findViewById(R.id.news_view_loading);
		// The loading and refresh views start hidden, and the root layout is forced visible.
		loadingView.setVisibility(View.GONE);

		refreshView = findViewById(R.id.news_view_refresh);
		findViewById(R.id.root_layout).setVisibility(View.VISIBLE);
		refreshView.setVisibility(View.GONE);

		headerImageLoader = (ImageLoad) findViewById(R.id.background_img);

		initTopViews();

		groupAvatar = (ImageView) findViewById(R.id.control_image);
		groupAvatar.setOnClickListener(new GroupDetailOwnerClickListener(this));
		groupNameView = (TextView) findViewById(R.id.control_name);
		groupTitleView = (TextView) findViewById(R.id.designer_name_text);
		groupTypeView = (TextView) findViewById(R.id.group_fit_class);
		groupDescriptionView = (TextView) findViewById(R.id.group_fit_desc);
		memberCountView = (TextView) findViewById(R.id.group_member_count);
		activityCountView = (TextView) findViewById(R.id.group_activity_count);
		joinButton = (TextView) findViewById(R.id.group_btn_join);
		shareButton = (TextView) findViewById(R.id.group_btn_share);
		inviteButton = (TextView) findViewById(R.id.group_btn_invite);

		initBottomViews();

		joinButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		headerImageLoader.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		headerView.setOnClickListener(this);
	}

	private void initTopViews() {
		headerTitleView = (TextView) findViewById(R.id.group_members_title);

		topImageOne = (ImageView) findViewById(R.id.first_image);
		topImageOne.setOnClickListener(new FirstMemberClickListener(this));
		topImageTwo = (ImageView) findViewById(R.id.second_image);
		topImageTwo.setOnClickListener(new SecondMemberClickListener(this));
		topImageThree = (ImageView) findViewById(R.id.third_image);
		topImageThree.setOnClickListener(new ThirdMemberClickListener(this));
		topImageFour = (ImageView) findViewById(R.id.fourth_image);
		topImageFour.setOnClickListener(new FourthMemberClickListener(this));
		topImageFive = (ImageView) findViewById(R.id.fifth_image);
		topImageFive.setOnClickListener(new FifthMemberClickListener(this));

		memberListButton = (TextView) findViewById(R.id.discover_more_participant);

		Resources r = getResources();
		int massiveSpace = r.getDimensionPixelSize(R.dimen.group_thumb_big);
		int verticalSpace = r.getDimensionPixelSize(R.dimen.vertical_separator) * 5;
		// Each member thumbnail gets one fifth of the width left after five separators and the
		// wide "more" button. For example, a 1080 px screen, a 200 px button and an 8 px separator
		// give (1080 - 40 - 200) / 5 = 168 px, with integer division dropping any remainder.
		int imageWidth = (screenWidth - verticalSpace - massiveSpace) / 5;

		// This cast requires each thumbnail's parent in the layout to be a RelativeLayout; any
		// other parent throws ClassCastException here.
		LayoutParams layout = (LayoutParams) topImageOne.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		topImageOne.setLayoutParams(layout);

		layout = (LayoutParams) topImageTwo.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		topImageTwo.setLayoutParams(layout);

		layout = (LayoutParams) topImageThree.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		topImageThree.setLayoutParams(layout);

		layout = (LayoutParams) topImageFour.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		topImageFour.setLayoutParams(layout);

		layout = (LayoutParams) topImageFive.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		topImageFive.setLayoutParams(layout);

		// The "more members" button takes the wide width and the thumbnail height so that it lines
		// up with the row. Its parent must be a LinearLayout for this cast to work.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) memberListButton
				.getLayoutParams();
		lp.width = massiveSpace;
		lp.height = imageWidth;
		memberListButton.setLayoutParams(lp);
		memberListButton.setOnClickListener(this);
	}

	private void initBottomViews() {
		activitySection = findViewById(R.id.group_activity_section);
		activityTitleView = (TextView) findViewById(R.id.activity_more_title);
		activityImageOne = (ImageView) findViewById(R.id.first_img);
		activityImageTwo = (ImageView) findViewById(R.id.second_img);
		activityImageThree = (ImageView) findViewById(R.id.third_img);
		moreActivitiesView = (TextView) findViewById(R.id.discover_more);

		Resources r = getResources();
		int smallSpace = r.getDimensionPixelSize(R.dimen.sharing_activity_width);
		int verticalSpace = r.getDimensionPixelSize(R.dimen.vertical_separator) * 3;
		// The same rule applies with three slots. For example, a 1080 px screen, 8 px separators
		// (24 px in all) and a 150 px button give (1080 - 24 - 150) / 3 = 302 px per image.
		int imageWidth = (screenWidth - verticalSpace - smallSpace) / 3;

		LayoutParams layout = (LayoutParams) activityImageOne.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		activityImageOne.setLayoutParams(layout);

		layout = (LayoutParams) activityImageTwo.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		activityImageTwo.setLayoutParams(layout);

		layout = (LayoutParams) activityImageThree.getLayoutParams();
		layout.width = imageWidth;
		layout.height = imageWidth;
		activityImageThree.setLayoutParams(layout);

		layout = (LayoutParams) moreActivitiesView.getLayoutParams();
		layout.width = smallSpace;
		layout.height = imageWidth;
		moreActivitiesView.setLayoutParams(layout);

		activityImageOne.setOnClickListener(this);
		activityImageTwo.setOnClickListener(this);
		activityImageThree.setOnClickListener(this);
		moreActivitiesView.setOnClickListener(this);
	}

	private void loadGroup() {
		// The refresh view is hidden while a load runs. groupHandler receives the result.
		refreshView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);

		groupLoadTask = new LoadGroupTask(groupHandler, groupId);
		groupLoadTask.execute();
	}

	final void bindGroup() {
		// Only a non-blank cover URL makes the cover browsable. setImages below receives the cover
		// URL even when it is null or blank.
		if (group.coverUrl != null && group.coverUrl.trim().length() > 0) {
			// add cover image to imageUrls
			imageUrls = new ArrayList();
			imageUrls.add(group.coverUrl);
		}
		headerImageLoader.setImages(new String[] {group.coverUrl});

		if (group.owner.avatarUrl != null && group.owner.avatarUrl.trim().length() > 0) {
			// The avatar loads asynchronously and arrives in onBitmapLoaded; no fetch starts when
			// the owner's avatar URL is blank.
			groupPicLoadTask = new ImageFetchTask(this, group.owner.avatarUrl);
			groupPicLoadTask.execute();
		}

		// The first name field shows the owner's name; the group's own name goes into the title
		// view.
		groupNameView.setText(group.owner.name);
		groupTitleView.setText(group.name);
		groupTypeView.setText(group.description);
		memberCountView.setText(group.memberCount + "");
		activityCountView.setText(group.activityCount + "");
		groupDescriptionView.setText(group.summary);

		// State 0 shows the owner label, and states 2 and 3 disable the button. Any other value
		// leaves the button's text and enabled state as they were, so running bindGroup again does
		// not re-enable a button that was disabled earlier.
		switch (group.memberState) {
		case 0:
			joinButton.setText(R.string.group_btn_owner);
			break;
		case 2:
			joinButton.setEnabled(false);
			joinButton.setText(R.string.group_btn_waiting);
			break;
		case 3:
			joinButton.setEnabled(false);
			joinButton.setText(R.string.group_btn_dismissed);
			break;
		}

		// Members and activities are reloaded every time bindGroup runs, including after the
		// manage screen returns an updated group.
		loadMembers();
		loadActivities();
	}

	private void loadMembers() {
		// Title clicks are cleared while the preview loads. The request asks for 5 members, one
		// for each thumbnail.
		headerTitleView.setOnClickListener(null);
		headerTitleView.setText(R.string.group_participants_title);
		headerTitleView.setVisibility(View.VISIBLE);
		memberLoadTask = new LoadMemberPreviewTask(memberHandler, groupId, 5);
		memberLoadTask.execute();
	}

	private void loadActivities() {
		activityTitleView.setText(R.string.group_activities_title);
		activityTitleView.setVisibility(View.VISIBLE);
		activityTitleView.setOnClickListener(null);

		ItemQuery q = new ItemQuery();
		q.type = 3;
		activityLoadTask = new MemberPageTask(activityHandler, q, groupId);
		activityLoadTask.execute();
	}

	private void joinGroup() {
		// checkLogin(true) gates the request. The button stays disabled with the busy text until
		// joinHandler receives the result of the ExitGroupTask, which is used here for the join
		// request.
		if (checkLogin(true)) {
			joinButton.setEnabled(false);
			joinButton.setText(R.string.group_btn_busy);

			joinTask = new ExitGroupTask(joinHandler, groupId);
			joinTask.execute();
		}
	}

	private void publishWeibo() {
		if (checkLogin(true)) {
			Intent i = new Intent();
			i.putExtra("category", 3);
			i.putExtra("objective", groupId);
			i.putExtra("parent", 0);
			i.setClass(context, CollegeWeiboPublishActivity.class);
			// onActivityResult has no case for request 99, so this result goes straight to the
			// base class.
			startActivityForResult(i, 99);
		}
	}

	private void restartSelf() {
		// With FLAG_ACTIVITY_CLEAR_TOP the screen is launched again with the same group id, so it
		// rebuilds for the newly signed-in user.
		startActivity(new Intent(getApplicationContext(), getClass())
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
						"_groupid", groupId));
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, String url, int id) {
		if (bmp != null) {
			groupAvatar.setImageBitmap(bmp);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_detail;
	}

	@Override
	protected void readIntent() {
		Intent i = getIntent();
		if (i != null)
			groupId = i.getIntExtra("_groupid", -1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For requests 5 and 100, a user who was signed out at creation but is signed in now is
		// handled in one of two ways. If the user is the owner, this screen stays, the join button
		// is hidden and the request is forwarded as 6. Anyone else gets a fresh screen, and the
		// base class is not called.
		switch (requestCode) {
		case 5:
		case 100:
			if (!isCurrentUserMember && session.isLoggedIn()) {
				// This reads group.owner, so a group must already be loaded when these results
				// arrive.
				if (session.getUserId() == group.owner.id) {
					joinButton.setVisibility(View.INVISIBLE);
					// the owner has signed in: passed on to the base class as request 6
					requestCode = 6;
				} else {
					restartSelf();
					return;
				}
			}
			break;
		// Request 7 is the result of GroupManageActivity, started from the join button when the
		// user owns the group.
		case 7:
			if (data != null) {
				// A dissolved group ends this screen and hands the group id back to the caller.
				// The break skips the rebinding, but the base class still receives the result.
				if (data.getBooleanExtra("dissolve", false)) {
					Intent result = new Intent();
					result.putExtra("dissolve", true);
					result.putExtra("id", groupId);
					setResult(RESULT_OK, result);
					finish();
					break;
				}
				// The manage screen can return an edited group; the views are rebound only when
				// one is present.
				group = data.getParcelableExtra("_group");
				if (group != null)
					bindGroup();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		switch (v.getId()) {
		case R.id.group_btn_invite:
			publishWeibo();
			break;
		case R.id.title_left_image:
			// Going back always returns the current group with "dissolve" set to false, so the
			// caller can refresh its copy.
			Intent intent = new Intent();
			intent.putExtra("_group", group);
			intent.putExtra("dissolve", false);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.group_btn_join:
			// The owner (state 0) opens the manage screen for a result; every other user sends a
			// join request.
			if (group.memberState == 0) {
				i = new Intent();
				i.setClass(this, GroupManageActivity.class);
				i.putExtra("_group", group);
				startActivityForResult(i, 7);
			} else
				joinGroup();
			break;
		case R.id.group_btn_share:
			shareGroup(headerImageLoader.getPath());
			break;
		case R.id.news_view_refresh:
			loadGroup();
			break;
		case R.id.background_img:
			if (imageUrls != null && !imageUrls.isEmpty()) {
				startActivity(new Intent(this, GalleryBrowserActivity.class)
						.putStringArrayListExtra("_image_list",
								imageUrls));
			}
			break;
		case R.id.group_members_title:
			loadMembers();
			break;
		case R.id.discover_more_participant:
			startActivity(new Intent(this, GroupMemberListActivity.class)
					.putExtra("_groupid", groupId));
			break;
		case R.id.first_img:
		case R.id.second_img:
		case R.id.third_img:
			i = new Intent(getApplicationContext(),
					ActivitiesDetailActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Each activity thumbnail must carry its activity id as an Integer tag; the code that
			// sets it is not in this class.
			i.putExtra("_activitiesId", (Integer) v.getTag());
			startActivity(i);
			break;
		case R.id.discover_more:
			startActivity(new Intent(getApplicationContext(),
					ActivitiesSameGroupListActivity.class).putExtra(
					"_groupid", groupId));
			break;
		case R.id.group_activity_refresh:
			loadActivities();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The group id is saved so that a recreated activity can load the same group.
		outState.putInt("_groupid", groupId);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The id is restored before the base class runs its own restore step.
		groupId = savedInstanceState.getInt("_groupid");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The header loader is released, and the group, member and activity loads are cancelled,
		// so that their callbacks do not touch a destroyed screen.
		if (headerImageLoader != null)
			headerImageLoader.release();

		if (groupLoadTask != null)
			groupLoadTask.cancel(true);
		if (memberLoadTask != null)
			memberLoadTask.cancel(true);
		if (activityLoadTask != null)
			activityLoadTask.cancel(true);

		super.onDestroy();
	}
}
