package com.zalvafen.smartcity.college.group.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.group.task.QuitGroupTask;

/**
 * 圈主管理自己的圈子（extra _group）：编辑、成员与申请、解散。
 * 结果：解散时 dissolve 为 true；否则 _group 为（可能已编辑的）圈子。
 */
public class GroupManageActivity extends Activity implements View.OnClickListener {

	private Group group;
	private QuitGroupTask dissolveTask;

	private ListLoadCallback dissolveCallback = new ListLoadCallback() {
		@Override
		public void onResult(int result) {
			if (result == 1) {
				sendBroadcast(new Intent("android.receiver.action.group_dissolve").putExtra("_group", group));
				setResult(RESULT_OK, new Intent().putExtra("dissolve", true));
				finish();
			} else {
				findViewById(R.id.group_manage_dissolve).setEnabled(true);
				Toast.makeText(getApplicationContext(), R.string.submit_failed_retry, Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * GroupEditActivity 保存后广播编辑过的圈子
	 */
	private BroadcastReceiver editReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Group edited = (Group) intent.getParcelableExtra("_group");
			if (edited != null && edited.id == group.id) {
				group = edited;
				((TextView) findViewById(R.id.top_view_text)).setText(group.name);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			onBackPressed();
			break;
		case R.id.group_manage_edit:
			startActivity(new Intent(this, GroupEditActivity.class).putExtra("_groupid", group.id));
			break;
		case R.id.group_manage_members:
			startActivity(new Intent(this, GroupMemberListActivity.class).putExtra("_groupid", group.id)
					.putExtra("_groupname", group.name));
			break;
		case R.id.group_manage_dissolve:
			v.setEnabled(false);
			dissolveTask = new QuitGroupTask(dissolveCallback, group.id);
			dissolveTask.execute();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent().putExtra("_group", group).putExtra("dissolve", false));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_manage_activity);
		group = (Group) getIntent().getParcelableExtra("_group");
		((TextView) findViewById(R.id.top_view_text)).setText(group.name);
		findViewById(R.id.top_view_back).setOnClickListener(this);
		findViewById(R.id.group_manage_edit).setOnClickListener(this);
		findViewById(R.id.group_manage_members).setOnClickListener(this);
		findViewById(R.id.group_manage_dissolve).setOnClickListener(this);
		registerReceiver(editReceiver, new IntentFilter("android.receiver.action.group_edit"));
	}

	@Override
	protected void onDestroy() {
		if (dissolveTask != null) {
			dissolveTask.cancel(true);
		}
		unregisterReceiver(editReceiver);
		super.onDestroy();
	}
}
