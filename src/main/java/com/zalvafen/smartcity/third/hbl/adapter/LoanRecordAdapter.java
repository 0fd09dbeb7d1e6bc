/*
 * Shows Loan records in list_item_loan_record rows and reuses row views through
 * LoanRecordViewHolder. Each row shows the book title and author, a label looked up from the
 * loan's log type, and the loan's regTime. The label map is built in the constructor from three
 * fixed codes, and addLoans appends to the caller's list in place.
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

import java.util.HashMap;
import java.util.List;

public class LoanRecordAdapter extends BaseAdapter {

	private List items;
	private HashMap labels;

	private LayoutInflater inflater;

	public LoanRecordAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		// log type code -> display label
		this.labels = new HashMap();
		// The keys are these strings and get compares with equals, so only a logType equal to one
		// of them finds a label.
		labels.put("30001", "借书");
		labels.put("30002", "还书");
		labels.put("30003", "续借");
	}

	public Loan getLoan(int position) {
		return (Loan) items.get(position);
	}

	/**
	 * Ignores null or empty input; otherwise it appends to the shared list and refreshes the view.
	 */
	public void addLoans(List delta) {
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
		return getLoan(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanRecordViewHolder holder;
		if(convertView == null){
			holder = new LoanRecordViewHolder();
			convertView = inflater.inflate(R.layout.list_item_loan_record, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.phone);
			holder.status = (TextView) convertView.findViewById(R.id.log_type);
			holder.detail = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}else{
			holder = (LoanRecordViewHolder) convertView.getTag();
		}
		Loan loan = getLoan(position);
		holder.title.setText(loan.book.title);
		holder.subtitle.setText(loan.book.author);
		// An unmatched log type gives null, which TextView shows as empty text.
		holder.status.setText((CharSequence) labels.get(loan.logType));
		holder.detail.setText(loan.regTime);
		return convertView;
	}
}
