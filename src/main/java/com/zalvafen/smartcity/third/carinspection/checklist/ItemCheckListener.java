/*
 * Writes a checklist box's new state into the adapter's statuses slot for its row, so the adapter
 * can restore that state when the row is rebuilt.
 */
package com.zalvafen.smartcity.third.carinspection.checklist;

import android.widget.CompoundButton;
import android.widget.Toast;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
	final InspectionItemAdapter adapter;

    ItemCheckListener(InspectionItemAdapter adapter,int pos) {
		this.adapter=adapter;
        position = pos;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        if(isChecked){
        	// Checking a box also shows a toast with the 1-based row number; for example, position
        	// 2 shows "3正常".
        	adapter.statuses[position]="正常";
        	Toast.makeText(adapter.context, (position+1)+"正常", Toast.LENGTH_LONG).show();
        }
        else{
        	adapter.statuses[position]="不正常";
        }

    }
}
