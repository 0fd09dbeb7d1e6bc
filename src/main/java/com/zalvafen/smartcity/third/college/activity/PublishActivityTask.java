/*
 * Sends a new activity to the server off the main thread and handles the reply. onPreExecute shows
 * a loading dialog, and doInBackground reads the fields of the AddActivityActivity it was built
 * with and makes one GET call. onPostExecute dismisses the dialog and either reports failure or
 * offers recommendations. A reply that is not a failure is treated as the new activity's id and
 * passed to RecommendConfirmListener.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.app.AppState;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.common.UserSession;
import com.zalvafen.smartcity.third.college.widget.DialogUtil;
import com.zalvafen.smartcity.third.college.widget.LoadingDialog;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;

public class PublishActivityTask extends AsyncTask {

	final AddActivityActivity activity;

	public PublishActivityTask(AddActivityActivity activity2) {
		activity = activity2;
	}

	private LoadingDialog loadingDialog;

	/**
	 * Builds the query from the form's date and time views and URL-encodes the free text. It maps
	 * the three picker indexes through genderValues, schoolIds and educationIds, then appends the
	 * session's profile and login fields. Example: educationIndex 0 sends educationRequest=ALL.
	 */
	protected String sendPublishRequest(ActivityInfo... params) {
		Date startDate = null;
		Date endDate = null;
		Date tempTime = null;
		try {
			startDate = activity.chineseDateFormat.parse(activity.startDateView.getText().toString());
			endDate = activity.chineseDateFormat.parse(activity.endDateView.getText().toString());
			tempTime = activity.timeFormat.parse(activity.timeView.getText().toString());
		} catch (ParseException ex) {
			ex.printStackTrace();
		}

		// If encoding throws, the raw, unencoded text is used instead.
		String title = "", content = "", userName = "";
		try {
			title = URLEncoder.encode(activity.titleInput.getText().toString(), "utf-8");
			content = URLEncoder.encode(activity.contentInput.getText().toString(), "utf-8");
			userName = URLEncoder.encode(UserSession.getUserName(), "utf-8");
		} catch (Exception ex) {
			title = activity.titleInput.getText().toString();
			content = activity.contentInput.getText().toString();
			userName = UserSession.getUserName();
		}

		String method = "publishActivity?matchmode=0&title=" + title + "&Description=" + content//
				+ "&activitytype=" + activity.activityType + "&time=" + activity.timeFormat.format(tempTime)//
				+ "&startday=" + activity.dateFormat.format(startDate)//
				+ "&endday=" + activity.dateFormat.format(endDate)//
				+ "&sexRequest=" + AppConstants.genderValues[activity.genderIndex]//
				+ "&schoolRequest=" + activity.schoolIds[activity.schoolIndex]//
				+ "&educationRequest=" + activity.educationIds[activity.educationIndex]//

				+ "&schoolid=" + UserSession.getSchoolId()//
				+ "&username=" + userName//
				+ "&sex=" + UserSession.getSex() + "&phone=" + UserSession.getPhone()//
				+ "&education=" + UserSession.getEducation()//
				+ "&imageURL=" + UserSession.getImageUrl()//
				+ "&userID=" + UserSession.getUserId()//
				+ "&password=" + UserSession.getPassword();
		String result = activity.dataService.get(method);

		return result;
	}

	protected void showResult(String result) {
		loadingDialog.dismiss();
		Log.d("AddActivityActivity", result + "");
		// Null, "0" and the empty string count as failure; any other text counts as success.
		// Example: a reply of "42" is kept as the id for the recommendation step.
		if (result == null || (result != null && (result.equals("0") || result.equals("")))) {
			Toast.makeText(activity, "发起活动失败，请稍后重试", Toast.LENGTH_LONG).show();
		} else {
			AppState.activityChanged = true;
			DialogUtil.showChoiceDialog(//
					activity,//
					null,//
					"发起活动成功，是否获取推荐活动？",//
					"是",//
					"否",//
					new RecommendConfirmListener(this, result),//
					new ExitConfirmListener(this));
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendPublishRequest((ActivityInfo[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		// Created here on the main thread and dismissed in showResult, which relies on
		// onPreExecute having run first.
		loadingDialog = new LoadingDialog(activity, "请等待", "正在发起活动...");
		loadingDialog.show();
	}

}
