/*
 * Feeds Finance records to a list view, one list_item_finance row per record, and reuses row views
 * through FinanceViewHolder. The fee type is turned into text through the labels map the caller
 * supplies, and the pay sign picks a status string. The caller's list is kept as given, and
 * addFinances grows it in place.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.domain.Finance;

import java.util.HashMap;
import java.util.List;

public class FinanceAdapter extends BaseAdapter {

	private List items;
	private HashMap labels;

	private LayoutInflater inflater;

	public FinanceAdapter(Context context, List items, HashMap labels) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.labels = labels;
	}

	/**
	 * Casts without checking, so every element must be a Finance; an index outside the list
	 * throws.
	 */
	public Finance getFinance(int position) {
		return (Finance) items.get(position);
	}

	/**
	 * Null or empty input is ignored, so nothing changes and no refresh is sent; otherwise the
	 * rows are appended to the shared list and the view is told to redraw.
	 */
	public void addFinances(List delta) {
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
		return getFinance(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinanceViewHolder holder;
		if(convertView == null){
			holder = new FinanceViewHolder();
			convertView = inflater.inflate(R.layout.list_item_finance, null);
			holder.title = (TextView) convertView.findViewById(R.id.content);
			holder.amount = (TextView) convertView.findViewById(R.id.quantity);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.status = (TextView) convertView.findViewById(R.id.flag);
			convertView.setTag(holder);
		}else{
			holder = (FinanceViewHolder) convertView.getTag();
		}
		Finance finance = getFinance(position);
		// A fee type missing from labels gives null, which TextView shows as empty text.
		holder.title.setText((CharSequence) labels.get(finance.feeType));
		holder.amount.setText(String.valueOf(finance.amount));
		holder.date.setText(finance.regTime);
		// Any pay sign other than 0, 1 or 2 keeps status_null.
		int resId = R.string.status_null;
		switch(finance.paySign){
		case 0:
			resId = R.string.status_no;
			break;
		case 1:
			resId = R.string.status_fee_yes;
			break;
		case 2:
			resId = R.string.status_yes;
			break;
		}
		holder.status.setText(resId);
		return convertView;
	}
}
