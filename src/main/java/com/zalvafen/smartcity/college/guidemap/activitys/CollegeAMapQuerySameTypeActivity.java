/*
 * Lists points of interest of one type, given as a numeric string in the type extra. Taps on a row
 * go to PoiListItemClickListener. onCreate parses the type, binds the views and starts
 * PoiListTask, whose result goes to SameTypeResultCallback.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.task.PoiListTask;

import java.util.List;

public class CollegeAMapQuerySameTypeActivity extends ParentTitleActivity {

	ListView resultList;
	List items;

	private PoiListTask loadTask = null;
	private int typeId = -1;

	private CollegeDataCallback loadHandler = new SameTypeResultCallback(this);

	private void bindViews() {
		((ImageView) findViewById(R.id.college_amap_poi_query_same_type_btn_back)).setOnClickListener(new SameTypeBackClickListener(this));

		resultList = (ListView) findViewById(R.id.pannel_same_type_poi_list);
		resultList.setOnItemClickListener(new PoiListItemClickListener(this));
	}

	private void loadSameType() {
		// -1 means no type was set, so no task starts; an extra of "3" starts PoiListTask with
		// type 3.
		if (typeId != -1) {
			loadTask = new PoiListTask(loadHandler, typeId);
			loadTask.execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_amap_query_same_type);
		typeId = Integer.parseInt(getIntent().getStringExtra("type"));

		bindViews();
		loadSameType();
	}
}
