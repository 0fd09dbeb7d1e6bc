/*
 * Routes taps on the home screen's left menu to the screen or action that the tapped entry
 * describes. A tapped view carries its group and child positions as tags. onClick finds the group
 * in the owning LeftMenuFragment's menuList and lets the group's type pick a branch. Fields of the
 * child MenuEntry (type, count, level, minCount, order and others, which mean different things in
 * each branch) then choose the target activity and its extras. Most branches launch through the
 * fragment and apply a slide transition, and every path that reaches the end of the switch posts
 * message 2 to the fragment's handler after 200 ms.
 */
package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ApkDownloadActivity;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityDetailActivity;
import com.zalvafen.smartcity.activity.common.house.HouseSearchByMapActivity;
import com.zalvafen.smartcity.activity.common.house.HouseSearchByNearActicity;
import com.zalvafen.smartcity.activity.common.house.HouseSearchFilterAreaActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifePromotionActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeQueryLocalInvoiceActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeTelActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.AccountUtilMainActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterActivity;
import com.zalvafen.smartcity.activity.fragment.HouseMainActivity;
import com.zalvafen.smartcity.activity.fragment.NewsMainActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.bean.index.MenuEntry;
import com.zalvafen.smartcity.college.activitys.ActivitiesCreateActivity;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupCreateActivity;
import com.zalvafen.smartcity.college.market.fragments.MainMarketActivity;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
* @ClassName: LeftMenuItemClickListener 
* @Description: 首页左菜单点击监听类
*/
class LeftMenuItemClickListener extends StatusClickListener{

	/**
	 * Owning fragment; its menuList, context, handler, isLoggedIn and open helpers are read on
	 * every tap.
	 */
	private final LeftMenuFragment fragment;
	
	LeftMenuItemClickListener(LeftMenuFragment fragment){
		this.fragment=fragment;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// Taps the base class judges repeated are dropped before any lookup, and because this
		// returns early the delayed handler message at the end is not sent either.
		if (super.isRepeatedTap()) {
			return;
		}
		// Both positions come from view tags and are parsed from their string form, so a missing
		// tag throws NullPointerException and a non-numeric one throws NumberFormatException.
		int groupPos = Integer.parseInt(v.getTag(R.id.news_group_position).toString());
		int childPos = Integer.parseInt(v.getTag(R.id.news_item_position).toString());
		
		// Ignores a group index past the end of the list: with three groups, groupPos 3 gives 3 <
		// 4 and the tap is ignored.
		if(fragment.menuList.size() < groupPos + 1)
			return;
		// The group's sortIndex serves as the channel id, and its type (oldAction) selects the
		// switch branch below.
		int channelId = fragment.menuList.get(groupPos).sortIndex;
		String parent_title=fragment.menuList.get(groupPos).title;
		int oldAction=fragment.menuList.get(groupPos).type;
		// Child position -1 means no child entry was tapped, so nothing opens; this check runs
		// after the group lookup but before any child access.
		if (childPos == -1) {
			return;
		}
		// Child positions are one-based here: childPos 1 reads element 0 of the group's children.
		// The element is cast to MenuEntry, which throws ClassCastException if the list holds
		// another type.
		MenuEntry menu = (MenuEntry) fragment.menuList.get(groupPos).getChildren().get(
				childPos-1);
		
		LogUtil.log("模块",oldAction+","+menu.type+","+parent_title+","+menu.title);
		
		// Each branch reuses the child entry's generic fields for its own purpose, so the same
		// field (count, level, hint, subtitle) means different things under different group types.
		switch(oldAction){
		// Groups of type 0 and 5 share handling: child type 2 opens subtitle as a web page, type 6
		// opens a single news channel from subtitle and badge, and any other type opens the news
		// screen.
		case 0x00:
		case 0x05:{
			if(menu.type == 0x02){
				String url=menu.subtitle;
				String title=menu.title;
				fragment.openWebPage(title,url);
				break;
			}
			if(menu.type == 0x06){
				String url = menu.subtitle;
				String topicId=menu.badge;
				fragment.openNewsSingleChannel( url,topicId,channelId);
				break;
			}
			// The child's level becomes the initial tab index of NewsMainActivity; the group's
			// sortIndex is sent as "channelType" here, whereas the other branches use "channelId".
			int level = menu.level;
			Intent intent = new Intent();
			intent.putExtra("channelType", channelId);
			intent.putExtra("InitIndex", level);
			intent.putExtra("title", parent_title);
			intent.putExtra("parent_title", parent_title);
			intent.putExtra("sub_title", menu.title);
			intent.setClass(fragment.context,NewsMainActivity.class);
			// After each launch the fragment's context is cast to Activity for the slide
			// transition, so a context that is not an Activity would throw ClassCastException; the
			// same pattern follows most launches below.
			fragment.startActivity(intent);
			((Activity) fragment.context).overridePendingTransition(
					R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
		//交通类型
		case 0x01:{
			// Transport groups treat count as a tab selector: count 5 forces InitIndex 1 and count
			// 6 forces InitIndex 4, both with secondIndex 0. Any other count passes through as
			// InitIndex with level as secondIndex, so count 2 with level 3 gives tabs 2 and 3.
			int countid = menu.count;
			if(countid == 0x05){
				Intent intent=new Intent();
				intent.putExtra("parent_title", parent_title);
				intent.putExtra("sub_title", menu.title);
				intent.putExtra("channelId", channelId);
				intent.putExtra("InitIndex", 1);
				intent.putExtra("secondIndex", 0);
				intent.setClass(fragment.context,TransMainActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			}
			if(countid == 0x06){
				Intent intent=new Intent();
				intent.putExtra("parent_title", parent_title);
				intent.putExtra("sub_title", menu.title);
				intent.putExtra("channelId", channelId);
				intent.putExtra("InitIndex", 4);
				intent.putExtra("secondIndex", 0);
				intent.setClass(fragment.context,TransMainActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			}
			int count = menu.count;
			int level = menu.level;
			Intent intent=new Intent();
			intent.putExtra("parent_title", parent_title);
			intent.putExtra("sub_title", menu.title);
			intent.putExtra("channelId", channelId);
			intent.putExtra("InitIndex", count);
			intent.putExtra("secondIndex", level);
			intent.setClass(fragment.context,TransMainActivity.class);
			fragment.startActivity(intent);
			((Activity) fragment.context).overridePendingTransition(
					R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
		//房产
		case 0x02: {
			LogUtil.log("模块",oldAction+","+menu.type+","+parent_title+","+menu.title+","+menu.count);
			int count = menu.count;
			int level = menu.level;
			// Count 4 combined with level -1, -2 or -3 selects one of three house search screens;
			// only the -1 case passes the titles, and the other two start with no extras.
			if(count == 0x04 && level == -0x01){
				Intent intent = new Intent();
				intent.putExtra("sub_title", menu.title);
				intent.putExtra("parent_title", parent_title);
				intent.setClass(fragment.context, HouseSearchByNearActicity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}else if(count == 0x04 && level == -0x02){
				Intent intent = new Intent();
				intent.setClass(fragment.context, HouseSearchFilterAreaActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}else if(count == 0x04 && level == -0x03){
				Intent intent = new Intent();
				intent.setClass(fragment.context, HouseSearchByMapActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
			// Any other count and level pair opens HouseMainActivity with count and level as its
			// first and second tab indices.
			Intent intent=new Intent();
			intent.putExtra("sub_title", menu.title);			//第二级菜单
			intent.putExtra("parent_title", parent_title);		//第一级菜单
			intent.putExtra("channelId", channelId);
			intent.putExtra("InitIndex", count);
			intent.putExtra("secondIndex", level);
			intent.setClass(fragment.context,HouseMainActivity.class);
			fragment.startActivity(intent);
			((Activity) fragment.context).overridePendingTransition(
					R.anim.slide_in_right, R.anim.slide_out_left);
			}
			break;
		}
			
			
		case 0x03:
			// For group type 3 the child's minCount picks the action and hint carries its
			// argument: an activity id for 1, a URL for 2, an app id for 4.
			int oldtype = menu.minCount;
			if(oldtype == 0x01){
				// hint must be a decimal integer; otherwise parseInt throws before any screen
				// opens.
				int id = Integer.parseInt(menu.hint);
				Intent intent = new Intent();
				intent.putExtra("parent_title", parent_title);
				intent.putExtra("sub_title", menu.title);
				intent.setClass(fragment.context, ActivityDetailActivity.class);
				intent.putExtra("activity_id",id);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
				
			}else if(oldtype == 0x02){
				// 跳转到网页
				String wabview = menu.hint;
				String menutitle = menu.title;
				Intent intent = new Intent();
				intent.putExtra("parent_title", parent_title);
				intent.putExtra("sub_title", menu.title);
				intent.setClass(fragment.context, OpenWebViewModelActivity.class);
				intent.putExtra("url", wabview);
				intent.putExtra("title", menutitle);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}else if(oldtype == 0x03){
				// The user center opens only when the fragment reports a logged-in user, and it
				// uses request code 3 so its result comes back to the fragment with that code.
				if (fragment.isLoggedIn()) {
					Intent intent=new Intent(fragment.context,UserCenterActivity.class);
					intent.putExtra("parent_title", parent_title);
					intent.putExtra("sub_title", menu.title);
					fragment.startActivityForResult(intent, 3);
					((Activity) fragment.context).overridePendingTransition(
							R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}else if(oldtype == 0x04){
				// 跳转到 app详情
				int extend = menu.maxCount;
				// App detail needs both maxCount equal to 1 and a logged-in user; the id is sent
				// as the raw string from hint, not parsed.
				if (extend == 1 && fragment.isLoggedIn()) {
					Intent intent = new Intent(fragment.context, AppDetailActivity.class);
					String id = menu.hint;
					intent.putExtra("app_id", id);
					fragment.startActivity(intent);
					((Activity) fragment.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
			// Logged for every minCount, including values that open nothing.
			LogUtil.log("模块",oldAction+","+menu.type+","+parent_title+","+menu.title+","+oldtype);
			break;
		case 0x04: {
			// For group type 4, child type 4 opens the college home with count sent as "uid", and
			// child type 7 uses count as a menu code handled by the inner switch.
			if (menu.type == 0x04) {
				Intent intent = new Intent();
				intent.setClass(fragment.context, CollegeMainActivity.class);
				intent.putExtra("uid", menu.count);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			}
			if (menu.type == 0x07) {
				int channel = menu.count;
				switch (channel) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5: {
					Intent intent = new Intent();
					intent.setClass(fragment.context, CollegeMainActivity.class);
					// Codes 1 to 5 become zero-based channel indices, so count 3 opens
					// CollegeMainActivity on channel 2.
					channel--;
					intent.putExtra("channel", channel);
					fragment.startActivity(intent);
					((Activity) fragment.context).overridePendingTransition(
							R.anim.slide_in_right, R.anim.slide_out_left);
					break;
				}
				// Codes 6 to 10 open personal or creation screens and do nothing unless the user
				// is logged in; codes 6 and 8 share PersonalCenterActivity and differ only in
				// channel 1 or 2.
				case 6:
					if (fragment.isLoggedIn()) {
						Intent intent = new Intent();
						intent.setClass(fragment.context, PersonalCenterActivity.class);
						intent.putExtra("channel", 1);
						fragment.startActivity(intent);
						((Activity) fragment.context).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
					break;
				case 7:
					if (fragment.isLoggedIn()) {
						Intent intent = new Intent();
						intent.setClass(fragment.context, ActivitiesCreateActivity.class);
						fragment.startActivity(intent);
						((Activity) fragment.context).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
					break;
				case 8:
					if (fragment.isLoggedIn()) {
						Intent intent = new Intent();
						intent.setClass(fragment.context, PersonalCenterActivity.class);
						intent.putExtra("channel", 2);
						fragment.startActivity(intent);
						((Activity) fragment.context).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
					break;
				case 9:
					if (fragment.isLoggedIn()) {
						Intent intent = new Intent();
						intent.setClass(fragment.context, GroupCreateActivity.class);
						fragment.startActivity(intent);
						((Activity) fragment.context).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
					break;
				case 10:
					if (fragment.isLoggedIn()) {
						Intent intent = new Intent(fragment.context, CollegeWeiboPublishActivity.class);
						intent.putExtra("category", 7);
						fragment.startActivity(intent);
						((Activity) fragment.context).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
					break;
				// Codes outside 1 to 10 open nothing.
				default:
					break;
				}
			}
			break;
		}
		case 0x06:
			// Group type 6 handles only child type 2, opening subtitle as the URL in the web view
			// with the child title; other child types open nothing.
			if (menu.type == 0x02) {
				String url = menu.subtitle;
				String menutitle = menu.title;
				Intent intent = new Intent();
				intent.setClass(fragment.context, OpenWebViewModelActivity.class);
				intent.putExtra("sub_title", menu.title);
				intent.putExtra("parent_title", parent_title);
				intent.putExtra("url", url);
				intent.putExtra("title", menutitle);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
			break;
		case 0x07: {
			// Group type 7 reads group, order and label instead: order selects the action, label
			// carries its value, and group is passed along as a channel or category.
			int old_group=menu.group;
			int hint_type = menu.order;
			String hintVlaue = menu.label;
			switch (hint_type) {
			case 0x06:
				// label is parsed as an integer topic id, and a non-numeric label throws
				// NumberFormatException.
				int topicId =Integer.valueOf(hintVlaue);
				fragment.openNewsTopicList(topicId,parent_title,old_group);
				break;
			case 0x07:
				String sourceSample=hintVlaue;
				// Unlike the group type 0 call, this one passes the parent title and group as the
				// second and third arguments.
				fragment.openNewsSingleChannel(sourceSample, parent_title, old_group);
				break;
			case 0x03:
				String url = hintVlaue;
				// Here the page title is the group's title rather than the child's.
				fragment.openWebPage(parent_title, url);
				break;
			case 0x08:
				String wid =hintVlaue;
				fragment.openLifeWeibo(wid, parent_title);
				//生活-----微博列表
				break;
			case 0x04:
				// group is compared as a string, so "2" picks the account or invoice query and "6"
				// the service telephone screen; other groups open nothing.
				String cate =Integer.toString(old_group);
				if (cate.equals("2")) {
					int source_type =menu.flag;
					// flag 1 or 2 opens AccountUtilMainActivity with flag sent as a string; any
					// other flag opens the invoice query with icon as its URL.
					if (source_type == 1 || source_type == 2) {
						Intent intent = new Intent();
						intent.putExtra("source_type", source_type + "");
				    	intent.setClass(fragment.context, AccountUtilMainActivity.class);
				    	fragment.startActivity(intent);
						((Activity) fragment.context).overridePendingTransition(
					    		R.anim.slide_in_right, R.anim.slide_out_left);
					}else{
						 String source_url=menu.icon;
						 Intent intent = new Intent();
						 intent.putExtra("source_url", source_url);
					    	intent.setClass(fragment.context, LifeQueryLocalInvoiceActivity.class);
					    	fragment.startActivity(intent);
							((Activity) fragment.context).overridePendingTransition(
						    		R.anim.slide_in_right, R.anim.slide_out_left);
					}
				}else if(cate.equals("6")){
					// 客服电话
					String api=menu.icon;
					// icon is sent as "api", color as the title and flag as the id.
					String tel=menu.color;
					int city_id=menu.flag;
					Intent intent = new Intent();
					intent.putExtra("api",api);
					intent.putExtra("title",tel);
					intent.putExtra("id",city_id);
					intent.setClass(fragment.context, LifeTelActivity.class);
					fragment.startActivity(intent);
					((Activity) fragment.context).overridePendingTransition(
							R.anim.slide_in_right, R.anim.slide_out_left);
				}
				break;
			case 0x02: {
				// For order 2 the label is parsed as an integer code: 8 opens weather, 9 opens
				// promotions with group as channelId, and 37 opens the plugin; other codes open
				// nothing, and a non-numeric label throws.
				switch (Integer.valueOf(hintVlaue)) {
				case 8: {// 天气预报
					Intent intent = new Intent();
					intent.setClass(fragment.context, LifeWeatherActivity.class);
					fragment.startActivity(intent);
					((Activity) fragment.context).overridePendingTransition(
							R.anim.slide_in_right, R.anim.slide_out_left);
					break;
				}
				case 9: {
					Intent intent = new Intent();
					intent.putExtra("channelId", old_group);
					intent.setClass(fragment.context, LifePromotionActivity.class);
					fragment.startActivity(intent);
					((Activity) fragment.context).overridePendingTransition(
							R.anim.slide_in_right, R.anim.slide_out_left);
					break;
				}
				case 37: {
					// Before launching, the application-wide pluginClassLoader is set to the
					// loader stored under "phone.apk" in dexLoaders. The intent is resolved by
					// action rather than by class, and no slide transition is applied.
					SmartCityApplication.pluginClassLoader=(ClassLoader) SmartCityApplication.dexLoaders.get("phone.apk");
					Intent intent = new Intent("com.example.intent.action.stub_ACTIVITY");
					intent.putExtra("PHONE", "11111111111");
					fragment.startActivity(intent);
					break;
				}
				default: {
					break;
				}
				}
				break;
			}
			default:
				break;
			}
			break;
		}
		case 0x08: {
			// Market entries use count 0, 1 or 2, sent as the string extra "type" with the same
			// digit; the three checks test one value, so at most one launches, and other counts
			// open nothing.
			int type = menu.count;
			if (type == 2) {
				Intent intent = new Intent();
				intent.putExtra("type", "2");
				intent.setClass(fragment.context, MainMarketActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
			if (type == 1) {
				Intent intent = new Intent();
				intent.putExtra("type", "1");
				intent.setClass(fragment.context, MainMarketActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
			if (type == 0) {
				Intent intent = new Intent();
				intent.putExtra("type", "0");
				intent.setClass(fragment.context, MainMarketActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
			break;
		}
		case 18: {
			// Group type 18 opens the APK download screen with a fixed package, file name,
			// download URL and an empty icon URL, whichever child was tapped.
			Intent intent = new Intent(fragment.context, ApkDownloadActivity.class)
					.putExtra("packageName", "com.zalvafen.video.webchina")
					.putExtra("apkName", "tysx_leader.apk")
					.putExtra("apkUrL", "http://downloads.example/install/tysx_leader.apk")
					.putExtra("apkIconUrL", "");
			// FLAG_ACTIVITY_NO_ANIMATION takes the place of the slide transition used elsewhere.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			fragment.startActivity(intent);
			break;
		}
		default:
			break;
		}
		// Runs after every branch, including ones that opened nothing or were blocked by the login
		// check, but not after the early returns above; message code 2 reaches the fragment's
		// handler after 200 ms.
		fragment.handler.sendEmptyMessageDelayed(2, 200L);
	}

}
