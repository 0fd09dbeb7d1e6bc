/*
 * Shows one activity and its publisher, and offers one action whose label, visibility and effect
 * depend on the integer requestType taken from the launching intent. onCreate reads the intent,
 * binds the views and labels, then starts a load task. fillViews later copies the loaded
 * ActivityInfo into the views and reruns the button rule. The button goes through handleAction to
 * a confirm dialog, a toast, or a new instance of this screen in mode 6. A result with request
 * code 1 that finds the user logged in runs the action again.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.common.UserSession;
import com.zalvafen.smartcity.third.college.friend.FriendInfo;
import com.zalvafen.smartcity.third.college.http.WcfHttpClient;
import com.zalvafen.smartcity.third.college.widget.DialogUtil;

public class ActivityDetailActivity extends Activity {

	private TextView headerView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView schoolView;
	private TextView gradeView;
	private TextView introView;
	private TextView dateView;
	private ImageView statusView;
	private TextView titleView;
	private TextView addressView;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView timeView;
	private TextView contactView;
	private TextView remarkView;
	private TextView noteView;
	private Button actionButton;
	private Button backButton;
	/**
	 * Comes from the serializable extra activityBO. The mode-6 starts in handleAction and
	 * RecommendConfirmListener pass only autoActivityID, so this can be null at creation;
	 * loadDetail does not read it on that path.
	 */
	ActivityInfo activity;
	/**
	 * Screen mode from the intent, default 0. It selects the header, the button label and
	 * visibility, the load path and the action.
	 */
	int requestType;
	WcfHttpClient activityService = new WcfHttpClient();
	/**
	 * Activity id for mode 6, from the autoActivityID extra; 0 when the extra is absent.
	 */
	int autoActivityId = 0;

	/**
	 * Must run after readIntent, because updateTitleText at the end reads requestType.
	 */
	private void bindViews() {
		headerView = (TextView) findViewById(R.id.headerView);

		avatarView = (ImageView) findViewById(R.id.avatarImageView);
		nameView = (TextView) findViewById(R.id.nameTextView);
		schoolView = (TextView) findViewById(R.id.schoolTextView);
		gradeView = (TextView) findViewById(R.id.gradeTextView);
		introView = (TextView) findViewById(R.id.infoTextView);

		dateView = (TextView) findViewById(R.id.dateTextView);

		statusView = (ImageView) findViewById(R.id.actStatusImageView);

		titleView = (TextView) findViewById(R.id.actTitleTextView);
		addressView = (TextView) findViewById(R.id.actAddressTextView);
		startTimeView = (TextView) findViewById(R.id.startTimeTextView);
		endTimeView = (TextView) findViewById(R.id.endTimeTextView);
		timeView = (TextView) findViewById(R.id.actTimeTextView);
		contactView = (TextView) findViewById(R.id.actContactTextView);
		remarkView = (TextView) findViewById(R.id.actRemarkTextView);
		noteView = (TextView) findViewById(R.id.actNoteTextView);

		actionButton = (Button) findViewById(R.id.actionButton);
		backButton = (Button) findViewById(R.id.backButton);

		actionButton.setOnClickListener(new DetailActionListener(this));
		backButton.setOnClickListener(new DetailCloseListener(this));

		updateTitleText();
	}

	/**
	 * Only hides or shows. Mode 3, and mode 0 with the user's own activity, hide the button; mode
	 * 6 makes it visible; every other case leaves the current visibility as it is.
	 */
	private void updateActionButton() {
		if (requestType == 3//
				|| (requestType == 0 && isMyActivity())) {
			actionButton.setVisibility(View.GONE);
		}

		if (requestType == 6) {
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mode 0 and any unlisted value keep the layout's header and button text. Mode 3 changes only
	 * the header, since updateActionButton hides its button.
	 */
	private void updateTitleText() {
		switch (requestType) {
		case 1:
		case 5:
			actionButton.setText(getText(R.string.button_join));
			break;
		case 2:
			headerView.setText(getText(R.string.header_manage_activity));
			actionButton.setText(getText(R.string.button_accept));
			break;
		case 3:
			headerView.setText(getText(R.string.header_request_activity));
			break;
		case 4:
			actionButton.setText(getText(R.string.button_request));
			break;
		case 6:
			headerView.setText(getText(R.string.header_match_activity));
			break;
		}
	}

	/**
	 * True only when the user is logged in with a positive session user id equal to the
	 * publisher's id. Any exception, such as a null activity or publisher, is logged and yields
	 * false, so callers treat the activity as someone else's.
	 */
	private boolean isMyActivity() {
		boolean check = false;
		try {
			if (CommonTool.isLogin() && UserSession.getUserId() > 0
					&& UserSession.getUserId() == activity.getPublisher().getUserId()) {
				check = true;
			}
		} catch (Exception ex) {
			Log.i("ActivityDetailActivity", "isMyRequest()比较异常！", ex);
		}

		return check;
	}

	/**
	 * Modes 1 and 5, mode 2, and modes 0 and 6 open confirm dialogs whose listeners get this
	 * screen. Modes 0 and 6 show a toast instead when the activity is the user's own. Mode 4 opens
	 * this screen again in mode 6 for the current id. Other modes, such as 3, do nothing.
	 */
	final void handleAction() {
		Intent intent;
		switch (requestType) {
		case 1:
		case 5:
			DialogUtil.showConfirmDialog(//
					this,//
					"确定删除活动？",//
					new JoinRequestDialogListener(this),//
					null);
			break;
		case 0:
		case 6:
			if (!isMyActivity()) {
				DialogUtil.showConfirmDialog(//
						this,//
						getText(R.string.message_request_join).toString(),//
						new JoinActivityDialogListener(this),//
						null);
			} else {
				Toast.makeText(this, getText(R.string.hint_my_activity), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			DialogUtil.showConfirmDialog(//
					this,//
					"确定接受？",//
					new QuitActivityDialogListener(this),//
					null);
			break;
		case 4:
			intent = new Intent();
			intent.setClass(this, ActivityDetailActivity.class);
			intent.putExtra("requestType", 6);
			intent.putExtra("autoActivityID", activity.getId());
			startActivity(intent);
			break;
		}
	}

	/**
	 * Modes 0 and 4 load by activity id alone. Mode 6 runs the match task without reading activity
	 * here. Every other mode sends the activity id plus the publisher's user id, so activity and
	 * its publisher must both be set. Example: mode 2 with id 15 and publisher 7 runs the task
	 * with {"15", "7"}.
	 */
	private void loadDetail() {
		LoadActivityDetailTask task = new LoadActivityDetailTask(this);
		if (requestType != 0 && requestType != 4) {
			if (requestType == 6) {
				new AutoMatchTask(this).execute();
			} else {
				task.execute(new String[] { activity.getId() + "", activity.getPublisher().getUserId() + "" });
			}
		} else {
			task.execute(new String[] { activity.getId() + "" });
		}
	}

	private void readIntent() {
		activity = (ActivityInfo) this.getIntent().getSerializableExtra("activityBO");

		requestType = getIntent().getIntExtra("requestType", 0);
		autoActivityId = getIntent().getIntExtra("autoActivityID", 0);
	}

	/**
	 * Dereferences activity and its publisher without null checks, so both must be filled before
	 * this runs.
	 */
	final void fillViews() {
		FriendInfo publisher = activity.getPublisher();
		int defaultAvatar = R.drawable.head_default;
		// Gender 0 and 1 each pick their own placeholder; any other value keeps the generic one,
		// which loadImage receives along with the URL and phone.
		if (publisher.getGender() == 0) {
			defaultAvatar = R.drawable.female_avatar;
		} else if (publisher.getGender() == 1) {
			defaultAvatar = R.drawable.male_avatar;
		}
		CommonTool.loadImage(//
				avatarView,//
				defaultAvatar,//
				publisher.getImageUrl(),//
				publisher.getPhone());

		nameView.setText(publisher.getDisplayName());
		schoolView.setText(publisher.getSchoolName());
		gradeView.setText(publisher.getEducationName());
		// Rejects null, the literal text "null" and the empty string; in those cases introView
		// keeps the text it already had.
		if (publisher.getPhone() != null && !publisher.getPhone().equals("null")
				&& !"".equals(publisher.getPhone())) {
			introView.setText(publisher.getPhone());
		}

		// States 1 to 3 each map to an icon; any other state leaves the status image unchanged.
		if (activity.getState() == 1) {
			statusView.setImageResource(R.drawable.act_status_open);
		} else if (activity.getState() == 2) {
			statusView.setImageResource(R.drawable.act_status_success);
		} else if (activity.getState() == 3) {
			statusView.setImageResource(R.drawable.act_status_closed);
		}

		startTimeView.setText(activity.getEndTime());
		endTimeView.setText(activity.getAddress());
		timeView.setText(activity.getContact());

		dateView.setText(activity.getStartTime());
		addressView.setText(activity.getPlace() == null ? "" : activity.getPlace());
		titleView.setText(activity.getTitle());
		contactView.setText(activity.getCreateTime());
		remarkView.setText(activity.getTag());
		noteView.setText(activity.getImageUrl() == null ? "" : activity.getImageUrl());

		// Runs after the data is filled, because the own-activity test needs the publisher.
		updateActionButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and only while logged in. The session is saved, the
		// button rule reruns against the new user id, the action for the current mode runs again,
		// and friends are synced.
		if (requestCode == 1 && CommonTool.isLogin()) {
			CommonTool.saveUserInfo(this);
			updateActionButton();
			handleAction();
			CommonTool.syncFriends(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail);

		// Order matters: readIntent sets requestType and activity, which bindViews and loadDetail
		// both read.
		readIntent();
		bindViews();
		loadDetail();
	}

}
