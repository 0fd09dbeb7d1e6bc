/*
 * Grid adapter for ItemPickerDialog that shows each PrimaryItem's name in a grid_item cell,
 * recycling cells and caching each label in a holder stored as the cell's tag.
 */
package com.zalvafen.smartcity.college.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.PrimaryItem;

import java.util.List;

class ItemPickerAdapter extends BaseAdapter {

	final ItemPickerDialog owner;
	LayoutInflater inflater;
	/**
	 * Raw list expected to hold only PrimaryItem objects, since getItemAt casts each entry; a null
	 * list shows an empty grid.
	 */
	List items;

	public ItemPickerAdapter(ItemPickerDialog owner, List items) {
		this.owner = owner;
		this.inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public PrimaryItem getItemAt(int pos) {
		return (PrimaryItem) items.get(pos);
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ItemViewHolder holder;

		// A new cell is inflated only when the grid has none to recycle; a recycled cell reuses
		// the holder in its tag.
		if (view == null) {
			holder = new ItemViewHolder(this);
			view = inflater.inflate(R.layout.grid_item, null);
			holder.label = (TextView)view.findViewById(R.id.label);
			view.setTag(holder);
		}
		else {
			holder = (ItemViewHolder)view.getTag();
		}

		PrimaryItem itemType = getItemAt(position);
		holder.label.setText(itemType.name);
		return view;
	}
}
