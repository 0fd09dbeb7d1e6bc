package com.zalvafen.smartcity.college.group.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.group.fragments.GroupUserListFragment;
import com.zalvafen.smartcity.college.group.fragments.GroupUserSimpleFragment;

/**
 * 圈子的成员（extra _groupid、_groupname）：“成员”页和“申请”页，申请页第一次显示时才载入。
 */
public class GroupMemberListActivity extends FragmentActivity implements View.OnClickListener {

	private GroupUserSimpleFragment applyFragment;

	private void selectTab(boolean members) {
		findViewById(R.id.group_members_tab).setSelected(members);
		findViewById(R.id.group_apply_tab).setSelected(!members);
		findViewById(R.id.group_members_page).setVisibility(members ? View.VISIBLE : View.GONE);
		findViewById(R.id.group_apply_page).setVisibility(members ? View.GONE : View.VISIBLE);
		if (!members) {
			applyFragment.lazyLoad();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		case R.id.group_members_tab:
			selectTab(true);
			break;
		case R.id.group_apply_tab:
			selectTab(false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_member_list_activity);
		int groupId = getIntent().getIntExtra("_groupid", -1);
		String groupName = getIntent().getStringExtra("_groupname");
		((TextView) findViewById(R.id.top_view_text)).setText(R.string.group_members_title);
		findViewById(R.id.top_view_back).setOnClickListener(this);
		findViewById(R.id.group_members_tab).setOnClickListener(this);
		findViewById(R.id.group_apply_tab).setOnClickListener(this);
		if (savedInstanceState == null) {
			applyFragment = GroupUserSimpleFragment.newInstance(groupId);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.group_members_page, GroupUserListFragment.newInstance(groupId, groupName))
					.add(R.id.group_apply_page, applyFragment)
					.commit();
		} else {
			applyFragment = (GroupUserSimpleFragment) getSupportFragmentManager().findFragmentById(R.id.group_apply_page);
		}
	}
}
