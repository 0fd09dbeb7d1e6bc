/*
 * Shows the signed-in user's profile and a list of point-earning tasks grouped by rule category,
 * and lets the user open a task or change their avatar. Task JSON is flattened by parseTaskList
 * into one map per task in taskList, and the distinct categories are collected in ruleCategories.
 * renderTaskSections then builds one section per category, each listing the tasks returned by
 * filterTasksByRule. onResume can instead adopt lists cached on the application object and
 * re-render them through handler message 12. A task click is routed by its numeric type to a
 * screen. An avatar goes through pick or capture, then crop, then Base64 encoding, then handler
 * message 6.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityDetailActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityMainActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.news.NewsCommentActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.AccountUtilMainActivity;
import com.zalvafen.smartcity.activity.common.setting.SettingBindActivity;
import com.zalvafen.smartcity.activity.fragment.HouseMainActivity;
import com.zalvafen.smartcity.activity.fragment.NewsMainActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.adapter.StatusMapBindingAdapter;
import com.zalvafen.smartcity.api.JifenApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.ui.LinearLayoutForListView;
import com.zalvafen.smartcity.utils.ActionPopupWindow;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context field is set to this in onCreate, and every Intent, Toast and inflater below depends
 * on it being non-null.
 */
public class UserCenterActivity extends ParentTitleActivity {
	/**
	 * Distinct rule_category values in first-seen order; this order sets the order of sections on
	 * screen. After onResume it may be the application's cached list itself.
	 */
	private List ruleCategories = null;
	/**
	 * One map per task, keyed by "rule_type", "name", "type", "config", "done", "max", "tid",
	 * "jf", "jy", "status", "pay", "progress" and "result", plus "index" once filtered.
	 */
	List taskList = null;
	/**
	 * Base64 (no line breaks) of the cropped avatar as PNG; null until a crop result has been
	 * handled.
	 */
	String encodedAvatar = null;

	// 用于解析从网络接口获取的json字符串，并将其消息体保存到一个list数组中。
	Boolean parseTaskList(String tasksString) {
		// Null or empty input shows the retry toast and returns false without touching the lists.
		if (tasksString != null && tasksString.length() > 0) {
			try {
				JSONObject tmpJSON = new JSONObject(tasksString);
				int retCode = tmpJSON.getInt("retcode");
				// Only retcode 1 is success; any other code treats "data" as a message string,
				// shows it and returns false.
				if (retCode == 1) {
					// The existing lists are cleared in place rather than replaced, so if they are
					// the application's cached lists adopted in onResume, those caches are emptied
					// too.
					if (this.taskList != null) {
						this.taskList.clear();
						this.ruleCategories.clear();
					} else {
						this.taskList = new ArrayList();
						this.ruleCategories = new ArrayList();
					}
					tmpJSON = tmpJSON.getJSONObject("data");
					String task_description = tmpJSON
							.getString("unfinished_task_description");
					// The description is stored before the array is read, so it is kept even when
					// the array is empty and the method returns false.
					UserSession.getInstance().setTaskDescription(task_description);

					JSONArray taskArray = tmpJSON.getJSONArray("task_list");
					// An empty task_list returns false after the lists were already cleared,
					// leaving no tasks to render.
					if (taskArray != null && taskArray.length() > 0) {
						for (int i = 0; i < taskArray.length(); i++) {
							Map tmpTask = new HashMap();
							JSONObject taskJSON = taskArray.getJSONObject(i);
							String rule_type = taskJSON
									.getString("rule_category");
							// Keeps categories unique. For example, tasks in categories A, B, A
							// give ruleCategories [A, B].
							if (!this.ruleCategories.contains(rule_type)) {
								this.ruleCategories.add(rule_type);
							}
							int task_allow_times = taskJSON
									.getInt("task_allow_times");
							int task_done_times = taskJSON
									.getInt("task_done_times");
							String task_id = taskJSON.getString("task_id");
							int task_jifen = taskJSON.getInt("task_jifen");
							int task_jingyan = taskJSON.getInt("task_jingyan");
							String task_name = taskJSON.getString("task_name");
							String task_error_message = taskJSON
									.getString("task_done_status_text");
							int task_done_status = taskJSON
									.getInt("task_done_status");
							int task_type = taskJSON.getInt("task_type");
							String task_done_award = taskJSON
									.getString("task_done_award");
							// Stays empty for task types other than 3–6, which take no config in
							// onTaskClicked.
							String task_config = "";
							// task_config is itself a JSON string, so it is parsed a second time.
							// Numeric ids are stored as strings and parsed back to ints in
							// onTaskClicked and openChannel.
							switch (task_type) {
							case 3:
								String tmpConfig = taskJSON
										.getString("task_config");
								JSONObject tmpConfigJSON = new JSONObject(
										tmpConfig);
								task_config = tmpConfigJSON.getString("url");
								break;
							case 4:
								tmpConfig = taskJSON.getString("task_config");
								tmpConfigJSON = new JSONObject(tmpConfig);
								task_config = String.valueOf(tmpConfigJSON
										.getInt("channel_id"));
								String channel_type = String
										.valueOf(tmpConfigJSON
												.getInt("category_type"));
								String channel_title = tmpConfigJSON
										.getString("channel_name");
								String channel_cid = tmpConfigJSON
										.getString("cid");
								// Only type-4 maps carry the channel_* keys; onTaskClicked case 4
								// reads them and would fail on a map without them.
								tmpTask.put("channel_type", channel_type);
								tmpTask.put("channel_title", channel_title);
								tmpTask.put("channel_cid", channel_cid);
								break;
							case 5:
								tmpConfig = taskJSON.getString("task_config");
								tmpConfigJSON = new JSONObject(tmpConfig);
								task_config = String.valueOf(tmpConfigJSON
										.getInt("activity_id"));
								break;
							case 6:
								tmpConfig = taskJSON.getString("task_config");
								tmpConfigJSON = new JSONObject(tmpConfig);
								task_config = String.valueOf(tmpConfigJSON
										.getInt("app_id"));
								break;
							}
							tmpTask.put("rule_type", rule_type);
							tmpTask.put("name", task_name);
							tmpTask.put("type", task_type);
							tmpTask.put("config", task_config);
							tmpTask.put("done", task_done_times);
							tmpTask.put("max", task_allow_times);
							tmpTask.put("tid", task_id);
							tmpTask.put("jf", task_jifen);
							tmpTask.put("jy", task_jingyan);
							tmpTask.put("status", task_done_status);
							tmpTask.put("pay", task_done_award);
							// Display text such as 2 done of 5 allowed → "2/5".
							tmpTask.put("progress", task_done_times + "/"
									+ task_allow_times);
							tmpTask.put("result", task_error_message);
							this.taskList.add(tmpTask);
						}
						// True only when at least one task was parsed into the lists.
						return true;
					}
					return false;
				} else {
					String message = tmpJSON.getString("data");
					Toast.makeText(context, message,
							1000).show();
				}
			} catch (JSONException e) {
				Toast.makeText(context, "获取任务信息失败，重试！",
						1000).show();
			}
		} else {
			Toast.makeText(context, "获取任务信息失败，重试！",
					1000).show();
		}
		return false;
	}

	// 任务对应的onclick方法，根据任务的类型分别进行跳转。
	void onTaskClicked(int pos) {
		// pos must be a valid index into taskList; only the empty and null cases are guarded here.
		if (this.taskList == null || this.taskList.size() == 0) {
			return;
		}
		Intent intent = new Intent();
		Map curTask = (Map) this.taskList.get(pos);
		// "type" was stored as an Integer, so it goes through toString before being parsed back.
		int curTaskType = Integer.parseInt(curTask.get("type").toString());

		// Types with no case below, for example 15, start nothing.
		switch (curTaskType) {
		// Types 1 and 2 share the task detail web page, with the task id and the session user id
		// in the query.
		case 1:
		case 2:// 跳转到任务详情网页
			String tid = curTask.get("tid").toString();
			intent.setClass(this.context, OpenWebViewModelActivity.class);
			intent.putExtra("title", "任务详情");
			intent.putExtra("url",
					"http://www.smartcity.example/api/jifen/hq_task_detail?task_id="
							+ tid + "&uid="
							+ UserSession.getInstance().getUserId());
			startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 7:// 跳转到评论界面
			String title1 = "大家来找茬";
			UserSession mUserSession = UserSession.getInstance();
			String location = mUserSession.getLocationCity();
			// Uses province plus located city when a located city is set; otherwise it uses a
			// fixed province prefix plus the session city name.
			if (!"".equals(location)) {
				location = mUserSession.getProvince()
						+ mUserSession.getLocationCity();
			} else {
				location = "湖北省" + mUserSession.getCityName();
			}
			// These fixed extras are passed to the comment screen whatever the clicked task is.
			intent.putExtra("allow_comment", 1);
			intent.putExtra("comment_count", 0);
			intent.putExtra("contentid", 1);
			intent.putExtra("contentType", "900005");
			intent.putExtra("newstitle", title1);
			intent.putExtra("location", location);
			intent.setClass(this.context, NewsCommentActivity.class);
			startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 3:// 通过网页内容完成的任务,跳转带相应url的WebView界面
			String config = curTask.get("config").toString();
			String taskName = curTask.get("name").toString();

			intent.setClass(this.context, OpenWebViewModelActivity.class);
			intent.putExtra("url", config);
			intent.putExtra("title", taskName);
			startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 4:// 通过访问频道/资讯任务跳转
			String config2 = curTask.get("config").toString();
			String channel_type = curTask.get("channel_type").toString();
			String channel_title = curTask.get("channel_title").toString();
			String channel_cid = curTask.get("channel_cid").toString();
			// channel_type and config are parsed to ints here; channel_cid is parsed only inside
			// openChannel, and only for category types 0 and 5.
			this.openChannel(Integer.parseInt(channel_type),
					Integer.parseInt(config2), channel_title, channel_cid);
			break;
		case 6:// 通过访问应用跳转
			String config3 = curTask.get("config").toString();
			intent.setClass(this.context, AppDetailActivity.class);
			intent.putExtra("app_id", config3);
			intent.putExtra("report", true);
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 5:// 通过参加活动，跳转带相应activity_id的详情界面
			String config4 = curTask.get("config").toString();
			intent.setClass(this.context, ActivityDetailActivity.class);
			// The activity id goes out as an int, while case 6 passes the app id as a string.
			intent.putExtra("activity_id", Integer.parseInt(config4));
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 10:// 完善资料跳转
			intent.setClass(this.context, UserCenterDetailInfoActivity.class);
			// Request code 3 makes onActivityResult refresh the user info when this screen returns
			// with a non-cancelled result.
			startActivityForResult(intent, 3);
			((Activity) context).overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case 11:// 绑定手机号跳转
			intent.putExtra("report", true);
			intent.setClass(this.context, SettingBindActivity.class);
			this.startActivity(intent);
			((Activity) this.context).overridePendingTransition(R.anim.in_from_right,
					R.anim.activity_hold);
			break;
		case 12:// 跳转到账号关联页面
			intent.putExtra("source_type", "2");
			intent.setClass(this.context, AccountUtilMainActivity.class);
			this.startActivity(intent);
			((Activity) this.context).overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case 14:// 跳转到天气页
			intent.setClass(this.context, LifeWeatherActivity.class);
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 13:// 发送任务消息
			// Posts handler message 15 with arg1 0; pos is not used by sendTaskMessage.
			this.sendTaskMessage(pos, 0);
			break;
		case 8:// 邀请好友
			Intent inviteFriendIntent = new Intent(this,
					ShareAllActivity.class);
			inviteFriendIntent.putExtra("type", 6);
			inviteFriendIntent.putExtra("id", 0);
			UserSession mSession = UserSession.getInstance();
			inviteFriendIntent.putExtra("title", "邀请注册智慧城市，邀请码:"
					+ mSession.getInviteCode());
			inviteFriendIntent.putExtra("text", "我正在使用智慧"
					+ mSession.getCityName().replaceAll("市", "")
					+ "，你也快来试试吧!邀请码:" + mSession.getInviteCode() + "，");
			inviteFriendIntent.putExtra("message_type", 3);
			inviteFriendIntent.putExtra("news_url",
					"http://www.smartcity.example/app/share/open_with?action=register");
			inviteFriendIntent.putExtra("silent", false);
			inviteFriendIntent.putExtra("static", 1);
			byte[] type = new byte[] { 8, 10, 0, 1, 3, 9, 4, 5, 6, 7 };
			inviteFriendIntent.putExtra("weibo", type);
			// onActivityResult has no branch for request code 9, so the share result is not acted
			// on here.
			this.startActivityForResult(inviteFriendIntent, 9);
			break;
		case 9:// 上传头像
			// Behaves exactly as if the avatar image were tapped, reusing its AvatarClickListener.
			this.avatarView.performClick();
			break;
		}
	}

	private void sendTaskMessage(int pos, int result) {
		// obtainMessage takes a pooled message bound to this handler; what 15 and arg1 are read by
		// UserCenterHandler.
		Message msg = this.handler.obtainMessage();
		msg.what = 15;
		msg.arg1 = result;
		this.handler.sendMessage(msg);
	}

	/**
	 * Category types 0 and 5 open the news screen with cid parsed as its initial index. Types 1–4
	 * pass channelId to their own screens; for example, type 2 with id 37 opens HouseMainActivity
	 * with channelId 37. Any other type starts nothing.
	 */
	private void openChannel(int channel_type, int channel_id,
			String channel_title, String channel_cid) {
		Intent intent = new Intent();
		switch (channel_type) {
		case 0:// 新闻类
		case 5:// 扩展频道
			intent.putExtra("channelType", channel_id);
			intent.putExtra("InitIndex", Integer.parseInt(channel_cid));
			intent.putExtra("title", channel_title);
			intent.setClass(context, NewsMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 4:// 学堂类
			intent.putExtra("channelId", channel_id);
			intent.setClass(context, CollegeMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 2:// 房产类
			intent.putExtra("channelId", channel_id);
			intent.setClass(context, HouseMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 1:// 交通类
			intent.putExtra("channelId", channel_id);
			intent.setClass(context, TransMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 3:// 活动类
			intent.putExtra("channelId", channel_id);
			intent.setClass(context, ActivityMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}

	// 添加任务组头的方法，用于动态地向视图中添加。
	@SuppressWarnings({ "unchecked" })
	private void addTaskSection(String name, List list) {
		// Inflating with a null parent means the root's layout params from XML are not applied.
		// The section is added to the container before it is filled.
		View sectionView = LayoutInflater.from(context).inflate(
				R.layout.user_center_task_section, null);
		this.taskContainer.addView(sectionView);

		// 设置标题名称
		TextView sectionTitle = (TextView) sectionView.findViewById(R.id.right_user_center_task_title);
		sectionTitle.setText(name);

		// 设置内容
		LinearLayoutForListView taskItemList = (LinearLayoutForListView) sectionView
				.findViewById(R.id.right_user_center_task_list);
		// 绑定适配器
		StatusMapBindingAdapter adapter = new StatusMapBindingAdapter(
				this.context, // Context
				list,// Data
				R.layout.user_center_task_item,
				new String[] { "name", "progress", "pay", "result" },// Keys
				new int[] { R.id.task_list_item_name, R.id.task_list_item_progress, R.id.task_list_item_pay, R.id.task_list_item_result },// Views
				0, 0, false, R.id.task_list_item_result,
				taskListener);
		// 条目点击事件
		taskItemList.setOnclickLinstener(new TaskItemClickListener(this));
		// The click listener is set before the adapter, so rows are clickable once they are built.
		taskItemList.setAdapter(adapter);
	}

	/**
	 * A single listener instance is shared by the adapters of every section.
	 */
	private StatusClickListener taskListener = new TagClickListener(this);

	void refreshUserInfo(boolean async) {
		// Every value is read from the UserSession singleton. Nickname, avatar and badge change
		// only when the new value is non-empty, so old values stay on screen otherwise.
		UserSession mUserSession = UserSession.getInstance();
		String nickname = mUserSession.getNickname();
		if (nickname != null && nickname.length() > 0) {
			this.nicknameView.setText(nickname);
		}
		String avatarUrl = mUserSession.getAvatarUrl();
		if (avatarUrl != null && avatarUrl.length() > 0) {
			SmartCityApplication.imageLoader.displayImage(avatarUrl,
					this.avatarView);
		}
		// Level number and title are joined with no separator; level 3 with title "X" shows "3X".
		String authentication = String.valueOf(mUserSession.getLevel())
				+ mUserSession.getLevelTitle();
		this.levelView.setText(authentication);
		String slogan = mUserSession.getSlogan();
		this.signatureView.setText(slogan);
		String medalUrl = mUserSession.getBadgeUrl();
		if (medalUrl != null && medalUrl.length() > 0) {
			SmartCityApplication.imageLoader.displayImage(medalUrl,
					this.vipBadgeView);
		}
		int userCoins = mUserSession.getCoins();
		// For example, 120 coins shows "120金币".
		this.coinsView.setText(userCoins + "金币");
	}

	// 过滤出指定规则类别的任务
	private List filterTasksByRule(String ruleType) {
		// Builds a new list but shares the task maps, so the "index" written here is visible
		// through taskList too.
		List filteredList = new ArrayList();
		for (int i = 0; i < this.taskList.size(); i++) {
			Map taskItem = (Map) this.taskList.get(i);
			if (taskItem.get("rule_type").toString().equals(ruleType)) {
				// Records the position in the full taskList, because a section shows only a
				// sublist. For example, categories [A, B, A] filtered by A give maps with index 0
				// and 2.
				taskItem.put("index", i);
				filteredList.add(taskItem);
			}
		}
		return filteredList;
	}

	private TextView signatureView;
	private ImageView vipBadgeView;
	private Button signInButton;
	private Button editInfoButton;
	private Button shareButton;
	private Button logoutButton;
	private Button bindButton;
	private Button feedbackButton;
	Spinner packageSpinner;
	Spinner feedbackSpinner;
	private TextView nicknameView;
	private TextView coinsView;
	private TextView levelView;
	private LinearLayout taskContainer;
	ImageView avatarView;
	LinearLayout allOptionContainer;
	LinearLayout finishedOptionContainer;
	LinearLayout toBeUsedOptionContainer;
	View dividerA;
	SpinnerAdapter packageSpinnerAdapter;
	SpinnerAdapter feedbackSpinnerAdapter;
	String[] packageLabels;
	String[] feedbackLabels;
	String[] statusLabels;
	String packageType;
	String feedbackType;
	Boolean isLoggedIn;

	Runnable loadUserRunnable = new LoadUserRunnable(this);
	Boolean isPhoneBound;
	String[] spinnerLabels;

	StatusClickListener userInfoListener = new UserInfoClickListener(this);

	/**
	 * Must run after setContentView, since every view is looked up in the current layout. Each
	 * listener is given this activity to call back into.
	 */
	private void initViews() {
		// 有关用户信息的展示
		this.avatarView = (ImageView) this.findViewById(R.id.user_center_info_head);// 头像
		this.avatarView.setOnClickListener(new AvatarClickListener(this));

		this.nicknameView = (TextView) this.findViewById(R.id.user_center_info_nick);
		this.levelView = (TextView) this.findViewById(R.id.user_center_level_label);
		this.signatureView = (TextView) this.findViewById(R.id.user_center_level_desc);
		this.vipBadgeView = (ImageView) this.findViewById(R.id.user_center_level_head);
		this.coinsView = (TextView) this.findViewById(R.id.user_center_currecy);
		this.bindButton = (Button) this.findViewById(R.id.user_center_level_what);
		this.bindButton.setOnClickListener(new BindPhoneClickListener(this));
		this.editInfoButton = (Button) this.findViewById(R.id.user_center_go_store);
		this.editInfoButton.setOnClickListener(new EditInfoClickListener(this));

		this.shareButton = (Button) this.findViewById(R.id.user_center_go_charge);
		this.shareButton.setOnClickListener(new ShareAppClickListener(this));
		this.feedbackButton = (Button) this.findViewById(R.id.user_center_go_pwdlist);
		this.feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		this.logoutButton = (Button) this.findViewById(R.id.user_center_go_voucher);
		this.logoutButton.setOnClickListener(new LogoutClickListener(this));
		this.signInButton = (Button) this.findViewById(R.id.user_center_log_off);
		this.signInButton.setOnClickListener(new SignInClickListener(this));
		this.taskContainer = (LinearLayout) this.findViewById(R.id.user_center_task_content);
		((ImageView) this.findViewById(R.id.user_center_edit))
				.setOnClickListener(new NicknameIconClickListener(this));
		((ImageView) this.findViewById(R.id.user_center_qrcode))
				.setOnClickListener(new HeadRightClickListener(this));
		((Button) this.findViewById(R.id.user_center_traffic_search_btn))
				.setOnClickListener(new OptionHeaderClickListener(this));
		allOptionContainer = (LinearLayout) findViewById(R.id.user_center_life_pay_linear);
		finishedOptionContainer = (LinearLayout) findViewById(R.id.user_center_water_search);
		toBeUsedOptionContainer = (LinearLayout) findViewById(R.id.user_center_power_search);
		dividerA = findViewById(R.id.devideline);
		packageSpinner = (Spinner) findViewById(R.id.user_center_water_account_spinner);
		packageSpinner
				.setOnItemSelectedListener(new PackageSpinnerSelectedListener(this));
		((Button) findViewById(R.id.user_center_water_pay_btn))
				.setOnClickListener(new PackageButtonClickListener(this));
		feedbackSpinner = (Spinner) findViewById(R.id.user_center_power_account_spinner);
		feedbackSpinner
				.setOnItemSelectedListener(new FeedbackSpinnerSelectedListener(this));
		((Button) findViewById(R.id.user_center_power_pay_btn))
				.setOnClickListener(new FeedbackButtonClickListener(this));
	}

	// 用户头像选择框
	void pickAvatarSource(int mode) {
		// mode值为0表示选取相册照片，值为1表示拍照获取头像
		if (mode == 0) {
			// Mode 0 picks from the album with request code 0; mode 1 uses the camera with request
			// code 1; any other mode does nothing.
			Intent dbAlbumIntent = new Intent("android.intent.action.PICK", null);
			dbAlbumIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(dbAlbumIntent, 0);
			return;
		} else if (mode == 1) {

			Intent dbPhotoIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);// 调用照相机
			// 删除上次拍照留下的temp.jpg文件
			deleteLocalFile(Environment.getExternalStorageDirectory()
					+ "/smartcity/temp.jpg");
			// EXTRA_OUTPUT makes the camera write the full photo to this file; onActivityResult
			// case 1 reads the same path.
			dbPhotoIntent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory() + "/smartcity/",
							"temp.jpg")));
			startActivityForResult(dbPhotoIntent, 1);

		}
	}

	Handler handler;

	private void initHandler() {
		// The handler is given this activity, and sendTaskMessage, refreshTaskList and
		// onActivityResult post to it.
		handler = new UserCenterHandler(this);
	}

	// 页面在第一次初始化时获取数据信息
	private void loadTaskList() {
		// The task list result is delivered to TaskListResponseListener.
		JifenApi.getInstance().getTaskList(false, new TaskListResponseListener(this));
	}

	private void loadUserInfo() {
		// Called on every resume, so the points shown are re-fetched each time the screen returns.
		JifenApi.getInstance().getPoints(false, new UserInfoResponseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results are ignored for every request code.
		if (resultCode != RESULT_CANCELED) {

			switch (requestCode) {
			case 1:// 相机
				File curImageFile = new File(
						Environment.getExternalStorageDirectory()
								+ "/smartcity/" + "temp.jpg");
				try {
					// Inserting the photo into the media store yields a content Uri that the crop
					// screen can open; a null path means the insert failed.
					String path = MediaStore.Images.Media.insertImage(
							getContentResolver(), curImageFile.getAbsolutePath(), null,
							null);
					if (path == null) {
						Toast.makeText(context, "获取图片信息失败",
								1000).show();
					} else {
						Uri photoUri = Uri.parse(path);
						// 剪切图片
						cropAvatar(photoUri);
					}
				} catch (FileNotFoundException e) {
					Toast.makeText(context, "获取图片信息失败",
							1000).show();
				}
				// The temp file is deleted whether or not the insert and crop request succeeded.
				curImageFile.delete();
				break;

			case 0:// 相册
				if (data == null) {
					Toast.makeText(context, "获取图片信息失败",
							1000).show();
					return;
				}
				Uri uri = data.getData();
				cropAvatar(uri);
				break;
			case 2:// 调用剪切功能返回
				if (data == null) {
					Toast.makeText(context, "获取图片信息失败",
							1000).show();
					return;
				}
				ByteArrayOutputStream bStream = new ByteArrayOutputStream();
				// With return-data set in cropAvatar, the cropped bitmap arrives in the "data"
				// extra rather than as a file.
				Bitmap bitmap = data.getExtras() == null || data.getExtras().get("data") == null ? null
						: (Bitmap) data.getExtras().get("data");
				if (bitmap == null) {
					Toast.makeText(context, "获取图片信息失败",
							1000).show();
					return;
				}
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
				encodedAvatar = Base64.encodeToString(bStream.toByteArray(),
						Base64.NO_WRAP);
				// Message 6 carries the bitmap itself in obj for the handler.
				Message message = handler.obtainMessage();
				message.what = 6;
				message.obj = bitmap;
				handler.sendMessage(message);
				break;
			case 3:
				refreshUserInfo(true);
				break;
			}
		}

	}

	/**
	 * 删除文件
	 * */
	private void deleteLocalFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * 剪切头像图片
	 */
	protected void cropAvatar(Uri uri) {

		// Asks for a square 1:1 crop scaled to 100 by 100 pixels, with the bitmap returned in the
		// result extras. The result comes back as request code 2.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("noFaceDetection", true); // no face detection

		// 直接返回Bitmap数据
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	ActionPopupWindow imageLoader = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_center);
		// context is set before initViews and loadTaskList, so listener and callback code can use
		// it.
		context = this;
		// 屏幕后退
		((ImageView) findViewById(R.id.main_return_back))
				.setOnClickListener(new BackClickListener(this));
		initViews();
		loadTaskList();
		initHandler();
		refreshUserInfo(false);
		showParentTitle();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches points on every resume, including the first one right after onCreate.
		loadUserInfo();
		final SmartCityApplication application = (SmartCityApplication) UserCenterActivity.this
				.getApplication();
		// The application's cached lists are used only while initialized is set and both caches
		// exist; they are shared, not copied.
		if (SmartCityApplication.initialized && application.itemList != null
				&& application.subItemList != null) {
			this.taskList = application.itemList;
			this.ruleCategories = application.subItemList;
			// renderTaskSections clears initialized, so each cached load is rendered once.
			refreshTaskList();
		}
	}

	Runnable refreshTaskRunnable = new RefreshTaskRunnable(this);

	final void refreshTaskList() {
		// Rendering is not done directly here; an empty message 12 is posted, so the work runs on
		// the handler's looper.
		UserCenterActivity.this.handler.sendEmptyMessage(12);
	}
	
	final void renderTaskSections()// 为每个规则类别添加任务栏目，完成后重置全局的loaded标记
	{
		// With no tasks or no categories, the existing sections are left on screen and initialized is
		// not cleared.
		if (this.taskList == null || this.taskList.size() == 0
				|| this.ruleCategories == null
				|| this.ruleCategories.size() == 0) {
			return;
		}
		// Old sections are removed first so that a re-render does not duplicate them.
		this.taskContainer.removeAllViews();// 将该布局内容清空

		// One section per category in ruleCategories order; categories [A, B] give an A section
		// then a B section.
		for (int i = 0; i < this.ruleCategories.size(); i++) {
			List tmpList = this.filterTasksByRule((String) this.ruleCategories
					.get(i));
			addTaskSection((String) this.ruleCategories.get(i), tmpList);// 为每个类别创建一个栏目
		}
		SmartCityApplication application = (SmartCityApplication) getApplication();
		// The flag is static, so clearing it affects every reader of
		// SmartCityApplication.initialized.
		SmartCityApplication.initialized = false;
	}

	final void clearPlatformAccount() {
		// Keys are overwritten with empty strings rather than removed. Both this and
		// clearLocalAccount blank "platform" and "user_id".
		PreferenceStore.getInstance(context).putString("platform", "");
		PreferenceStore.getInstance(context).putString("access_token", "");
		PreferenceStore.getInstance(context).putString("expires_time", "");
		PreferenceStore.getInstance(context).putString("open_id", "");
		PreferenceStore.getInstance(context).putString("user_id", "");
	}

	final void clearLocalAccount() {
		// Blanks the stored user name and password along with the shared "platform" and "user_id"
		// keys.
		PreferenceStore.getInstance(context).putString("platform", "");
		PreferenceStore.getInstance(context).putString("user_name", "");
		PreferenceStore.getInstance(context).putString("user_pass", "");
		PreferenceStore.getInstance(context).putString("user_id", "");
	}

	private Runnable onStartupRunnable = new StartupRunnable(this);

	/**
	 * Null until onCreate assigns it.
	 */
	Context context;
}
