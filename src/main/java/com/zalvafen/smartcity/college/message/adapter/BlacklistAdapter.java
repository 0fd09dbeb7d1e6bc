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
 * 黑名单中的用户：头像和昵称
 */
public class BlacklistAdapter extends BaseAdapter {

	private Context context;
	private List users = new ArrayList();

	public BlacklistAdapter(Context context) {
		this.context = context;
	}

	public void addItems(List list) {
		users.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 换成 list（为 null 时清空）
	 */
	public void setItems(List list) {
		users.clear();
		if (list != null) {
			users.addAll(list);
		}
		notifyDataSetChanged();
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
		User user = (User) users.get(position);
		SmartCityApplication.imageLoader.displayImage(user.avatarUrl,
				(ImageView) convertView.findViewById(R.id.message_user_avatar));
		((TextView) convertView.findViewById(R.id.message_user_name)).setText(user.name);
		return convertView;
	}
}
