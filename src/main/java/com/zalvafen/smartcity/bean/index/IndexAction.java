/*
 * Maps a menu action's type, title and JSON payload to an Intent for one of the app's screens.
 * createIntent picks the target by type, reads what it needs from json and UserSession, and
 * returns the Intent without starting it, so the caller must launch it. It returns null for
 * unknown types, unmatched codes, a failed login check or any exception. ensureLoggedIn is the one
 * path that starts an activity itself: it opens the login screen just before createIntent returns
 * null.
 */
package com.zalvafen.smartcity.bean.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityDetailActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.ActivitiesCreateActivity;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupCreateActivity;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeGuidemapActivity;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.qrcode.activity.CaptureActivity;

import org.json.JSONObject;

public class IndexAction {
	public int type;
	public String title;
	public int code;
	public String json;

	public IndexAction(int type, String title, int code, String json) {
		this.type = type;
		this.title = title;
		this.code = code;
		this.json = json;
	}

	public Intent createIntent(Context context) {
		Intent intent;
		// Each branch parses json only when it needs it, so a malformed payload only matters for
		// types that read it; types -2, -3 and -6 never touch json.
		try {
			if (this.type == 2) {
				JSONObject jsonObject = new JSONObject(this.json);

				String url = jsonObject.getString("url");

				// With url_type 0, the open id, mobile, user name and points from UserSession are
				// appended as query parameters. Any other value opens the URL unchanged and also
				// uses the title as parent_title.
				if (jsonObject.getInt("url_type") == 0) {
					intent = new Intent();
					UserSession session = UserSession.getInstance();
					// The separator is & when the URL already has a "?", and ? otherwise, so
					// "page?a=1" becomes "page?a=1&open_id=...". The text values go through
					// Uri.encode, while the points are appended as they are.
					url = url + (url.contains("?") ? "&" : "?") + "open_id=" + Uri.encode(String.valueOf(session.getOpenId())) + "&user_mobile="
							+ Uri.encode(String.valueOf(session.getMobile())) + "&username=" + Uri.encode(String.valueOf(session.getUserName()))
							+ "&jifen=" + session.getPoints();
					intent.putExtra("title", this.title);
					intent.putExtra("parent_title", "");
					intent.putExtra("sub_title", this.title);
					intent.putExtra("url", url);
					intent.setClass(context, OpenWebViewModelActivity.class);
				} else {
					intent = new Intent();
					intent.putExtra("title", this.title);
					intent.putExtra("parent_title", this.title);
					intent.putExtra("url", url);
					intent.setClass(context, OpenWebViewModelActivity.class);
				}

				return intent;
			} else if (this.type == 3) {
				JSONObject jsonObject = new JSONObject(this.json);
				int code = jsonObject.getInt("");

				intent = new Intent();
				intent.putExtra("parent_title", "");
				intent.putExtra("sub_title", this.title);
				intent.putExtra("activity_id", code);
				intent.setClass(context, ActivityDetailActivity.class);

				return intent;
			} else if (this.type == 7) {
				JSONObject jsonObject = new JSONObject(this.json);
				int code = jsonObject.getInt("");

				intent = new Intent();
				// app_id is passed as a string, unlike the integer ids in the other branches.
				intent.putExtra("app_id", code + "");
				intent.setClass(context, AppDetailActivity.class);

				return intent;
			} else if (this.type == -1) {
				JSONObject jsonObject = new JSONObject(this.json);
				int code = jsonObject.getInt("");

				intent = new Intent();
				intent.putExtra("parent_title", "");
				intent.putExtra("sub_title", this.title);
				intent.putExtra("subid", code);
				intent.setClass(context, LifeWeatherActivity.class);
				return intent;
			} else if (this.type == -2) {
				// Signed-in users go to the user centre with the title as parent_title; anyone
				// else gets the login screen, without the title.
				UserSession session = UserSession.getInstance();
				Boolean flag = Boolean.valueOf(session.isLoggedIn());
				if (flag.booleanValue()) {
					intent = new Intent();
					intent.putExtra("parent_title", this.title);
					intent.setClass(context, UserCenterActivity.class);
				} else {
					intent = new Intent();
					intent.setClass(context, UserCenterLoginZHHBActivity.class);
				}
				return intent;
			} else if (this.type == -3) {
				intent = new Intent();
				intent.putExtra("sub_title", this.title);
				intent.putExtra("parent_title", "");
				intent.setClass(context, WifiActivity.class);
				return intent;
			} else if (this.type == -4) {
				JSONObject jsonObject = new JSONObject(this.json);
				int code = jsonObject.getInt("");
				// Codes below 4 become the initial tab index directly and code 4 maps to index 1,
				// both on channel 7; larger codes fall out of the branch and the method returns
				// null.
				if (code < 4) {
					intent = new Intent();
					intent.putExtra("parent_title", "");
					intent.putExtra("sub_title", this.title);
					intent.putExtra("channelId", 7);
					intent.putExtra("InitIndex", code);
					intent.setClass(context, TransMainActivity.class);
					return intent;
				} else if (code == 4) {
					intent = new Intent();
					intent.putExtra("parent_title", "");
					intent.putExtra("sub_title", this.title);
					intent.putExtra("channelId", 7);
					intent.putExtra("InitIndex", 1);
					intent.setClass(context, TransMainActivity.class);
					return intent;
				}
			} else if (this.type == -5) {
				String title = new JSONObject(this.json).getString("");
				// The payload value arrives as a string and is parsed to an int; non-numeric text
				// throws and is caught below, which yields null.
				int no = Integer.parseInt(title);
				// Cases 1 and 2 share channel 0. Cases 5 to 9 need a signed-in user and return
				// null once ensureLoggedIn has opened the login screen. Numbers outside 1 to 9
				// return null.
				switch (no) {
				case 1:
				case 2:
					intent = new Intent();
					intent.setClass(context, CollegeMainActivity.class);
					intent.putExtra("channel", 0);
					return intent;
				case 3:
					intent = new Intent();
					intent.setClass(context, CollegeMainActivity.class);
					intent.putExtra("channel", 2);
					return intent;
				case 4:
					intent = new Intent();
					intent.setClass(context, CollegeGuidemapActivity.class);
					return intent;
				case 5:
				case 6:
					if (ensureLoggedIn(context).booleanValue()) {
						intent = new Intent();
						intent.setClass(context, PersonalCenterActivity.class);
						intent.putExtra("channel", 1);
						return intent;
					} else {
						return null;
					}
				case 8:
					if (ensureLoggedIn(context).booleanValue()) {
						intent = new Intent();
						intent.setClass(context, PersonalCenterActivity.class);
						intent.putExtra("channel", 2);
						return intent;
					} else {
						return null;
					}
				case 7:
					if (ensureLoggedIn(context).booleanValue()) {
						intent = new Intent();
						intent.setClass(context,
								ActivitiesCreateActivity.class);
						return intent;
					} else {
						return null;
					}
				case 9:
					if (ensureLoggedIn(context).booleanValue()) {
						intent = new Intent();
						intent.setClass(context, GroupCreateActivity.class);
						return intent;
					} else {
						return null;
					}
				}

			} else if (this.type == -6) {
				intent = new Intent();
				intent.setClass(context, CaptureActivity.class);
				return intent;
			}
		} catch (Exception e) {
			// JSON errors, missing keys and a failed Activity cast in ensureLoggedIn all end here,
			// so callers see null rather than an exception.
			intent = null;
		}
		return null;
	}

	// Opens the login screen when no user is signed in
	private Boolean ensureLoggedIn(Context context) {
		UserSession session = UserSession.getInstance();
		Boolean status = Boolean.valueOf(session.isLoggedIn());
		if (!status.booleanValue()) {
			Intent intent = new Intent();
			intent.setClass(context, UserCenterLoginZHHBActivity.class);
			context.startActivity(intent);
			// The context must be an Activity. The cast runs after startActivity, so with any
			// other Context the login screen still starts and the ClassCastException reaches
			// createIntent's catch.
			Activity activity = (Activity) context;
			// The two resource ids are the enter and exit animations for this transition.
			activity.overridePendingTransition(2130968590, 2130968577);
			return false;
		} else {
			return true;
		}
	}
}
