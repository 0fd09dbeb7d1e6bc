package com.zalvafen.smartcity.college.group.ui.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.group.task.AuditMemberTask;

/**
 * 加入圈子的申请：每行带“通过”“拒绝”按钮，处理成功后该行去掉
 */
public class GroupUserSimpleAdapter extends GroupUserAdapter {

	/**
	 * 任务只持有回调的弱引用，这里保留它们
	 */
	private ListLoadCallback auditCallback;

	private final List<ListLoadCallback> auditCallbacks = new ArrayList<ListLoadCallback>();

	public GroupUserSimpleAdapter(Context context, int groupId) {
		super(context, groupId, null);
	}

	final void audit(final User user, boolean pass) {
		auditCallback = new ListLoadCallback() {
			@Override
			public void onResult(int result) {
				auditCallbacks.remove(this);
				if (result == 1) {
					users.remove(user);
					notifyDataSetChanged();
				}
				Toast.makeText(context, result == 1 ? R.string.save_success : R.string.submit_failed_retry,
						Toast.LENGTH_SHORT).show();
			}
		};
		auditCallbacks.add(auditCallback);
		new AuditMemberTask(auditCallback, groupId, user.id).execute(pass ? "1" : "0");
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		final User user = getUser(position);
		View pass = view.findViewById(R.id.group_user_pass);
		View reject = view.findViewById(R.id.group_user_reject);
		pass.setVisibility(View.VISIBLE);
		reject.setVisibility(View.VISIBLE);
		pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audit(user, true);
			}
		});
		reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audit(user, false);
			}
		});
		return view;
	}
}
