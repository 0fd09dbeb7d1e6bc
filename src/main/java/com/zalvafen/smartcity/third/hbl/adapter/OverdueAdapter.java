/*
 * Lists overdue Loan records in list_item_overdue rows, reusing row views through
 * OverdueViewHolder, and shows the book title, author and return date. The caller's list is used
 * directly and no method here adds to it, so any change must come from the caller, followed by
 * notifyDataSetChanged.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.domain.Loan;

import java.util.List;

public class OverdueAdapter extends BaseAdapter {

	private List items;

	private LayoutInflater inflater;

	public OverdueAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	/**
	 * Casts without checking; every element must be a Loan whose book is non-null.
	 */
	public Loan getLoan(int position) {
		return (Loan) items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getLoan(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OverdueViewHolder holder;
		if(convertView == null){
			holder = new OverdueViewHolder();
			convertView = inflater.inflate(R.layout.list_item_overdue, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.phone);
			holder.amount = (TextView) convertView.findViewById(R.id.overdue_date);
			convertView.setTag(holder);
		}else{
			holder = (OverdueViewHolder) convertView.getTag();
		}
		Loan loan = getLoan(position);
		holder.title.setText(loan.book.title);
		holder.subtitle.setText(loan.book.author);
		// The holder's amount slot is the overdue_date view, and it is filled with returnDate.
		holder.amount.setText(loan.returnDate);
		return convertView;
	}
}
