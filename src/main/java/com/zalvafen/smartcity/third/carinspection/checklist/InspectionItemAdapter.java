/*
 * Supplies the eight rows of a vehicle-inspection checklist to a ListView, each with a checkbox, a
 * label from the inspection_item string array and an info button that opens a popup. Check state
 * lives in the statuses array: ItemCheckListener rewrites it when a box is toggled, and getView
 * reads it back to restore the box whenever a row is rebuilt. The row whose label is "车辆无电子眼违章记录"
 * is filled from ReservationActivity.vehicleInfo instead, and its box is locked.
 */
package com.zalvafen.smartcity.third.carinspection.checklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

/**
 * 车辆检查项Listview适配器
 */

public class InspectionItemAdapter extends BaseAdapter {

	private String[] items;
	/**
	 * One entry per row, indexed by position. Each entry starts as "不正常", so every box starts
	 * unchecked until ItemCheckListener records "正常".
	 */
	String[] statuses={"不正常","不正常","不正常","不正常","不正常","不正常","不正常","不正常"};
	private String plate="";
	Context context;
	public InspectionItemAdapter(Context context,String plate) {
		this.plate=plate;
		this.context=context;
		items = context.getResources().getStringArray(R.array.inspection_item);
	}

	@Override
	public int getCount() {
		return 8;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on every call, so the listeners and
		// the check state are rebuilt from statuses each time.
		View row=LayoutInflater.from(context).inflate(R.layout.item_inspection_item, null);
		CheckBox cb=(CheckBox) row.findViewById(R.id.inspection_item_check);
		ItemCheckListener itemCheckListener = new ItemCheckListener(this,position);
        cb.setOnCheckedChangeListener(itemCheckListener);
		TextView tv=(TextView) row.findViewById(R.id.inspection_item_name);
		ImageView popBtn=(ImageView)row.findViewById(R.id.item_explain_btn);
		popBtn.setOnClickListener(new PopupClickListener(this));
		if("车辆无电子眼违章记录".equals(items[position])){
			// If the violations text is non-empty, it is appended under the label on a new line
			// and the box stays unchecked; if it is empty, the box is checked. In both cases the
			// box is then disabled.
			if(ReservationActivity.vehicleInfo.violations.length()>0){
				tv.setText(items[position]+"\n"+ReservationActivity.vehicleInfo.violations);
				cb.setChecked(false);
			}
			else{
				tv.setText(items[position]);
				cb.setChecked(true);
			}
			cb.setEnabled(false);
		}
		else{
			tv.setText(items[position]);
			// The listener is detached while the stored state is applied, so restoring a box does
			// not fire ItemCheckListener and its toast. It is reattached afterwards for real taps.
			cb.setOnCheckedChangeListener(null);
			cb.setChecked(!"不正常".equals(statuses[position]));
			cb.setOnCheckedChangeListener(itemCheckListener);
		}
		
		return row;
	}
	
	

}
