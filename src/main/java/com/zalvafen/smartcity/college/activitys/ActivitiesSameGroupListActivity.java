package com.zalvafen.smartcity.college.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.task.MemberPageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个圈子（extra _groupid）的全部活动，点击打开活动详情
 */
public class ActivitiesSameGroupListActivity extends Activity implements AdapterView.OnItemClickListener {

	private List<Activities> activities = new ArrayList<Activities>();
	private ArrayAdapter<String> adapter;
	private MemberPageTask loadTask;

	/**
	 * 任务只持有回调的弱引用，这里保留它
	 */
	private ActionResultCallback loadCallback = new ActionResultCallback() {
		@Override
		public void onActivitiesLoaded(List<Activities> result, int requestState) {
			TextView empty = (TextView) findViewById(R.id.same_group_empty);
			if (requestState == 1 && !result.isEmpty()) {
				activities = result;
				for (Activities a : result) {
					adapter.add(a.title);
				}
				empty.setVisibility(View.GONE);
			} else {
				empty.setText(requestState == 1 ? R.string.list_empty : R.string.load_failed_click_retry);
				empty.setOnClickListener(requestState == 1 ? null : new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.setOnClickListener(null);
						loadTask = new MemberPageTask(loadCallback, new ItemQuery(), getIntent().getIntExtra("_groupid", -1));
						loadTask.execute();
					}
				});
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, ActivitiesDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putExtra("_activitiesId", activities.get(position).id));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_same_group_list);
		findViewById(R.id.same_group_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.same_group_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		loadTask = new MemberPageTask(loadCallback, new ItemQuery(), getIntent().getIntExtra("_groupid", -1));
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		loadTask.cancel(true);
		super.onDestroy();
	}
}
