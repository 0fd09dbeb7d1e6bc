/*
 * Applies list-changing broadcasts to GroupListFragment's adapter. An edited group is updated in
 * place, a dissolved group is removed, and each of the three status actions redraws the rows.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.college.domain.Group;

final class GroupStatusReceiver extends BroadcastReceiver {
	final GroupListFragment owner;

	GroupStatusReceiver(GroupListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// The _group extra is read for every action, but only the edit and dissolve branches use
		// it.
		Group group = (Group) intent.getParcelableExtra("_group");
		if ("android.receiver.action.group_edit".equals(action)) {
			owner.adapter.updateGroup(group);
		} else if ("android.receiver.action.group_dissolve".equals(action)) {
			owner.adapter.removeGroup(group);
		} else if ("android.receiver.action.group_status_refresh".equals(action)) {
			// Both status-refresh actions also mark the personal center fragment for reload.
			owner.adapter.notifyDataSetChanged();
			((PersonalCenterFragment) owner.getFragmentManager().findFragmentByTag(PersonalCenterFragment.TAG))
					.markForReload();
		} else if ("android.receiver.action.activities_status_refresh".equals(action)) {
			// Unlike the other two status actions, this one only redraws the list and leaves the
			// personal center fragment alone.
			owner.adapter.notifyDataSetChanged();
		} else if("android.receiver.action.status_refresh_action".equals(action)){
			owner.adapter.notifyDataSetChanged();
			((PersonalCenterFragment) owner.getFragmentManager().findFragmentByTag(PersonalCenterFragment.TAG))
			.markForReload();
		}

	}

}
