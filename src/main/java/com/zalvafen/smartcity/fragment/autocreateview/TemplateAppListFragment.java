package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.adapter.AppGridAdapter;
import com.zalvafen.smartcity.bean.common.AppInfo;
import com.zalvafen.smartcity.bean.common.ListPair;
import com.zalvafen.smartcity.service.DownLoadService;
import com.zalvafen.smartcity.utils.AppInstallChecker;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用标签中一个分类页的应用列表。数据是 MainActivity 中应用首页已取得的该分类（getFragmentItem），
 * 下载按钮经 DownLoadService 下载，进度广播更新到对应行；已安装的应用直接打开。
 */
public class TemplateAppListFragment extends Fragment {
	private int position;
	private ListView listView;
	private AppGridAdapter adapter;
	private final List apps = new ArrayList();
	private BroadcastReceiver downloadReceiver;

	public static TemplateAppListFragment newInstance(int position, String cityName) {
		TemplateAppListFragment fragment = new TemplateAppListFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		position = getArguments().getInt("position");
		listView = (ListView) inflater.inflate(R.layout.template_app_list, container, false);
		adapter = new AppGridAdapter(getActivity(), R.layout.app_list_item, apps, new StatusClickListener() {
			@Override
			public void onClick(View v) {
				if (!isRepeatedTap()) {
					onDownloadClick((Map) apps.get(Integer.parseInt(v.getTag().toString())));
				}
			}
		});
		listView.setAdapter(adapter);
		downloadReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onDownloadState(intent);
			}
		};
		IntentFilter filter = new IntentFilter();
		for (String state : new String[] { "Start", "Fresh", "Finish", "Cancel" }) {
			filter.addAction("com.haoqi.action.DOWNAPP" + state);
		}
		getActivity().registerReceiver(downloadReceiver, filter);
		refreshData();
		return listView;
	}

	/**
	 * 重新读取本分类的应用列表。
	 */
	public void refreshData() {
		if (listView == null || getActivity() == null) {
			return;
		}
		ListPair category = ((MainActivity) getActivity()).getFragmentItem(position);
		apps.clear();
		for (int i = 0; i < category.getFirst().size(); i++) {
			AppInfo ai = (AppInfo) category.getFirst().get(i);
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
			map.put("enter", ai.enter);
			map.put("show_progress", 0);
			map.put("max_progress", 0);
			map.put("progress", 0);
			map.put("exist", AppInstallChecker.isPackageInstalled(getActivity(), ai.packageName));
			apps.add(map);
		}
		adapter.notifyDataSetChanged();
	}

	private void onDownloadClick(Map app) {
		String packageName = app.get("package").toString();
		String appId = app.get("id").toString();
		if (Boolean.TRUE.equals(app.get("exist"))) {
			Intent launch = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
			if (launch != null) {
				startActivity(launch);
			}
		} else if ("取消".equals(app.get("price"))) {
			DownLoadService.cancelDownload(getActivity(), appId);
		} else {
			String path = StorageUtils.getStorageDirectory(getActivity(), "SmartCity/Download").getAbsolutePath() + "/";
			DownLoadService.download(getActivity(), app.get("download").toString(), path, appId, app.get("title").toString());
		}
	}

	private void onDownloadState(Intent intent) {
		String action = intent.getAction();
		for (int i = 0; i < apps.size(); i++) {
			Map app = (Map) apps.get(i);
			if (!app.get("id").toString().equals(intent.getStringExtra("appid"))) {
				continue;
			}
			if (action.endsWith("Start") || action.endsWith("Fresh")) {
				app.put("show_progress", 1);
				app.put("max_progress", intent.getIntExtra("max", 0));
				app.put("progress", intent.getIntExtra("progress", 0));
				app.put("price", "取消");
			} else {
				app.put("show_progress", 0);
				app.put("progress", 0);
				app.put("price", action.endsWith("Finish") ? "安装" : "免费安装");
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(downloadReceiver);
		super.onDestroyView();
	}
}
