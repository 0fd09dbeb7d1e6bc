/*
 * Loads home data into a menu grid, showing a progress bar until the result arrives and a tappable
 * retry message if the load fails. initViews starts HomeDataTask once per inflated root view.
 * ActivityGridLoadCallback writes grid, loaded and failed and then calls updateView, which reads
 * those flags to choose the adapter path or the error path. GridRetryClickListener and
 * GridItemClickListener act on this fragment's package fields.
 */
package com.zalvafen.smartcity.college.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.adapter.CollegeMenuAdapter;
import com.zalvafen.smartcity.college.callback.CollegeSelectionCallback;
import com.zalvafen.smartcity.college.model.ActivityGridItem;
import com.zalvafen.smartcity.college.task.HomeDataTask;
import com.zalvafen.smartcity.ui.WrapContentGridView;

import java.util.ArrayList;
import java.util.List;

public class ActivityGridFragment extends BaseCollegeFragment {

	ProgressBar progressBar;
	TextView errorView;
	private WrapContentGridView gridView;
	private LinearLayout gridContainer;
	private CollegeMenuAdapter adapter;
	ActivityGridItem grid;
	/**
	 * Both flags start true. The load callback sets loaded to false, and sets failed to false only
	 * for request state 1; updateView reads both.
	 */
	boolean loaded = true;
	boolean failed = true;
	private List items;
	Context context;

	private CollegeSelectionCallback loadCallback = new ActivityGridLoadCallback(
			this);

	private void initViews() {

		gridView = (WrapContentGridView) rootView.findViewById(R.id.grid);
		gridContainer = (LinearLayout) rootView
				.findViewById(R.id.container_grid);
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading_view);
		errorView = (TextView) rootView.findViewById(R.id.tv_error);

		errorView.setOnClickListener(new GridRetryClickListener(this));
		errorView.setVisibility(View.GONE);

		loadGrid();
	}

	final void loadGrid() {
		new HomeDataTask(loadCallback).execute();
	}

	final void updateView() {
		// Taken only after the callback has set both flags false; it builds the adapter from
		// grid.items, wires item clicks and hides gridContainer.
		if (!loaded && !failed) {
			adapter = new CollegeMenuAdapter(context, grid.items, null);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new GridItemClickListener(this));
			gridContainer.setVisibility(View.GONE);
		} else if (failed) {
			progressBar.setVisibility(View.GONE);
			errorView.setText("加载失败，单击重试");
			errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		items = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;
		if (container != null) {
			// rootView is kept, so initViews and the first load run once per fragment instance; a
			// null container makes this method return null.
			if (rootView == null) {
				rootView = (ViewGroup) inflater.inflate(R.layout.fragment_college_grid,
						container, false);
				initViews();
			}
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
