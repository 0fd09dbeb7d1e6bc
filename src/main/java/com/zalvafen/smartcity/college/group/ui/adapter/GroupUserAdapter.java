package com.zalvafen.smartcity.college.group.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子（groupId、groupName）的成员：头像和昵称
 */
public class GroupUserAdapter extends BaseAdapter {

	protected Context context;
	protected final int groupId;
	final String groupName;
	private LayoutInflater inflater;
	protected List users = new ArrayList();

	public GroupUserAdapter(Context context, int groupId, String groupName) {
		this.context = context;
		this.groupId = groupId;
		this.groupName = groupName;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List list) {
		users = list == null ? new ArrayList() : new ArrayList(list);
		notifyDataSetChanged();
	}

	public void addItems(List list) {
		if (list != null && !list.isEmpty()) {
			users.addAll(list);
			notifyDataSetChanged();
		}
	}

	public User getUser(int position) {
		return (User) users.get(position);
	}

	/**
	 * 页面关闭时释放内存中的头像
	 */
	public void release() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.group_user_row, parent, false);
		}
		User user = getUser(position);
		((TextView) view.findViewById(R.id.group_user_name)).setText(user.name);
		ImageLoader.getInstance().displayImage(user.avatarUrl, (ImageView) view.findViewById(R.id.group_user_avatar));
		view.findViewById(R.id.group_user_pass).setVisibility(View.GONE);
		view.findViewById(R.id.group_user_reject).setVisibility(View.GONE);
		return view;
	}
}
