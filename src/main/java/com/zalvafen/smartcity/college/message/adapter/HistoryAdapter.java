package com.zalvafen.smartcity.college.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.domain.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系过的人（User）：头像和昵称
 */
public class HistoryAdapter extends BaseAdapter {

	private Context context;
	private List users = new ArrayList();

	public HistoryAdapter(Context context) {
		this.context = context;
	}

	public void clear() {
		users.clear();
		notifyDataSetChanged();
	}

	public void replaceItems(List list) {
		users.clear();
		appendItems(list);
	}

	public void appendItems(List list) {
		if (list != null) {
			users.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * 超出范围时为 null
	 */
	public User getUser(int position) {
		return position >= 0 && position < users.size() ? (User) users.get(position) : null;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.college_message_user_item, parent, false);
		}
		User user = getUser(position);
		SmartCityApplication.imageLoader.displayImage(user.avatarUrl,
				(ImageView) convertView.findViewById(R.id.message_user_avatar));
		((TextView) convertView.findViewById(R.id.message_user_name)).setText(user.name);
		return convertView;
	}
}
