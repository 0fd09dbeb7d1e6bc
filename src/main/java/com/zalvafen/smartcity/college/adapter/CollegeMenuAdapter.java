/*
 * Shows the college menu entries, each an icon and a title, and provides the navigation actions
 * those entries trigger. Every row gets a MenuClickListener that reads the row's position from the
 * view tag and looks up the FeatureItem in this adapter's items. The listener then calls the
 * package-private helpers here to open screens, launch or download other apps, or require login.
 * Most helpers cast the context to Activity to set slide animations, so the adapter must be built
 * with an Activity context.
 */
package com.zalvafen.smartcity.college.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ApkDownloadActivity;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityMainActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityURIDetailActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeiboActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWifiActivity;
import com.zalvafen.smartcity.activity.common.news.NewsSingleChannelActivity;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.model.AppLaunchInfo;
import com.zalvafen.smartcity.college.model.FeatureItem;

import java.util.List;

public class CollegeMenuAdapter extends BaseAdapter {

	/**
	 * Shared with MenuClickListener, which reads entries by position; each element is expected to
	 * be a FeatureItem.
	 */
	List items;
	/**
	 * Must be an Activity: the helpers cast it to set transition animations.
	 */
	Context context;
	private LayoutInflater inflater;
	private PopupWindow popup;
	
	
	public CollegeMenuAdapter(Context context, List menuItems, PopupWindow popup){
		this.items = menuItems;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.popup = popup;
	}
	
	/**
	 * 检查登陆
	 */
	final Boolean checkLoggedIn(){
		final UserSession userSession = UserSession.getInstance();
		// A logged-out user is sent to the login screen sliding up from the bottom, and the caller
		// gets false so it does not go on.
		if (!userSession.isLoggedIn()) {
			Intent i = new Intent();
			i.setClass(context, UserCenterLoginZHHBActivity.class);
			context.startActivity(i);
			((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
			return false;
		}
		return true;
	}
	
	/**
	 * 应用处理
	 * @param launch_info
	 */
	void handleAppItem(AppLaunchInfo launch_info){
		// An installed target app is opened directly; otherwise the user goes to this app's detail
		// page, keyed by remark.
		if(isPackageInstalled(launch_info.sourceValue)){
			 //如果已安装
			if(launch_info.androidBoot.equals("0")){
				// An androidBoot of "0" means use the package's default launch intent, which can
				// be null for a package with no launcher entry, in which case nothing happens.
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(launch_info.sourceValue);
				if (intent != null) {
					context.startActivity(intent);
				}
			}else{
				Intent intent = new Intent();
				// Otherwise androidBoot is taken as the class name of the component to start
				// inside that package.
				ComponentName comp = new ComponentName(launch_info.sourceValue, launch_info.androidBoot);
				intent.setComponent(comp);
				intent.setAction("android.intent.action.VIEW");
				context.startActivity(intent);
			}
		}else{
			Intent it = new Intent();
			it.putExtra("app_id",launch_info.remark);
			it.setClass(context, AppDetailActivity.class);
			context.startActivity(it);
			((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.slide_to_bottom);
		}
	}
	
	
	/**
	 *文章处理
	 *@param uri
	 */
	final void openArticle(String uri){
		Intent intent = new Intent();
		intent.setClass(context, ActivityURIDetailActivity.class);
		// The uri must be a decimal integer; parseInt throws NumberFormatException otherwise, and
		// nothing here catches it.
		intent.putExtra("id", Integer.parseInt(uri));
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
	}
	
	/**
	 * 打开专题
	 * @param title
	 * @param uri
	 */
	final void openNewsTopic(String title, String uri){
		Intent it = new Intent();
		// A non-numeric uri throws here before any screen opens.
		int topic = Integer.parseInt(uri);
		it.setClass(context, NewsTopicNewsListActivity.class);
		it.putExtra("id", topic);
		it.putExtra("title", title);
		context.startActivity(it);
		((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
	}
	
	/**
	 * 打开新闻频道
	 * @param title_name
	 * @param uri
	 * @param new_type
	 */
	final void openNewsChannel(String title_name, String uri, int new_type){
		Intent it = new Intent();
		it.setClass(context, NewsSingleChannelActivity.class);
		it.putExtra("source", uri);
		it.putExtra("title", title_name);
		// With new_type 3 the extra becomes "900002-3".
		it.putExtra("type", "900002-"+new_type);
		context.startActivity(it);
		((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
	}
	
	/**
	 * 打开主界面
	 */
	final void openMain(){
		Intent intent = new Intent();
		intent.setClass(context, ActivityMainActivity.class);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
	}
	
	/**
	 * 应用下载
	 * @param launch_info
	 */
	void handleApkItem(AppLaunchInfo launch_info){
		// Same installed check and launch as handleAppItem; only the not-installed path differs.
		if(isPackageInstalled(launch_info.sourceValue)){
			 //如果已安装
			if(launch_info.androidBoot.equals("0")){
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(launch_info.sourceValue);
				if (intent != null) {
					context.startActivity(intent);
				}
			}else{
				Intent intent = new Intent();
				ComponentName comp = new ComponentName(launch_info.sourceValue, launch_info.androidBoot);
				intent.setComponent(comp);
				intent.setAction(Intent.ACTION_VIEW);
				context.startActivity(intent);
			}
		}else{
			// Not installed: ApkDownloadActivity receives package name, apk name, download URL and
			// icon URL taken from the launch info fields, and opens with the default animation.
			Intent intent = new Intent();
			intent.putExtra("id", launch_info.code );
			intent.putExtra("type", 1);
			intent.putExtra("packageName", launch_info.sourceValue);
			intent.putExtra("apkName", launch_info.typeCode);
			intent.putExtra("apkUrL", launch_info.androidSource);
			intent.putExtra("apkIconUrL", launch_info.typeName);
			intent.setClass(context, ApkDownloadActivity.class);
			context.startActivity(intent);
			
		}
	}
	
	/**
	 * 打开微博服务
	 * @param title
	 * @param uri
	 */
	final void openWeibo(String title, String uri){
		Intent intent = new Intent();
		intent.setClass(context, LifeWeiboActivity.class);
		intent.putExtra("weibo_link",uri);
		intent.putExtra("weibo_name",title);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
	}
		
	private boolean isPackageInstalled(String packagename) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		// Any NameNotFoundException maps to false; flags of 0 ask only for basic package info.
		return packageInfo == null ? false : true;
	}
	
	
	/**
	 * 启动WIFI接入
	 * @param title
	 * @param uri
	 */
	final void openWifi(String title, String uri){
		// With no channel, the general Wi-Fi screen opens; a non-empty uri is passed as the
		// channel to the life Wi-Fi screen.
		if(uri == null || uri.length() == 0){
			Intent intent = new Intent();
			intent.setClass(context, WifiActivity.class);
			context.startActivity(intent);
			((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
		}else{
			Intent intent = new Intent();
			intent.setClass(context, LifeWifiActivity.class);
			intent.putExtra("wifi_channel", uri);
			context.startActivity(intent);
			((Activity)context).overridePendingTransition(R.anim.slide_from_bottom,R.anim.animator_none);
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the FeatureItem; the click listener reads items directly
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// No holder pattern here: the two child views are looked up again on every bind.
			convertView = inflater.inflate(R.layout.college_menu_item, null);
		}
		FeatureItem item = (FeatureItem) items.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.college_menu_icon);
		TextView title = (TextView) convertView.findViewById(R.id.college_menu_title);
		// 设置图片
		SmartCityApplication.imageLoader.displayImage(item.imageUrl, icon);
		title.setText(item.title);
		
		//注册事件
		convertView.setOnClickListener(new MenuClickListener(this));
		
		//附加
		convertView.setTag(position);
		return convertView;
	}

}
