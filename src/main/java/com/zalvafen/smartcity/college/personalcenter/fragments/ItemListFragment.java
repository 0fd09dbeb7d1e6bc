/*
 * Lists the user's market items with the same load flow as the group list. ItemLoadTask feeds
 * ItemLoadCallback for a first load or reload, and ItemRefreshCallback for pull refreshes.
 * refresh() and resetLoaded() form a one-shot gate: refresh starts a load only while loaded is
 * true, and every load clears the flag until resetLoaded sets it again. ItemReceiver is registered
 * in onCreate and updates single items on item_edit broadcasts.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.market.activitys.ItemDetailActivity;
import com.zalvafen.smartcity.college.market.task.ItemLoadTask;
import com.zalvafen.smartcity.college.personalcenter.ui.adapter.ItemListAdapter;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

@SuppressLint("ValidFragment")
public class ItemListFragment extends Fragment implements OnClickListener,
		OnItemClickListener, Refreshable, OnRefreshListener {

	ItemListAdapter adapter;

	PullToRefreshListView2 refreshView;
	View loadingView;
	View refreshButton;

	TextView emptyText;

	private ItemLoadTask loadTask;

	private ItemReceiver itemReceiver;

	/**
	 * True means a refresh() call may start a load. loadItems clears it, and only resetLoaded sets
	 * it again.
	 */
	private boolean loaded = true;

	private ItemLoadCallback firstLoadCallback = new ItemLoadCallback(this);
	private ItemRefreshCallback refreshCallback = new ItemRefreshCallback(this);

	private Boolean immediatelyLoad;

	public ItemListFragment() {
	}

	public ItemListFragment(boolean immediatelyLoad) {
		this.immediatelyLoad = immediatelyLoad;
	}

	public static ItemListFragment newInstance(boolean immediatelyLoad) {
		return new ItemListFragment(immediatelyLoad);
	}

	/**
	 * Clears loaded itself, so a reload from the button also blocks later refresh() calls until
	 * resetLoaded runs.
	 */
	private void loadItems() {
		loaded = false;
		refreshButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new ItemLoadTask(firstLoadCallback);
		loadTask.execute();
	}

	@Override
	public void refresh() {
		// Example: refresh then refresh gives one load, while refresh, resetLoaded, refresh gives
		// two.
		if (loaded) {
			loaded = false;
			loadItems();
		}
	}

	// pull-to-refresh: reload the list
	@Override
	public void onRefresh(RefreshEvent event) {
		// A pull refresh does not touch loaded, so it neither blocks nor re-arms refresh().
		loadTask = new ItemLoadTask(refreshCallback);
		loadTask.execute();

	}

	public void resetLoaded() {
		loaded = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activities_reload_button:
			loadItems();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The constructor value wins. The saved flag is used only after recreation through the
		// no-argument constructor.
		if (immediatelyLoad == null && savedInstanceState != null) {
			immediatelyLoad = savedInstanceState
					.getBoolean("_immediatelyLoad");
		}

		itemReceiver = new ItemReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.receiver.action.item_edit");
		// The receiver is registered here, before the view exists, which is why ItemReceiver skips
		// updates while the adapter is still null.
		getActivity().registerReceiver(itemReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.college_list_923_it,
				container, false);

		return view;
	}

	@Override
	public void onDestroy() {
		if (itemReceiver != null) {
			getActivity().unregisterReceiver(itemReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is shifted down by one before lookup. A null item opens nothing.
		Item item = adapter.getItemAt(position - 1);
		if (item != null) {
			startActivity(new Intent(getActivity(), ItemDetailActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
							"_itemid", item.id));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("_immediatelyLoad", immediatelyLoad);
	}

	@Override
	public void onStop() {
		// Frees cached images in ImageLoader's memory cache each time the fragment stops.
		ImageLoader.getInstance().clearMemoryCache();
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refreshView = (PullToRefreshListView2) view
				.findViewById(R.id.list_view);
		refreshView.getRefreshableView().setDividerHeight(0);
		adapter = new ItemListAdapter(getActivity());
		refreshView.setAdapter(adapter);
		// Pulling stays disabled until ItemLoadCallback reports success.
		refreshView.setMode(RefreshMode.DISABLED);
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);

		loadingView = view.findViewById(R.id.activities_loading_layout);
		refreshButton = view.findViewById(R.id.activities_reload_button);
		emptyText = (TextView) view.findViewById(R.id.activities_reload_text);
		refreshButton.setOnClickListener(this);

		if (immediatelyLoad) {
			loadItems();
		}
	}

}
