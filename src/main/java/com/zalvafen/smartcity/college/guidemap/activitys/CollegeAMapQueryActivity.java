/*
 * Keyword search screen for points of interest. bindViews attaches a back listener, a
 * search-button listener and an item-click listener for the result list, and QueryResultCallback
 * waits as queryHandler. The input, result and task fields are package-visible, so the listener
 * and callback classes in this package can reach them.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.task.PoiSearchTask;

import java.util.List;

public class CollegeAMapQueryActivity extends ParentTitleActivity {

	ListView resultList;
	EditText keywordInput;
	List results;

	private Button searchButton;
	PoiSearchTask queryTask = null;
	/**
	 * Starts true for each new activity; nothing in this class changes it.
	 */
	Boolean firstQuery = true;

	CollegeDataCallback queryHandler = new QueryResultCallback(this);

	private void bindViews() {
		((ImageView) findViewById(R.id.iv_college_amap_query_back)).setOnClickListener(new QueryBackClickListener(this));

		searchButton = (Button) findViewById(R.id.college_amap_query_search);
		keywordInput = (EditText) findViewById(R.id.et_college_amap_query);
		resultList = (ListView) findViewById(R.id.pannel_college_amap_poi_list);

		searchButton.setOnClickListener(new QuerySearchClickListener(this));
		resultList.setOnItemClickListener(new QueryItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_amap_query);

		bindViews();
	}
}
