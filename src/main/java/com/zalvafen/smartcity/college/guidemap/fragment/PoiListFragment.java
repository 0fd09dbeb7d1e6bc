/*
 * Lists the points of interest of one category, identified by the type argument, and fetches them
 * lazily with PoiListTask the first time loadPois is called. Results come back through
 * PoiLoadCallback, which fills pois and switches between the list, loading and empty layouts.
 * Tapping the empty layout retries through ReloadClickListener, and row taps go to
 * PoiItemClickListener.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.task.PoiListTask;

import java.util.List;

public class PoiListFragment extends Fragment {

	// 接收的是标识
	int type;
	List pois;
	ListView listView;
	LinearLayout emptyLayout;
	RelativeLayout loadingLayout;
	
	private Boolean loaded = false;
	/**
	 * Kept across recreation under the key CollegeAMapCategoryTemplate by onSaveInstanceState and
	 * onCreate.
	 */
	private String categoryTemplate = "???";
	
	/***
	 * 该回调在数据加载后保存pois，并更新listView、loadingLayout和emptyLayout
	 */
	CollegeDataCallback callback = new PoiLoadCallback(this);

	/**
	 * sectionNumber is stored as the "type" argument, which onCreate reads back.
	 */
	public static PoiListFragment newInstance(int sectionNumber) {
		PoiListFragment fragment = new PoiListFragment();
		Bundle args = new Bundle();
		args.putInt("type", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("CollegeAMapCategoryTemplate"))
        	categoryTemplate = savedInstanceState.getString("CollegeAMapCategoryTemplate");
		// Needs the arguments bundle that newInstance sets.
		type = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.collegeamap_fragment_pois,container, false);
		bindViews(rootView);
		return rootView;
	}
	
	private void bindViews(View v) {
		listView = (ListView) v.findViewById(R.id.college_poi_listview);
		loadingLayout = (RelativeLayout)v.findViewById(R.id.college_poi_loads);
		emptyLayout = (LinearLayout)v.findViewById(R.id.college_poi_reload);
		emptyLayout.setOnClickListener(new ReloadClickListener(this));
	}
	
	// 加载POI数据
	public void loadPois() {
		// The loaded flag turns repeat calls into no-ops, so this method starts at most one task
		// per instance; listView must already be bound, so call it only after onCreateView.
		if (!loaded) {
			loaded = true;
			new PoiListTask(callback, type).execute();
			listView.setOnItemClickListener(new PoiItemClickListener(this));
		}
	}

	public List getPois() {
		return pois;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("CollegeAMapCategoryTemplate", categoryTemplate);
	}
}
