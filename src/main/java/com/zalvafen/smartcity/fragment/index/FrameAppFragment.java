package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.AppGridAdapter;
import com.zalvafen.smartcity.bean.common.AppInfo;
import com.zalvafen.smartcity.bean.common.ListPair;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.AppInstallChecker;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市应用（武汉市以外的城市由应用标签显示）：按城市分页加载的应用列表，可下载安装或打开。
 * 列表按最后一个应用的 id 翻页，下载进度由 DownLoadBroadcast 收到后更新到对应行。
 */
public class FrameAppFragment extends Fragment {
	Activity activity;
	Activity context;
	Handler handler;
	ListPair appData;
	List appList;
	XListView listView;
	AppGridAdapter appAdapter;
	String categoryId;
	int page = -1;
	boolean isLoading = false;
	boolean loadingMore = false;
	boolean hasMore = true;
	int selectedIndex = -1;
	String selectedAppId;
	String savePath;
	List newsList;
	int[] newsIds;
	DownLoadBroadcast downloadReceiver;
	public Boolean needRefresh = false;

	private View rootView;
	private View loadingLayout;
	private View errorLayout;
	private boolean started = false;
	private Runnable loadTask = new LoadCacheRunnable(this);
	private Runnable pageTask = new LoadPageRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frame_app, container, false);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!started) {
			activity = getActivity();
			context = activity;
			categoryId = UserSession.getInstance().getCityName();
			handler = new AppFragmentHandler(this);
			listView = (XListView) rootView.findViewById(R.id.app_list);
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(new LoadCallbackListener(this));
			loadingLayout = rootView.findViewById(R.id.progress_loading);
			errorLayout = rootView.findViewById(R.id.layout_retry);
			errorLayout.setOnClickListener(new RetryClickListener5(this));
			showContent();
			loadData();
			started = true;
		}
	}

	public void loadData() {
		page = -1;
		hasMore = true;
		new Thread(loadTask).start();
	}

	final void loadNextPage() {
		loadingMore = true;
		new Thread(pageTask).start();
	}

	final void showAppList(ListPair data) {
		appList = new ArrayList();
		appendApps(data.getFirst());
		appAdapter = new AppGridAdapter(activity, R.layout.app_list_item, appList, new AppItemClickListener(this));
		listView.setAdapter(appAdapter);
		listView.setPullLoadEnable(data.getFirst().size() >= 10);
	}

	/**
	 * 把一页应用加到列表末尾，翻页位置记为最后一个应用的 id；这一页有应用时返回 true。
	 */
	final boolean appendApps(List apps) {
		for (int i = 0; i < apps.size(); i++) {
			AppInfo ai = (AppInfo) apps.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", ai.id);
			map.put("type", ai.type);
			map.put("title", ai.title);
			map.put("version", ai.version);
			map.put("size", ai.size);
			map.put("thumb", ai.thumb);
			map.put("price", ai.price);
			map.put("link", ai.link);
			map.put("download", ai.download);
			map.put("package", ai.packageName);
			map.put("package_enter", ai.enter);
			map.put("show_progress", 0);
			map.put("max_progress", 0);
			map.put("progress", 0);
			map.put("exist", isAppInstalled(ai.packageName));
			appList.add(map);
			page = ai.id;
		}
		return apps.size() > 0;
	}

	final void onLoadFinished(XListView list) {
		isLoading = false;
		list.stopLoadMore();
	}

	final void hideAll() {
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}

	final void showError() {
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	final void showContent() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}

	final String getDownloadPath() {
		return StorageUtils.getStorageDirectory(activity, "SmartCity/Download").getAbsolutePath() + "/";
	}

	final boolean isAppInstalled(String packageName) {
		return AppInstallChecker.isPackageInstalled(activity, packageName);
	}

	/**
	 * enter 为 "0" 时用包的启动入口，否则打开指定的 Activity。
	 */
	final void launchApp(String packageName, String enter) {
		Intent intent;
		if ("0".equals(enter)) {
			intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		} else {
			intent = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName(packageName, enter));
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * 回到界面时重新检查各应用是否已安装。
	 */
	public void refresh() {
		if (appList != null) {
			for (int i = 0; i < appList.size(); i++) {
				Map map = (Map) appList.get(i);
				map.put("exist", isAppInstalled(map.get("package").toString()));
			}
			appAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && needRefresh) {
			appData = null;
			categoryId = UserSession.getInstance().getCityName();
			showContent();
			loadData();
			needRefresh = false;
		}
	}

	@Override
	public void onDestroy() {
		if (downloadReceiver != null) {
			activity.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
		super.onDestroy();
	}

	public class DownLoadBroadcast extends BroadcastReceiver {
		final FrameAppFragment fragment = FrameAppFragment.this;

		@Override
		public void onReceive(Context c, Intent intent) {
			String action = intent.getAction();
			int state = action.endsWith("Start") ? 9 : action.endsWith("Fresh") ? 10 : action.endsWith("Finish") ? 11 : 12;
			DownloadStatusUpdater updater = new DownloadStatusUpdater(this, state);
			updater.setBundle(intent.getExtras());
			updater.start();
		}
	}
}
