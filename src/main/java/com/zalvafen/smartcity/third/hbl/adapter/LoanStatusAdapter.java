/*
 * Lists Loan records in list_item_loan_status rows, reusing row views through
 * LoanStatusViewHolder, and shows the book title, a status label and the return date. The label
 * comes from a map of three fixed log-type codes built in the constructor; addLoans appends to the
 * caller's list in place and refreshes the view.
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

public class LoanStatusAdapter extends BaseAdapter {

	private List items;
	private HashMap labels;

	private LayoutInflater inflater;

	public LoanStatusAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		// log type code -> display label
		this.labels = new HashMap();
		// Lookup uses equals on these String keys, so a logType that is not one of these three
		// strings finds no label.
		labels.put("30001", "借书");
		labels.put("30002", "还书");
		labels.put("30003", "续借");
	}

	public Loan getLoan(int position) {
		return (Loan) items.get(position);
	}

	public void addLoans(List delta) {
		// Null or empty input leaves both the list and the view untouched.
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
		LoanStatusViewHolder holder;
		if(convertView == null){
			holder = new LoanStatusViewHolder();
			convertView = inflater.inflate(R.layout.list_item_loan_status, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.status = (TextView) convertView.findViewById(R.id.log_type);
			holder.amount = (TextView) convertView.findViewById(R.id.info);
			convertView.setTag(holder);
		}else{
			holder = (LoanStatusViewHolder) convertView.getTag();
		}
		Loan loan = getLoan(position);
		holder.title.setText(loan.book.title);
		// A missing label is null, and TextView shows it as empty text.
		holder.status.setText((CharSequence) labels.get(loan.logType));
		holder.amount.setText(loan.returnDate);
		return convertView;
	}
}
