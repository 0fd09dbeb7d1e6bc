/*
 * Hosts the left menu. onCreateView inflates the layout, captures the host activity as context and
 * creates the handler, after which the host fills in data through showIndexInfo and showMenuList.
 * menuList and handler are package-visible so LeftMenuClickListener can read entries and post
 * messages. The helper methods here start the target screens with the shared slide animation.
 * showIndexInfo and showMenuList read views from rootView, so they work only after onCreateView
 * has run.
 */
package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.activity.common.index.life.LifeWeiboActivity;
import com.zalvafen.smartcity.activity.common.news.NewsSingleChannelActivity;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.adapter.IndexMenuAdapter;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.bean.index.IndexSection;
import com.zalvafen.smartcity.bean.index.MenuDetail;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.ui.LinearLayoutForListView;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;

public class LeftMenuFragment extends Fragment {
	/**
	 * Set in onCreateView and null until then.
	 */
	private View rootView;
	/**
	 * The host activity, which is cast to Activity for transitions and, in LeftMenuClickListener,
	 * to MainActivity.
	 */
	Context context;
	Handler handler;
	IndexSection indexInfo;
	/**
	 * Replaced by showMenuList; LeftMenuClickListener indexes it by the clicked view's tag.
	 */
	ArrayList<IndexLeftMenuListDataStruct> menuList = null;
	private IndexMenuAdapter menuAdapter = null;
	/**
	 * Both listeners are built once with this fragment and handed to every new IndexMenuAdapter.
	 */
	private StatusClickListener menuClickListener = new LeftMenuClickListener(this);
	private StatusClickListener moduleClickListener = new LeftMenuItemClickListener(this);

	
	private void initHandler() {
		handler = new ActivityHandler(this);					
	}

	
	/**
	 * Starts the topic news list with the given id, title and channelId, then slides it in from
	 * the right.
	 */
	void openNewsTopicList(int id, String title, int channelId) {
		Intent intent = new Intent();
		intent.setClass(context, NewsTopicNewsListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("channelId", channelId);
		startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);		
	}

	/**
	 * The same text is used as both title and parent_title of the web page screen.
	 */
	final void openWebPage(String s, String url) {
		Intent intent = new Intent();
		intent.setClass(context, OpenWebViewModelActivity.class);
		intent.putExtra("title", s);
		intent.putExtra("parent_title", s);
		intent.putExtra("url", url);
		startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);	
	}
	
	void openNewsSingleChannel(String source, String title, int channelId) {
		Intent intent = new Intent();
		intent.setClass(context, NewsSingleChannelActivity.class);
		intent.putExtra("source", source);
		intent.putExtra("channelId", channelId);
		intent.putExtra("title", title);
		startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);		
	}
	
	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * case returns false.
	 */
	boolean isPackageInstalled(String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if(packageInfo == null) {
			return false;
		} else {
			return true;
		}		
	}
	
	// Opens the login screen when no user is logged in
	final Boolean isLoggedIn() {
		// Returns false right after starting the login screen; the login result comes back to this
		// fragment under request code 2.
		Boolean loggedIn;		
		if (!UserSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent();			
			intent.setClass(context, UserCenterLoginZHHBActivity.class);
			startActivityForResult(intent, 2);
			((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);	
			loggedIn = false;
		} else {
			loggedIn = true;
		}
		return loggedIn;
	}
	
	
	final void openLifeWeibo(String weibolink, String weiboname) {
		Intent intent = new Intent();
		intent.setClass(context, LifeWeiboActivity.class);
		intent.putExtra("weibo_link", weibolink);
		intent.putExtra("weibo_name", weiboname);
		startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);		
	}
	
	
	/**
	 * A classname of "0" launches the package's default entry, and nothing happens if the package
	 * has no launch intent. Any other classname starts that exact component with the VIEW action.
	 */
	final void openApp(String packagename, String classname) {    
		if(classname.equals("0")) {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
			if(intent != null) {
				startActivity(intent);				
			}
		} else {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(packagename, classname));
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
		}    				
	}
	
	
	/**
	 * A null argument leaves both the featured area and the stored indexInfo untouched; a section
	 * with no featured item hides the area.
	 */
	public void showIndexInfo(IndexSection indexInfo) {
		final LinearLayout lyFeatured = (LinearLayout) rootView.findViewById(R.id.index_layout_featured);
		if(indexInfo != null) {
			this.indexInfo = indexInfo;
			final MenuDetail app = this.indexInfo.getFeatured();
			if(app == null) {
				lyFeatured.setVisibility(View.GONE);
			} else {
				lyFeatured.setVisibility(View.VISIBLE);
				lyFeatured.setOnClickListener(new AppItemClickListener(this));
				((TextView) rootView.findViewById(R.id.tv_index_featured_name)).setText(app.code);	
				
				ImageView iconImage;				
				iconImage = (ImageView) rootView.findViewById(R.id.img_index_featured_icon);
				SmartCityApplication.imageLoader.displayImage(app.region, iconImage);
				
				((TextView) rootView.findViewById(R.id.tv_index_featured_display)).setText(app.type);	
				
				RelativeLayout lyAppInfo = (RelativeLayout)rootView.findViewById(R.id.rl_app_info);
				TextView tvTime = (TextView)rootView.findViewById(R.id.tv_index_featured_time);
				
				// id 1 with sort 1 shows the app details (version from extra, update text from
				// note, size from category) and hides the time. id 1 with any other sort hides
				// both. id 2 shows only the time, as image-link. Any other id leaves both views as
				// they were.
				if (app.id == 1) {
					if (app.sort == 1) {
						lyAppInfo.setVisibility(View.VISIBLE);
						tvTime.setVisibility(View.GONE);
						((TextView) rootView.findViewById(R.id.tv_index_featured_version)).setText("版本：" + app.extra);
						
						((TextView) rootView.findViewById(R.id.tv_index_featured_update)).setText(app.note);			
						
						((TextView) rootView.findViewById(R.id.tv_index_featured_appsize)).setText(app.category);
					} else {
						lyAppInfo.setVisibility(View.GONE);
						tvTime.setVisibility(View.GONE);
					}
				} else if(app.id ==2) {
					lyAppInfo.setVisibility(View.GONE);
					tvTime.setVisibility(View.VISIBLE);
					tvTime.setText("时间:" + app.image + "-" + app.link);	
				}				
			}			
		}
	}
	
	/**
	 * Replaces the stored list and rebuilds the bar from scratch with a new adapter that shares
	 * the two listeners.
	 */
	public void showMenuList(ArrayList menuList) {
		
		this.menuList = menuList;

		final LinearLayoutForListView menuListBar = (LinearLayoutForListView)rootView.findViewById(R.id.index_menu_listbar);
		menuListBar.removeAllViews();

		// getWidth returns 0 if the bar has not been laid out yet, so an early call passes width 0
		// to the adapter.
		menuAdapter = new IndexMenuAdapter(context, R.layout.index_menu_item, menuListBar.getWidth(), menuList, menuClickListener, moduleClickListener);
		menuListBar.setAdapter(menuAdapter);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means no container layout parameters are applied to the
		// root view.
		rootView = inflater.inflate(R.layout.fragment_index, null);
		context = getActivity();	
		
		// The handler is created here, so LeftMenuClickListener can post to it only once the view
		// exists.
		initHandler();
		return rootView;
	}

	
}
