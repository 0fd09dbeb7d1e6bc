/*
 * Lists Loan records in compact list_item_loan_simple rows that show the book title, loan date and
 * return date, and reuses row views through LoanSimpleViewHolder. The list passed in is stored
 * without copying, and addLoans extends it in place before asking the view to redraw.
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

public class LoanSimpleAdapter extends BaseAdapter {

	private List items;

	private LayoutInflater inflater;

	public LoanSimpleAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	/**
	 * Each element must be a Loan with a non-null book, because getView reads loan.book.title.
	 */
	public Loan getLoan(int position) {
		return (Loan) items.get(position);
	}

	/**
	 * Skips null or empty input, so no refresh is triggered when nothing changes.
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
		LoanSimpleViewHolder holder;
		// Only a fresh row is inflated and searched for its views; a recycled row carries its
		// holder in the tag.
		if(convertView == null){
			holder = new LoanSimpleViewHolder();
			convertView = inflater.inflate(R.layout.list_item_loan_simple, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date = (TextView) convertView.findViewById(R.id.loan_date);
			holder.amount = (TextView) convertView.findViewById(R.id.return_date);
			convertView.setTag(holder);
		}else{
			holder = (LoanSimpleViewHolder) convertView.getTag();
		}
		Loan loan = getLoan(position);
		holder.title.setText(loan.book.title);
		holder.date.setText(loan.loanDate);
		holder.amount.setText(loan.returnDate);
		return convertView;
	}
}
