/*
 * Lists Prelend records in list_item_prelend rows and reuses row views through PrelendViewHolder.
 * Each row shows the book name, registerDateStr and matureDateStr as given, and a state label
 * chosen from the record's numeric state. addPrelends appends to the caller's list in place and
 * refreshes the view.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.domain.Prelend;

import java.util.List;

public class PrelendAdapter extends BaseAdapter {

	private List items;

	private LayoutInflater inflater;

	public PrelendAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	/**
	 * Casts without checking, so the list must hold only Prelend objects; an index outside the
	 * list throws.
	 */
	public Prelend getPrelend(int position) {
		return (Prelend) items.get(position);
	}

	/**
	 * Null or empty input is skipped, so no refresh happens when nothing was added.
	 */
	public void addPrelends(List delta) {
		if (delta != null && !delta.isEmpty()) {
			items.addAll(delta);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPrelend(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrelendViewHolder holder;
		if(convertView == null){
			holder = new PrelendViewHolder();
			convertView = inflater.inflate(R.layout.list_item_prelend, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date = (TextView) convertView.findViewById(R.id.register_date);
			holder.detail = (TextView) convertView.findViewById(R.id.detail);
			holder.status = (TextView) convertView.findViewById(R.id.prelend_state);
			convertView.setTag(holder);
		}else{
			holder = (PrelendViewHolder) convertView.getTag();
		}
		Prelend prelend = getPrelend(position);
		holder.title.setText(prelend.bookName);
		holder.date.setText(prelend.registerDateStr);
		holder.detail.setText(prelend.matureDateStr);
		// States 0 to 7 and 9 each select their own prelend_state string; 8 and any other value
		// keep holding_null, the same fallback HoldingAdapter uses.
		int resId = R.string.holding_null;
		switch(prelend.state){
		case 0:
			resId = R.string.prelend_state_0;
			break;
		case 1:
			resId = R.string.prelend_state_1;
			break;
		case 2:
			resId = R.string.prelend_state_2;
			break;
		case 3:
			resId = R.string.prelend_state_3;
			break;
		case 4:
			resId = R.string.prelend_state_4;
			break;
		case 5:
			resId = R.string.prelend_state_5;
			break;
		case 6:
			resId = R.string.prelend_state_6;
			break;
		case 7:
			resId = R.string.prelend_state_7;
			break;
		case 9:
			resId = R.string.prelend_state_9;
			break;
		}
		// setText with an int treats it as a string resource id, which is why resId is passed here
		// and not the state itself.
		holder.status.setText(resId);
		return convertView;
	}
}
