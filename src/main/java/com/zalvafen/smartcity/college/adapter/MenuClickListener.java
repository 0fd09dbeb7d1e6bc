/*
 * Handles a tap on a college menu row by reading the row's position from the view tag, fetching
 * that FeatureItem from the owning CollegeMenuAdapter and dispatching on its numeric type. Some
 * types open a screen directly here; the others call the adapter's helpers with the item's title
 * and url. Types not listed, such as 1, 4 and 13, fall into the empty final branch and do nothing.
 */
package com.zalvafen.smartcity.college.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.setting.SettingActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.model.AppLaunchInfo;
import com.zalvafen.smartcity.college.model.FeatureItem;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeGuidemapActivity;
import com.zalvafen.smartcity.college.newswall.activitys.CollegeNewswallActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;

class MenuClickListener implements View.OnClickListener {
	/**
	 * Source of the items list, the Activity context and the navigation helpers.
	 */
	final CollegeMenuAdapter owner;
	
	MenuClickListener(CollegeMenuAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The tag was set to the Integer position by CollegeMenuAdapter.getView, so toString and
		// parseInt round-trip it.
		int position = Integer.parseInt(v.getTag().toString());
		FeatureItem item = (FeatureItem) owner.items.get(position);
		
		if (item.type == 2) {
			Intent i = new Intent();
			i.setClass(owner.context,LifeWeatherActivity.class);
			owner.context.startActivity(i);
			((Activity)owner.context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
		} else if (item.type == 3) {
			Intent intent = new Intent();
			intent.setClass(owner.context, OpenWebViewModelActivity.class);
			// Type 3 opens the url in the in-app web view, with the entry title shown as the
			// parent title.
			intent.putExtra("url", item.url);
			intent.putExtra("parent_title", item.title);
			owner.context.startActivity(intent);
			((Activity)owner.context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
		} else if (item.type == 5) {
			/**
			 * 打开应用
			 */
			AppLaunchInfo launch_info = new AppLaunchInfo(
					5, item.url, item.title,
					item.imageUrl, item.type + "", item.url, item.url,
					item.extra);
			// Types 5 and 9 build the same launch info; here a missing app leads to its detail
			// page, while type 9 goes to the download screen.
			owner.handleAppItem(launch_info);
		} else if (item.type == 6) {
			// 打开专题页
			owner.openNewsTopic(item.title, item.url);
		} else if (item.type == 7) {
			// 打开新闻频道列表
			int channel_index = item.url.lastIndexOf("=");
			// Type 7 takes the text after the last "=" as the channel code, so a url ending in
			// "=12" gives 12; a url with no "=" opens nothing, and neither does a non-integer
			// code, since its parse failure is caught and dropped.
			if (channel_index != -1) {
				String channelCode = item.url.substring(channel_index + 1);
				try {
					owner.openNewsChannel(item.title, item.url,
							Integer.parseInt(channelCode));
				} catch (Exception e) {
				}
			}
		} else if (item.type == 8) {
			owner.openWeibo(item.title, item.url);
		} else if (item.type == 9) {
			/**
			 * 打开应用
			 */
			AppLaunchInfo launch_info = new AppLaunchInfo(
					5, item.url, item.title,
					item.imageUrl,item.type + "", item.url, item.url,
					item.extra);
			owner.handleApkItem(launch_info);
		} else if (item.type == 10) {
			owner.openWifi(item.title, item.url);
		} else if (item.type == 11) {
			owner.openMain();
		} else if (item.type == 12) {
			owner.openArticle(item.url);
		} else if(item.type == 14) {
			Intent i = new Intent();
			i.setClass(owner.context,SettingActivity.class);
			owner.context.startActivity(i);
			((Activity)owner.context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
		} else if(item.type == 15){
			Intent i = new Intent();
			i.setClass(owner.context, CollegeGuidemapActivity.class);
			owner.context.startActivity(i);
			((Activity)owner.context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
		}else if(item.type == 16){
			// 检查登录状态
			if (owner.checkLoggedIn()) {
				// Reached only when logged in; the invite code goes into both the title and the
				// text of the share.
				UserSession userSession = UserSession.getInstance();
				Intent i = new Intent(owner.context, ShareAllActivity.class);
				i.putExtra("type", 6);
				i.putExtra("id", 0);
				i.putExtra("title","邀请注册校缘，邀请码:"+userSession.getInviteCode());
				i.putExtra("message_type", 3);
				userSession.getCityName().replaceAll("市", "");
				i.putExtra("text", "我正在使用校缘，你也快来试试吧!邀请码:"+userSession.getInviteCode() + "，");
				i.putExtra("news_url", "http://app.example/app/share/open_with?action=register");
				i.putExtra("silent", false);
				i.putExtra("static", 1);
				// 设置分享微博的内容
				i.putExtra("weibo", new byte[] {8, 10, 0, 1, 3, 9, 4, 5, 6, 7});
				// Started with the default animation, unlike most entries.
				owner.context.startActivity(i);
			} 
		}else if(item.type == 17){
			Intent i = new Intent();
			i.setClass(owner.context, CollegeNewswallActivity.class);
			// Type 17 also opens with the default animation.
			owner.context.startActivity(i);
		}else{
		}
	}

}
