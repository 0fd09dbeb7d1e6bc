package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.rightmenu.account.AccountAdapterListener;
import com.zalvafen.smartcity.bean.trans.CarTransRecord;
import com.zalvafen.smartcity.bean.trans.DrivingLicence;

import java.util.List;

/**
 * 交通运政号列表：车辆或驾驶证，删除状态下每行带选择框
 */
public class TransAccountAdapter extends BaseAdapter {
	Context context;
	List items;
	AccountAdapterListener editState;
	private int layoutRes;

	public TransAccountAdapter(Context context, int layoutRes, List items, AccountAdapterListener editState) {
		this.context = context;
		this.layoutRes = layoutRes;
		this.items = items;
		this.editState = editState;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutRes, null);
		}
		TextView numberView = (TextView) view.findViewById(R.id.jtyzh_number);
		TextView nameView = (TextView) view.findViewById(R.id.jtyzh_name);
		Object item = items.get(position);
		if (item instanceof CarTransRecord) {
			numberView.setText(((CarTransRecord) item).getNumber());
			nameView.setText(((CarTransRecord) item).getUserName());
		} else {
			numberView.setText(((DrivingLicence) item).getNumber());
			nameView.setText(((DrivingLicence) item).getName());
		}
		CheckBox check = (CheckBox) view.findViewById(R.id.jtyzh_check);
		check.setOnCheckedChangeListener(null);
		check.setTag(position);
		check.setChecked(editState.selected.contains(position));
		check.setVisibility(editState.editing ? View.VISIBLE : View.GONE);
		check.setOnCheckedChangeListener(editState);
		view.setOnClickListener(new TransItemClickListener(this, position));
		return view;
	}
}
