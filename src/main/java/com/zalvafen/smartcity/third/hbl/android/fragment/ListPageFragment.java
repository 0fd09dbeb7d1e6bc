package com.zalvafen.smartcity.third.hbl.android.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.List;

/**
 * 读者空间各列表页（借阅、预借、预约、逾期）的共同部分：进入时以接口方法名载入第一页，
 * 结果码1且有数据时显示列表，1/2无数据显示“暂无记录”，其余显示载入失败。
 */
abstract class ListPageFragment extends Fragment {
	ListView listView;
	TextView emptyText;
	View loadingView;
	AsyncTask task;

	/** 启动载入任务，结果交给showResult。 */
	abstract AsyncTask load();

	/** 列表的适配器。 */
	abstract ListAdapter createAdapter(List items);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.hbl_list_page, container, false);
		listView = (ListView) root.findViewById(R.id.hbl_list);
		emptyText = (TextView) root.findViewById(R.id.hbl_list_empty);
		loadingView = root.findViewById(R.id.hbl_list_loading);
		reload();
		return root;
	}

	final void reload() {
		loadingView.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		task = load();
	}

	final void showResult(List items, int code) {
		if (getActivity() == null) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		if (code == 1 && items != null && !items.isEmpty()) {
			listView.setAdapter(createAdapter(items));
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
			emptyText.setText(code == 1 || code == 2 ? R.string.hbl_no_hist_data : R.string.load_failed_tip);
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}
}
