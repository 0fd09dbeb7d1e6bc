/*
 * Shows Holding records in a list view, one list_item_holding row each, and reuses row views
 * through HoldingViewHolder. Each row gets a card type label chosen from the holding's numeric
 * type, plus its name and count. The list given to the constructor is used directly, and no method
 * here adds to it.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.domain.Holding;

import java.util.List;

public class HoldingAdapter extends BaseAdapter {

	private List items;

	private LayoutInflater inflater;

	public HoldingAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	/**
	 * Casts without checking, so the list must hold only Holding objects.
	 */
	public Holding getHolding(int position) {
		return (Holding) items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getHolding(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldingViewHolder holder;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// stored in its tag.
		if(convertView == null){
			holder = new HoldingViewHolder();
			convertView = inflater.inflate(R.layout.list_item_holding, null);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.amount = (TextView) convertView.findViewById(R.id.account);
			convertView.setTag(holder);
		}else{
			holder = (HoldingViewHolder) convertView.getTag();
		}
		Holding holding = getHolding(position);
		// The type code picks a string resource. Codes 1 to 10 map to the label with the same
		// number, codes 12 to 15 map to labels 11 to 14, and any other code, 11 included, keeps
		// holding_null.
		int resId = R.string.holding_null;
		switch(holding.type){
		case 1:
			resId = R.string.lib_card_type_1;
			break;
		case 2:
			resId = R.string.lib_card_type_2;
			break;
		case 3:
			resId = R.string.lib_card_type_3;
			break;
		case 4:
			resId = R.string.lib_card_type_4;
			break;
		case 5:
			resId = R.string.lib_card_type_5;
			break;
		case 6:
			resId = R.string.lib_card_type_6;
			break;
		case 7:
			resId = R.string.lib_card_type_7;
			break;
		case 8:
			resId = R.string.lib_card_type_8;
			break;
		case 9:
			resId = R.string.lib_card_type_9;
			break;
		case 10:
			resId = R.string.lib_card_type_10;
			break;
		case 12:
			resId = R.string.lib_card_type_11;
			break;
		case 13:
			resId = R.string.lib_card_type_12;
			break;
		case 14:
			resId = R.string.lib_card_type_13;
			break;
		case 15:
			resId = R.string.lib_card_type_14;
			break;
		}
		holder.type.setText(resId);
		holder.name.setText(holding.name);
		holder.amount.setText(String.valueOf(holding.count));
		return convertView;
	}
}
