/*
 * Form for starting a new activity of a type chosen earlier. It takes a title and content, start
 * and end dates, a time of day, and gender, education and school requirements picked from lists.
 * initData reads the type from the intent, wires the views to picker and dialog listeners, then
 * builds the option arrays. The education and school pickers write their chosen indexes back into
 * this object's package-private fields. confirmPublish validates and asks for confirmation, and
 * PublishActivityTask reads these same fields to build its request. A static flag lets the screen
 * close itself when the user comes back after publishing.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.EducationInfo;
import com.zalvafen.smartcity.third.college.common.SchoolInfo;
import com.zalvafen.smartcity.third.college.common.UserSession;
import com.zalvafen.smartcity.third.college.http.WcfHttpClient;
import com.zalvafen.smartcity.third.college.widget.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddActivityActivity extends BaseCheckLoginActivity2 {

	private Button publishButton;
	private TextView inviteView;
	EditText titleInput;
	EditText contentInput;
	TextView startDateView;
	TextView endDateView;
	TextView timeView;
	TextView genderView;
	TextView educationView;
	TextView schoolView;
	private Button cancelButton;

	WcfHttpClient dataService = new WcfHttpClient();
	/**
	 * Type code from the intent, default 2. It feeds the invite text and is sent as activitytype.
	 */
	int activityType;

	/**
	 * Pattern used to parse the start and end date views; text that does not match fails
	 * validation.
	 */
	SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	private SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH-mm");
	/**
	 * Chosen positions in the option arrays, 0 until a picker sets them. Position 0 of the
	 * education and school arrays is the no-limit entry.
	 */
	int genderIndex;
	int educationIndex;
	int schoolIndex;
	String[] educationNames;
	String[] educationIds;
	String[] schoolNames;
	String[] schoolIds;
	/**
	 * Static, so it is shared across instances. It is set when the user asks for recommendations
	 * after publishing and is consumed in onResume.
	 */
	public static boolean activityPublished = false;

	/**
	 * Called after activityType is read, because the invite text uses its name.
	 */
	private void setupContent() {
		publishButton = (Button) findViewById(R.id.publishButton);
		inviteView = (TextView) findViewById(R.id.inviteView);
		titleInput = (EditText) findViewById(R.id.actTitleEditText);
		contentInput = (EditText) findViewById(R.id.actContentEditText);
		genderView = (TextView) findViewById(R.id.sexTextView);
		startDateView = (TextView) findViewById(R.id.startDateTextView);
		endDateView = (TextView) findViewById(R.id.endDateTextView);
		timeView = (TextView) findViewById(R.id.timeTextView);
		educationView = (TextView) findViewById(R.id.eduTextView);
		schoolView = (TextView) findViewById(R.id.schoolTextView);
		cancelButton = (Button) findViewById(R.id.cancelButton);

		inviteView.setText("一起" + ActivityInfo.getTypeName(activityType) + "吧！");
		publishButton.setOnClickListener(new AddActivityCloseListener(this));
		StartDatePicker startPicker = new StartDatePicker(this);
		EndDatePicker endPicker = new EndDatePicker(this);
		TimeSetListener timeSetListener = new TimeSetListener(this);

		startDateView.setOnClickListener(//
				new StartDatePickListener(this, startPicker));
		endDateView.setOnClickListener(//
				new EndDatePickListener(this, endPicker));
		timeView.setOnClickListener(//
				new TimePickerClickListener(this, timeSetListener));

		genderView.setOnClickListener(new PickActivityTypeListener(this));
		educationView.setOnClickListener(new EducationClickListener(this));
		schoolView.setOnClickListener(new AddActivityClickListener(this));

		cancelButton.setOnClickListener(new AddActivityConfirmListener(this));
	}

	@Override
	public int getValue() {
		return R.layout.activity_add;
	}

	/**
	 * Shows the confirm dialog only when validateInput passes; the dialog's listener gets this
	 * screen.
	 */
	final void confirmPublish() {
		if (validateInput()) {
			DialogUtil.showConfirmDialog(//
					this,//
					"确定发起活动？",//
					new SubmitConfirmDialogListener(this));
		}
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first problem, returning false.
	 * Returns true only when every check passes, including a parse failure returning early with
	 * false.
	 */
	private boolean validateInput() {
		boolean check = false;
		if (this.titleInput.getText() == null
				|| this.titleInput.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "未填写活动标题，请填写活动标题。", Toast.LENGTH_LONG).show();
		} else if (contentInput.getText() == null
				|| contentInput.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "未填写活动内容，请填写活动内容。", Toast.LENGTH_LONG).show();
		} else if (contentInput.getText() == null
				|| contentInput.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "未填写活动内容，请填写活动内容。", Toast.LENGTH_LONG).show();
		} else if (startDateView.getText() == null
				|| startDateView.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "未填写活动开始日期，请填写活动开始日期。", Toast.LENGTH_LONG).show();
		} else {
			Date startDate;
			try {
				startDate = this.chineseDateFormat.parse(startDateView.getText().toString());
			} catch (Exception ex) {
				Log.e("AddActivityActivity", ex.getMessage());
				Toast.makeText(this, "开始时间格式出错，请选择开始日期。", Toast.LENGTH_LONG).show();
				return check;
			}

			if (endDateView.getText() == null
					|| endDateView.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "未填写活动结束日期，请填写活动结束日期。", Toast.LENGTH_LONG).show();
			} else {

				Date endDate;
				try {
					endDate = this.chineseDateFormat.parse(endDateView.getText().toString());
				} catch (Exception ex) {
					Log.e("AddActivityActivity", ex.getMessage());
					Toast.makeText(this, "结束日期格式出错，请选择结束日期。", Toast.LENGTH_LONG).show();
					return check;
				}

				// before is strict, so an end date equal to the start date is accepted.
				if (endDate.before(startDate)) {
					Toast.makeText(this, "结束日期要晚于开始日期，请重新选择。", Toast.LENGTH_LONG).show();
				} else if (timeView.getText() == null
						|| timeView.getText().toString().trim().length() <= 0) {
					Toast.makeText(this, "未填写活动执行时间点，请填写活动执行时间点。", Toast.LENGTH_LONG).show();
				} else {
					Date time;
					try {
						time = timeFormat.parse(timeView.getText().toString());
					} catch (Exception ex) {
						Log.e("AddActivityActivity", ex.getMessage());
						Toast.makeText(this, "时间格式出错，请重新选择时间。", Toast.LENGTH_LONG).show();
						return check;
					}

					// Puts the chosen time of day on the end date to get the last moment the
					// activity runs. Example: an end date at midnight with "18:30" becomes 18:30
					// that day, which must still be later than now.
					endDate.setHours(time.getHours());
					endDate.setMinutes(time.getMinutes());
					endDate.setSeconds(time.getSeconds());
					if (endDate.before(new Date())) {
						Toast.makeText(this, "结束时间要晚于当前，请重新选择。", Toast.LENGTH_LONG).show();
					} else {
						check = true;
					}
				}
			}
		}

		return check;
	}

	/**
	 * Builds parallel id and name arrays one longer than the session lists, with index 0 meaning
	 * no limit, so a picker position maps straight to its id. Example: with three education
	 * entries the arrays hold four items, and position 2 gives the code of the second entry.
	 */
	private void loadOptions() {
		educationIds = new String[UserSession.getEducationList().size() + 1];
		educationNames = new String[UserSession.getEducationList().size() + 1];
		educationIds[0] = "ALL";
		educationNames[0] = "不限";

		schoolIds = new String[UserSession.getSchoolList().size() + 1];
		schoolNames = new String[UserSession.getSchoolList().size() + 1];
		schoolIds[0] = "ALL";
		schoolNames[0] = "不限";

		for (int i = 0; i < UserSession.getEducationList().size(); i++) {
			educationIds[i + 1] = ((EducationInfo) UserSession.getEducationList().get(i)).getCode() + "";
			educationNames[i + 1] = ((EducationInfo) UserSession.getEducationList().get(i)).getMessage();
		}
		for (int i = 0; i < UserSession.getSchoolList().size(); i++) {
			schoolIds[i + 1] = ((SchoolInfo) UserSession.getSchoolList().get(i)).getId() + "";
			schoolNames[i + 1] = ((SchoolInfo) UserSession.getSchoolList().get(i)).getName();
		}
	}

	/**
	 * After publishing and opening recommendations, returning here finishes the screen. The flag
	 * is cleared first so that a later instance is not closed too.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (activityPublished) {
			activityPublished = false;
			this.finish();
		}
	}

	/**
	 * With no intent, activityType stays 0, for which getTypeName returns null.
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			this.activityType = intent.getIntExtra("activityType", 2);
		}

		setupContent();
		loadOptions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
