package com.zalvafen.smartcity.activity.common.college;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.task.SchoolListTask;

import java.util.List;
import java.util.Map;

/**
 * 学校列表：列出学校，点中一所后以"title"返回学校名称。
 */
public class CollegeListActivity extends ParentTitleActivity implements CollegeDataCallback {
	ListView listView;
	List schools;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_list);
		((ImageView) findViewById(R.id.college_list_return)).setOnClickListener(new CollegeListBackListener(this));
		listView = (ListView) findViewById(R.id.college_list_view);
		listView.setOnItemClickListener(new CollegeItemClickListener(this));
		new SchoolListTask(this).execute();
	}

	@Override
	public void onDataLoaded(List list, int result) {
		if (list == null) {
			Toast.makeText(this, "获取学校列表失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		schools = list;
		listView.setAdapter(new SimpleAdapter(this, list, android.R.layout.simple_list_item_1,
				new String[] { "title" }, new int[] { android.R.id.text1 }));
	}

	@Override
	public void onDataLoaded(Map map, int result) {
	}
}
