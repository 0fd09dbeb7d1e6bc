package com.zalvafen.smartcity.college.group.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvafen.smartcity.college.activitys.ActivitiesGroupSearchActivity;
import com.zalvafen.smartcity.college.activitys.SearchQueryListener;
import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.group.adapter.GroupListAdapter;
import com.zalvafen.smartcity.college.group.task.SearchGroupsTask;

import java.util.List;

/**
 * 搜索页面的第二页：按关键字搜索圈子。
 */
public class GroupFragment extends Fragment implements SearchQueryListener {

	private GroupListAdapter adapter;
	private SearchGroupsTask searchTask;

	public static GroupFragment newInstance() {
		return new GroupFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ActivitiesGroupSearchActivity) getActivity()).setSecondPage(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new GroupListAdapter(getActivity());
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void onQueryChanged(String query) {
		if (searchTask != null) {
			searchTask.cancel(true);
		}
		searchTask = new SearchGroupsTask(new ListLoadCallback() {
			@Override
			public void onListLoaded(List groups, int result) {
				if (result == 1 && adapter != null) {
					adapter.setGroups(groups);
				}
			}
		}, new ItemQuery(), query);
		searchTask.execute();
	}
}
