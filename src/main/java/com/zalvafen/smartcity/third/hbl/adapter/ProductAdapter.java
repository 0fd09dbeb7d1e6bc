/*
 * Lists SearchResult records in list_item_contact rows, reusing row views through
 * ProductViewHolder, and shows each record's biblio title, author, publisher and pubDate. The list
 * given to the constructor is kept without copying, and addProducts appends later results to it in
 * place, then refreshes the view.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

	private List items;

	private LayoutInflater inflater;

	public ProductAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	/**
	 * Every element must be a SearchResult with a non-null biblio, because getView reads its
	 * fields directly.
	 */
	public SearchResult getProduct(int position) {
		return (SearchResult) items.get(position);
	}

	/**
	 * Null or empty input is ignored; otherwise the list view is told to re-read its count and
	 * rows.
	 */
	public void addProducts(List products) {
		if (products != null && !products.isEmpty()) {
			items.addAll(products);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		if(convertView == null){
			holder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.list_item_contact, null);
			holder.icon = (ImageButton) convertView.findViewById(R.id.add);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.phone);
			// Views are bound by id, not by field name: fixed shows the publisher and mobile shows
			// pubDate.
			holder.date = (TextView) convertView.findViewById(R.id.fixed);
			holder.status = (TextView) convertView.findViewById(R.id.mobile);
			convertView.setTag(holder);
		}else{
			holder = (ProductViewHolder) convertView.getTag();
		}
		SearchResult product = getProduct(position);
		holder.title.setText(product.biblio.title);
		holder.subtitle.setText(product.biblio.author);
		holder.date.setText(product.biblio.publisher);
		holder.status.setText(product.biblio.pubDate);
		return convertView;
	}
}
