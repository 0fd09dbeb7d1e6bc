/*
 * Handles a tap on an area row. The row's integer text becomes host.areaId, its label becomes
 * host.areaName, and then host.openSearchByArea() is called. Unlike the close button, taps here do
 * not go through isRepeatedTap().
 */
package com.zalvafen.smartcity.activity.common.house;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.zalvafen.smartcity.R;

class FilterAreaItemClickListener implements AdapterView.OnItemClickListener {

    final HouseSearchFilterAreaActivity host;

    FilterAreaItemClickListener(HouseSearchFilterAreaActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        TextView textview = (TextView) view.findViewById(R.id.house_search_area_list_item_intvalue);
        TextView textview1 = (TextView) view.findViewById(R.id.house_search_area_list_item_value);
        // Text that is not a number makes parseInt throw NumberFormatException here, before either
        // field is set or the search is opened.
        this.host.areaId = Integer.parseInt(textview.getText().toString());
        this.host.areaName = textview1.getText().toString();
        this.host.openSearchByArea();
    }
}
