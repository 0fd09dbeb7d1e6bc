/*
 * Reads two TextViews from the tapped row. The integer one goes into host.selectedValue and the
 * text one into host.selectedName, and then host.returnSelection() is called.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class AreaListItemClickListener
    implements AdapterView.OnItemClickListener
{

    final HouseSearchAreaListActivity host;

    AreaListItemClickListener(HouseSearchAreaListActivity houseSearchAreaListActivity)
    {
        host = houseSearchAreaListActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        TextView textview = (TextView)view.findViewById(0x7f0a04e9);
        TextView textview1 = (TextView)view.findViewById(0x7f0a04e8);
        // This TextView must hold a decimal integer. Any other text makes parseInt throw
        // NumberFormatException before either field is set.
        host.selectedValue = Integer.parseInt(textview.getText().toString());
        host.selectedName = textview1.getText().toString();
        host.returnSelection();
    }
}
