/*
 * Handles a tap on a property row. The row's integer text becomes host.propertyId, its label
 * becomes host.propertyName, and then host.returnResult() is called. Taps are not filtered through
 * isRepeatedTap().
 */
package com.zalvafen.smartcity.activity.common.house;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.zalvafen.smartcity.R;

class FilterPropertyItemClickListener implements
        AdapterView.OnItemClickListener {

    final HouseSearchFilterPropertyActivity host;

    FilterPropertyItemClickListener(HouseSearchFilterPropertyActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The row is looked up with the area list item view ids, so property rows must use those
        // same ids.
        TextView textview = (TextView) view.findViewById(R.id.house_search_area_list_item_intvalue);
        TextView textview1 = (TextView) view.findViewById(R.id.house_search_area_list_item_value);
        // Text that is not a number throws NumberFormatException before either field is set or
        // returnResult runs.
        this.host.propertyId = Integer.parseInt(textview.getText().toString());
        this.host.propertyName = textview1.getText().toString();
        this.host.returnResult();
    }
}
