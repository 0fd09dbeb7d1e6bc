package com.zalvafen.smartcity.activity.common.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.Map;

/**
 * 绑定列表：每行显示平台图标、名称和绑定/解绑按钮（文字、颜色、背景取自行数据）。
 */
class PlatformAdapter extends BaseAdapter {
	final SettingBindActivity activity;
	private final LayoutInflater inflater;

	PlatformAdapter(SettingBindActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.platforms.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.platforms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.about_band_list_item, null);
		Map row = (Map) activity.platforms.get(position);
		((ImageView) view.findViewById(R.id.bind_list_img)).setImageResource((Integer) row.get("img"));
		((TextView) view.findViewById(R.id.bind_list_tv)).setText(row.get("info").toString());
		TextView button = (TextView) view.findViewById(R.id.bind_list_btn);
		button.setText(row.get("viewBtn").toString());
		button.setTextColor((Integer) row.get("BtnColor"));
		button.setBackgroundResource((Integer) row.get("DrawableId"));
		return view;
	}
}
