package com.zalvafen.smartcity.college.personalcenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.group.task.DeleteGroupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的圈子：按“我创建的”“我加入的”“等待审核”分组，每组先有一行标题。加入的圈子带“退出”按钮。
 */
public class GroupListAdapter extends BaseAdapter {

	private static final String[] KEYS = {"created", "joined", "waiting"};
	private static final String[] TITLES = {"我创建的圈子", "我加入的圈子", "等待审核的圈子"};

	private Context context;
	private LayoutInflater inflater;
	/**
	 * 标题行为 String，圈子行为 Group
	 */
	private List rows = new ArrayList();
	private List joined = new ArrayList();
	/**
	 * 任务只持有回调的弱引用，这里保留它
	 */
	private ListLoadCallback leaveCallback;

	public GroupListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(HashMap map) {
		rows.clear();
		joined = new ArrayList();
		for (int i = 0; i < KEYS.length; i++) {
			List groups = map == null ? null : (List) map.get(KEYS[i]);
			if (groups != null && !groups.isEmpty()) {
				rows.add(TITLES[i]);
				rows.addAll(groups);
				if (i == 1) {
					joined = groups;
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 标题行或越界时为 null
	 */
	public Group getGroupAt(int position) {
		if (position < 0 || position >= rows.size() || !(rows.get(position) instanceof Group)) {
			return null;
		}
		return (Group) rows.get(position);
	}

	public void updateGroup(Group group) {
		int i = indexOf(group);
		if (i >= 0) {
			rows.set(i, group);
			notifyDataSetChanged();
		}
	}

	public void removeGroup(Group group) {
		int i = indexOf(group);
		if (i >= 0) {
			rows.remove(i);
			notifyDataSetChanged();
		}
	}

	private int indexOf(Group group) {
		for (int i = 0; group != null && i < rows.size(); i++) {
			if (rows.get(i) instanceof Group && ((Group) rows.get(i)).id == group.id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 退出圈子，成功后从列表中去掉
	 */
	final void leaveGroup(final Group group) {
		leaveCallback = new ListLoadCallback() {
			@Override
			public void onResult(int result) {
				if (result == 1) {
					removeGroup(group);
					context.sendBroadcast(new Intent("android.receiver.action.group_status_refresh"));
				} else {
					Toast.makeText(context, R.string.submit_failed_retry, Toast.LENGTH_SHORT).show();
				}
			}
		};
		new DeleteGroupTask(leaveCallback, group.id).execute();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getGroupAt(position) == null ? 0 : 1;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final Group group = getGroupAt(position);
		if (group == null) {
			TextView title = view == null ? new TextView(context) : (TextView) view;
			title.setText((String) rows.get(position));
			return title;
		}
		if (view == null) {
			view = inflater.inflate(R.layout.personal_group_row, parent, false);
		}
		((TextView) view.findViewById(R.id.pc_group_name)).setText(group.name);
		((TextView) view.findViewById(R.id.pc_group_count)).setText(group.memberCount + "");
		ImageLoader.getInstance().displayImage(group.imageUrl, (ImageView) view.findViewById(R.id.pc_group_image));
		View leave = view.findViewById(R.id.pc_group_leave);
		leave.setVisibility(joined.contains(group) ? View.VISIBLE : View.GONE);
		leave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leaveGroup(group);
			}
		});
		return view;
	}
}
