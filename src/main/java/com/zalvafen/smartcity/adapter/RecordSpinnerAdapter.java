/*
 * Supplies a spinner whose closed view splits one row string into time, type and cost fields,
 * while the drop-down shows the entry of labels at the same index. getItem returns the row string
 * itself. labels needs an entry for every index of rows.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.List;

public class RecordSpinnerAdapter implements SpinnerAdapter {	
	private List rows = null;
	private int position = 0;
	LayoutInflater inflater;
	private Context context;
	private List labels;
	
	public RecordSpinnerAdapter(Context context,List rows,List labels){
		this.context = context;
		this.rows = rows;
		this.labels=labels;
		this.position = position;	
		inflater =LayoutInflater.from(context);
	}
	
	public int getCount() {
		return rows.size();
	}

	/**
	 * Drop-down entries show only the matching label, not the parsed row.
	 */
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null){
			convertView = inflater.inflate(R.layout.dropdown_item,null);
		}
		CheckedTextView tv = (CheckedTextView)convertView.findViewById(R.id.spinner_text);
		tv.setText(labels.get(position).toString());
		return convertView;
	}

	public Object getItem(int position) {
		return rows.get(position).toString();
	}

	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.spinner_item, null);
		}		
		TextView time = (TextView)convertView.findViewById(R.id.row_time);
		TextView type = (TextView)convertView.findViewById(R.id.row_type);
		TextView cost = (TextView)convertView.findViewById(R.id.row_cost);
		ImageView arrow = (ImageView)convertView.findViewById(R.id.drop_down);
		// row format: time|type|cost
		String str = rows.get(position).toString();
		// Fields are split at the first and last '|', so A|B|C gives time A, type B and cost C,
		// while A|B|x|C gives type B|x. A row needs at least two '|'. With one, the middle
		// substring starts after its end; with none, substring gets -1. Both throw
		// StringIndexOutOfBoundsException.
		int ind1=str.indexOf("|");
		int ind2=str.lastIndexOf("|");
		String value = str.substring(ind1 + 1, ind2);
		time.setText(str.substring(0,ind1));
		type.setText(value);
		// A type of 无缴费记录 (no payment record) leaves the cost field blank.
		if(value.equals("无缴费记录")){
			cost.setText("");
		}else{
			cost.setText(str.substring(ind2+1));
		}
		// The drop-down arrow is made visible only when there is more than one row to choose from.
		if (rows != null && rows.size() > 1){
			arrow.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public int getViewTypeCount() {
		return 0;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isEmpty() {
		return false;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		
	}

}
