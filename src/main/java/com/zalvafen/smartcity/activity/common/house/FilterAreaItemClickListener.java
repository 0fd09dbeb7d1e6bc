package com.zalvafen.smartcity.activity.common.house;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Takes the tapped row's id and name from its two text views, then opens the search by that area.
 */
class FilterAreaItemClickListener implements AdapterView.OnItemClickListener {

    final HouseSearchFilterAreaActivity host;

    FilterAreaItemClickListener(HouseSearchFilterAreaActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        TextView textview = (TextView) view.findViewById(2131363049);
        TextView textview1 = (TextView) view.findViewById(2131363048);
        // The id view must hold a decimal integer. Any other text throws NumberFormatException out
        // of the click.
        this.host.areaId = Integer.parseInt(textview.getText().toString());
        this.host.areaName = textview1.getText().toString();
        this.host.openSearchByArea();
    }
}
