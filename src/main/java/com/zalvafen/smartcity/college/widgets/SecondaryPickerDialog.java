/*
 * Dialog that shows SecondaryItem objects in a grid and, on a tap, hands the tapped item to the
 * pick listener and then closes.
 */
package com.zalvafen.smartcity.college.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.SecondaryItem;

import java.util.List;

public class SecondaryPickerDialog extends Dialog implements AdapterView.OnItemClickListener {
	/**
	 * Package-visible so the adapter can get a layout inflater from it; it is assigned before the
	 * adapter is built.
	 */
	Context context;
	private GridView gridView;
	private SecondaryPickerAdapter adapter;
	private SecondaryPickListener pickListener;

	public SecondaryPickerDialog(Context context, List items) {
		this(context, R.style.AppTheme, items);
	}

	public SecondaryPickerDialog(Context context, int style, List items) {
		super(context, style);
		this.context = context;
		setContentView(R.layout.grid_view);
		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new SecondaryPickerAdapter(this, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	public void setPickListener(SecondaryPickListener listener) {
		this.pickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long l) {
		SecondaryItem itemType = adapter.getItemAt(position);
		// With no listener set, a tap still closes the dialog; when there is one, it is called
		// before dismiss.
		if (null != pickListener){
			pickListener.onItemPicked(itemType);
		}

		dismiss();
	}
}
