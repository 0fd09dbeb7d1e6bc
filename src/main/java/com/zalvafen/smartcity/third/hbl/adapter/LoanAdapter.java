/*
 * Lists Loan records in list_item_loan rows and reuses row views through LoanViewHolder. Each row
 * shows the book's title and author and the loan and return dates; addLoans grows the caller's
 * list in place and refreshes the view.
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

public class LoanAdapter extends BaseAdapter {

	private List items;

	private LayoutInflater inflater;

	public LoanAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	/**
	 * The list must hold only Loan objects, each with a non-null book, because getView reads
	 * loan.book directly.
	 */
	public Loan getLoan(int position) {
		return (Loan) items.get(position);
	}

	/**
	 * Does nothing for null or empty input; otherwise it appends and calls notifyDataSetChanged so
	 * the list view re-reads getCount and its rows.
	 */
	public void addLoans(List income) {
		if (income != null && !income.isEmpty()) {
			items.addAll(income);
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
		LoanViewHolder holder;
		if(convertView == null){
			holder = new LoanViewHolder();
			convertView = inflater.inflate(R.layout.list_item_loan, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.phone);
			holder.date = (TextView) convertView.findViewById(R.id.loan_date);
			// The holder's amount slot holds the return_date view and receives returnDate.
			holder.amount = (TextView) convertView.findViewById(R.id.return_date);
			convertView.setTag(holder);
		}else{
			holder = (LoanViewHolder) convertView.getTag();
		}
		Loan loan = getLoan(position);
		holder.title.setText(loan.book.title);
		holder.subtitle.setText(loan.book.author);
		holder.date.setText(loan.loanDate);
		holder.amount.setText(loan.returnDate);
		return convertView;
	}
}
