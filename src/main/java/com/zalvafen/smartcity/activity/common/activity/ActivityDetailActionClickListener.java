/*
 * Sends a tap on the detail screen's open button to a destination chosen from the fields that
 * showDetail copied out of the fetched data: loginRequired, linkType, linkValue and
 * activityStatus. The login gate comes first, and linkType picks the branch after it. Each branch
 * builds an Intent, starts it from the detail activity and plays the push-left transition. Link
 * values that must be numbers show a toast and return early when they fail to parse, so no screen
 * opens and no transition plays.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.RightMenuUserBillActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemDetailActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboDetailActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the activity's link according to linkType 1 to 9. Any other linkType does nothing. The
 * whole action runs only when super.isRepeatedTap() is false.
 */
class ActivityDetailActionClickListener extends StatusClickListener
{
	/**
	 * The owning detail screen. Every link field is read from it at tap time, so a tap uses
	 * whatever showDetail stored most recently.
	 */
	final ActivityURIDetailActivity activity;
	
	ActivityDetailActionClickListener(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view)
	{
		// Taps that the base listener flags as repeated are dropped whole, so a quick double tap
		// opens at most one screen.
		if (!super.isRepeatedTap())
		{
			// This gate overrides every linkType. For example, linkType 3 with loginRequired 1 and
			// no session opens the login screen and never reaches the bill screen.
			if ((this.activity.loginRequired == 1)
					&& (!com.zalvafen.smartcity.bean.global.UserSession.getInstance().isLoggedIn()))
			{
				Intent intent = new Intent();
				
				intent.setClass(this.activity.context, UserCenterLoginZHHBActivity.class);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else
			{
				// The checks run in this order: empty link, link "0", status 0, status 1 or 2,
				// then unknown status. A linkValue of "0" with status 1 still shows the not-open
				// toast, because the "0" check comes before any status check.
				if (this.activity.linkType == 1)
				{
					if ((this.activity.linkValue == null) || (this.activity.linkValue.length() == 0))
					{
						Toast.makeText(this.activity.context, "获取链接无效！",
								1000).show();
					}
					else if (this.activity.linkValue.equals("0"))
					{
						Toast.makeText(this.activity.context, "活动暂未开放或者已经取消！",
								1000).show();
					}
					else if ((this.activity.activityStatus == 0))
					{
						Toast.makeText(this.activity.context, "活动暂未开放，敬请期待！",
								1000).show();
					}
					else if ((this.activity.activityStatus == 2) || (this.activity.activityStatus == 1))
					{
						// Only statuses 1 and 2 open the link, in the web view with the activity
						// title. Any other status, such as 3, falls to the unknown-status toast.
						Intent intent = new Intent();
						
						intent.setClass(this.activity.context, OpenWebViewModelActivity.class);
						intent.putExtra("url", this.activity.linkValue);
						intent.putExtra("title", this.activity.title);
						this.activity.startActivity(intent);
						this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else
					{
						Toast.makeText(this.activity.context, "活动状态未知！",
								1000).show();
					}
				}
				else if (this.activity.linkType == 2)
				{
					// linkType 2 checks the session by itself, whatever loginRequired says. When
					// no one is logged in, login starts for a result with request code 0, unlike
					// the plain start used at the top gate.
					if (!com.zalvafen.smartcity.bean.global.UserSession.getInstance().isLoggedIn())
					{
						Intent userCenterLoginIntent = new Intent();
						
						userCenterLoginIntent.setClass(this.activity.context, UserCenterLoginZHHBActivity.class);
						this.activity.startActivityForResult(userCenterLoginIntent, 0);
						this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else
					{
						Intent userCenterIntent = new Intent(this.activity.context, UserCenterActivity.class);
						this.activity.startActivity(userCenterIntent);
						this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}
				else if (this.activity.linkType == 3)
				{
					// linkType 3 ignores linkValue and always opens the bill screen.
					Intent intent = new Intent(this.activity.context, RightMenuUserBillActivity.class);
					
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else if (this.activity.linkType == 4)
				{
					Intent appIntent = new Intent(this.activity.context, AppDetailActivity.class);
					// linkValue goes through unparsed as the string extra app_id.
					appIntent.putExtra("app_id", this.activity.linkValue);
					this.activity.startActivity(appIntent);
					this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else if (this.activity.linkType == 5)
				{
					// linkType 5 expects linkValue to be JSON holding "id" and "catalogtype".
					// {"id":"12","catalogtype":"3"} gives the int extra id 12 and the string extra
					// type_cid "3". When parsing fails, the news screen still opens, but without
					// these extras.
					Intent contentIntent = new Intent(this.activity.context, NewsDetailActivity.class);
					
					try
					{
						JSONObject link = new JSONObject(this.activity.linkValue);
						if (link != null)
						{
							String type_cid = link.getString("catalogtype");
							// catalogtype is read first, yet both extras are stored only after
							// parseInt succeeds. An id of "x" therefore leaves out type_cid as
							// well as id.
							contentIntent.putExtra("id", Integer.parseInt(link.getString("id")));
							contentIntent.putExtra("type_cid", type_cid);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
					this.activity.startActivity(contentIntent);
					this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else if (this.activity.linkType == 6)
				{
					// The NewsDetailActivity class given here is replaced by setClass in both
					// branches below, so this intent never opens the news screen.
					Intent intent = new Intent(this.activity.context, NewsDetailActivity.class);
					long weiboContentId;
					try
					{
						// A null or non-numeric linkValue throws NumberFormatException here, which
						// leads to the invalid-link toast.
						weiboContentId = Long.parseLong(this.activity.linkValue);
					}
					catch (NumberFormatException e)
					{
						Toast.makeText(this.activity.context, "获取链接无效！",
								1000).show();
						return;
					}
					
					// An id of 0 opens the college main screen on channel 0. Any other id opens
					// that weibo post.
					if (weiboContentId == 0)
					{
						intent.setClass(this.activity.context, CollegeMainActivity.class);
						intent.putExtra("channel", 0);
					}
					else
					{
						intent.setClass(this.activity.context, CollegeWeiboDetailActivity.class);
						// The id is stored as a long extra, while linkType 8 and 9 store ints.
						intent.putExtra("id", weiboContentId);
					}
					
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else if (this.activity.linkType == 7)
				{
					// linkType 7 needs a session even when loginRequired is 0. Once logged in, the
					// web view opens with the url extra only and no title.
					if (!com.zalvafen.smartcity.bean.global.UserSession.getInstance().isLoggedIn())
					{
						Intent loginIntent = new Intent();
						
						loginIntent.setClass(this.activity.context, UserCenterLoginZHHBActivity.class);
						this.activity.startActivity(loginIntent);
						this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else
					{
						Intent intent = new Intent(this.activity.context, OpenWebViewModelActivity.class);
						intent.putExtra("url", this.activity.linkValue);
						this.activity.startActivity(intent);
						this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}
				else if (this.activity.linkType == 8)
				{
					int itemId;
					try
					{
						// This follows the same parse-or-toast pattern as linkType 6. Here an id
						// of 0 means channel 1, and any other id goes in as the int _itemid.
						itemId = Integer.parseInt(this.activity.linkValue);
					}
					catch (NumberFormatException e)
					{
						Toast.makeText(this.activity.context, "获取链接无效！",
								1000).show();
						return;
					}
					Intent intent;
					
					if (itemId == 0)
					{
						intent = new Intent(this.activity.context, CollegeMainActivity.class);
						intent.putExtra("channel", 1);
					}
					else
					{
						intent = new Intent(this.activity.context, ItemDetailActivity.class);
						intent.putExtra("_itemid", itemId);
					}
					
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else if (this.activity.linkType == 9)
				{
					int activitiesId;
					try
					{
						// An id of 0 opens channel 2. Any other id opens the activities detail
						// screen with _activitiesId.
						activitiesId = Integer.parseInt(this.activity.linkValue);
					}
					catch (NumberFormatException e)
					{
						Toast.makeText(this.activity.context, "获取链接无效！",
								1000).show();
						return;
					}
					Intent intent;
					if (activitiesId == 0)
					{
						intent = new Intent(this.activity.context, CollegeMainActivity.class);
						intent.putExtra("channel", 2);
					}
					else
					{
						intent = new Intent(this.activity.context, ActivitiesDetailActivity.class);
						intent.putExtra("_activitiesId", activitiesId);
					}
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		}
	}
}
