/*
 * Shows a horizontally scrolling gallery of apps, and tracks whether each app is installed on the
 * device. Loading runs the loader runnable on a new thread. A handler is created first, and the
 * loaded AppInfo list reaches populateGallery, or showEmptyView when there is nothing to show.
 * Each app becomes a string-keyed map in appList, and the gallery adapter and the click listeners
 * work from that list. Install state is stored under "exist" and rechecked by refresh(). Download
 * broadcasts are passed to AppDownloadStateThread instances, one per broadcast.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.AppGalleryAdapter;
import com.zalvafen.smartcity.bean.common.AppInfo;
import com.zalvafen.smartcity.bean.common.ListPair;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameTianyiFragment extends Fragment {
	private RelativeLayout contentLayout;
	private LinearLayout emptyLayout;

	View rootView;
	Handler handler;
	AppGalleryAdapter adapter;

	Activity activity;

	/**
	 * Null until the first populateGallery call; after that the same list object is cleared and
	 * refilled rather than replaced.
	 */
	List appList;

	int lastIndex = -1;

	int screenWidth;

	ListPair pending;
	String pendingAction = "";

	/**
	 * Checked and reset in onHiddenChanged, so a reload happens the next time the fragment is
	 * shown, not immediately.
	 */
	public Boolean needRefresh = false;
	/**
	 * Makes onStart set up views and start loading only once, even though onStart runs again each
	 * time the fragment restarts.
	 */
	private Boolean initialized = false;

	DownLoadBroadcast downloadReceiver;

	String name;
	String label;

	String account;

	private Runnable loadRunnable;
	boolean loading = false;
	boolean paused = false;

	private StatusClickListener downloadListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private StatusClickListener detailListener;

	/**
	 * The listeners and loader are built here with a reference to this fragment, so they already
	 * exist when populateGallery hands them to the adapter and gallery.
	 */
	public FrameTianyiFragment() {
		// 异步线程
		loadRunnable = new TianyiAppLoader(this);

		//有状态点击事件
		downloadListener = new AppDownloadClickListener(this);

		//list点击事件
		itemClickListener = new AppGridItemClickListener(this);

		//有状态点击事件
		detailListener = new WebEntryClickListener(this);
	}

	/**
	 * 根据app对应的内置action，进行跳转。
	 */
	final void openApp(String pkg_name, String main_class) {
		// The value "0" selects the package's launch intent; if the package has none, nothing
		// happens. Any other value is treated as a class name and opened with an explicit
		// component and the VIEW action.
		if (main_class.equals("0")) //直接在包管理器中获取action
		{
			Intent lintent = activity.getPackageManager()
					.getLaunchIntentForPackage(pkg_name);
			if (lintent != null)
				startActivity(lintent);
		} else {
			Intent intent = new Intent();
			ComponentName com = new ComponentName(pkg_name, main_class);
			intent.setComponent(com);
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
		}
	}

	boolean isInstalled(String pkg_name) {
		PackageInfo packageInfo = null;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed;
			// that case is turned into false.
			packageInfo = activity.getPackageManager().getPackageInfo(pkg_name,
					0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		}
		return true;
	}

	/**
	 * Builds a new list with one map per AppInfo. Progress fields start at 0, and "exist" comes
	 * from the current install check.
	 */
	private List convertToMaps(List appInfos) {
		List lList = new ArrayList();
		for (int i = 0; i < appInfos.size(); i++) {
			AppInfo ai = (AppInfo) appInfos.get(i);
			Map<String, Object> lMap = new HashMap<String, Object>();
			lMap.put("id", ai.id);
			lMap.put("title", ai.title);
			lMap.put("version", ai.version);
			lMap.put("size", ai.size);
			lMap.put("description", ai.description);
			lMap.put("link", ai.link);
			lMap.put("price", ai.price);
			lMap.put("package", ai.packageName);
			lMap.put("enter", ai.enter);
			lMap.put("download", ai.download);
			lMap.put("show_progress", 0);
			lMap.put("max_progress", 0);
			lMap.put("progress", 0);
			lMap.put("exist", isInstalled(ai.packageName));
			lMap.put("thumb", ai.thumb);
			// Only the first entry of images is used as the large picture. With no image list, or an
			// empty one, the value is null.
			lMap.put("bigImage", ai.images != null && !ai.images.isEmpty() ? (String) ai.images.get(0) : null);
			lList.add(lMap);
		}
		return lList;
	}

	/**
	 * Refills the existing list in place instead of assigning a new one, so populateGallery's
	 * later branch only needs notifyDataSetChanged.
	 */
	private void refreshItems(List appInfos) {
		if (appList == null) {
			appList = new ArrayList();
		} else {
			appList.clear();
		}

		for (int i = 0; i < appInfos.size(); i++) {
			AppInfo ai = (AppInfo) appInfos.get(i);
			Map<String, Object> lMap = new HashMap<String, Object>();
			lMap.put("id", ai.id);
			lMap.put("title", ai.title);
			lMap.put("version", ai.version);
			lMap.put("size", ai.size);
			lMap.put("description", ai.description);
			lMap.put("link", ai.link);
			lMap.put("price", ai.price);
			lMap.put("package", ai.packageName);
			lMap.put("enter", ai.enter);
			lMap.put("download", ai.download);
			lMap.put("show_progress", 0);
			lMap.put("max_progress", 0);
			lMap.put("progress", 0);
			lMap.put("exist", isInstalled(ai.packageName));
			lMap.put("thumb", ai.thumb);
			lMap.put("bigImage", ai.images != null && !ai.images.isEmpty() ? (String) ai.images.get(0) : null);
			appList.add(lMap);
		}
	}

	final void showEmptyView() {
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The first call, while appList is null, builds the adapter with items four fifths of the
	 * screen wide, for example 1080 px gives 864 px. Later calls only refresh the items.
	 */
	final void populateGallery(List appInfos) {
		if (appList == null) {
			screenWidth = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			Gallery gallery = (Gallery) rootView
					.findViewById(R.id.index_hottab_mygallery);
			appList = convertToMaps(appInfos);
			adapter = new AppGalleryAdapter(activity, screenWidth * 4 / 5,
					R.layout.hottab_gallery_item, appList, downloadListener,
					null, detailListener);
			gallery.setAdapter(adapter);
			gallery.setOnItemClickListener(itemClickListener);

		} else {
			refreshItems(appInfos);
			adapter.notifyDataSetChanged();
		}
	}

	final void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	final void hideAll() {
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
	}

	private void initViews() {
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.index_hottab_content);
		emptyLayout = (LinearLayout) rootView
				.findViewById(R.id.global_empty_layout);
		emptyLayout.setOnClickListener(new RefreshClickListener(this));

		createHandler();

		loadData();

	};

	private void createHandler() {
		handler = new TianyiMessageHandler(this);
	}

	final String getDownloadDir() {
		File file = StorageUtils.getStorageDirectory(activity, "SmartCity/Download");
		// The trailing slash lets callers append a file name directly.
		return file.getAbsolutePath() + "/";
	}

	public void loadData() {
		// Each call starts a separate thread that runs the same loader runnable.
		new Thread(loadRunnable).start();
	}

	public void refresh() {
		if (appList != null) {
			for (int i = 0; i < appList.size(); i++) {
				// "exist" is read back through toString and parseBoolean, so it works whether the
				// stored value is a Boolean or a String.
				Boolean lOExist = Boolean.parseBoolean(((Map) appList.get(i))
						.get("exist").toString());
				Boolean lNExist = isInstalled(((Map) appList.get(i)).get(
						"package").toString());
				// Only a change from not installed to installed sends event 20007, with the app id
				// prefixed, for example id 15 gives "0#15". An uninstall just sets "exist" to
				// false.
				if (lOExist == false && lNExist == true) {
					String id = ((Map) appList.get(i)).get("id").toString();

					String pkg = "0#" + id;

					SmartCityBackService.sendEvent(activity, 20007, pkg);
				}
				((Map) appList.get(i)).put("exist", lNExist);
			}
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are not looked up here; initViews does that later from onStart, once activity is
		// set.
		rootView = inflater.inflate(R.layout.hottab_list, container, false);
		return rootView;

	}

	@Override
	public void onDestroy() {
		// Cleared after unregistering so the receiver is not unregistered a second time.
		if (downloadReceiver != null) {
			activity.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible with needRefresh set takes the current user name, drops any pending
		// item, empties the gallery and reloads.
		if (!hidden && needRefresh) {
			showContent();
			String cur_account = UserSession.getInstance().getUserName();
			account = cur_account;
			pending = null;
			// A non-null adapter means populateGallery has already run, so appList is also
			// non-null here.
			if (adapter != null) {
				appList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();
			needRefresh = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!initialized) {
			// activity must be set before initViews, which starts loading and calls methods that
			// use it.
			activity = getActivity();
			String cur_account = UserSession.getInstance().getUserName();
			account = cur_account;
			initViews();
			initialized = true;
		}
	}

	public class DownLoadBroadcast extends BroadcastReceiver {
		final FrameTianyiFragment fragment = FrameTianyiFragment.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each of the four download actions starts its own AppDownloadStateThread with a
			// different code, from 9 to 12, and passes the broadcast extras along. Other actions
			// are ignored.
			String lAction = intent.getAction();
			Bundle lBundle = intent.getExtras();
			if (lAction.equals("com.haoqi.action.DOWNAPPStart")) {
				AppDownloadStateThread adst = new AppDownloadStateThread(this,
						9);
				adst.setExtras(lBundle);
				adst.start();
			}
			if (lAction.equals("com.haoqi.action.DOWNAPPFresh")) {
				AppDownloadStateThread adst = new AppDownloadStateThread(this,
						10);
				adst.setExtras(lBundle);
				adst.start();
			}
			if (lAction.equals("com.haoqi.action.DOWNAPPFinish")) {
				AppDownloadStateThread adst = new AppDownloadStateThread(this,
						11);
				adst.setExtras(lBundle);
				adst.start();
			}
			if (lAction.equals("com.haoqi.action.DOWNAPPCancel")) {
				AppDownloadStateThread adst = new AppDownloadStateThread(this,
						12);
				adst.setExtras(lBundle);
				adst.start();
			}
		}
	}

}
