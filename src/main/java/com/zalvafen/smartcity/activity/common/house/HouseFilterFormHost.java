package com.zalvafen.smartcity.activity.common.house;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Map;
import com.zalvafen.smartcity.R;

/**
 * Rows of the filter screen (see buildFilterItems): area (0) and property type (3) open their
 * pick lists, build type, status, price and order are chosen in a list dialog, and the radius is
 * typed in a dialog whose "+" button steps it up. A choice is written to the row and the filter.
 */
class HouseFilterFormHost implements AdapterView.OnItemClickListener {

    private static final int[] BUILD_TYPES = { -1, 1, 2, 3, 4, 5 };
    private static final int[] STATUSES = { -1, 1, 2, 3, 4 };
    private static final int[] PRICES = { -1, 1, 2, 3, 4, 5, 6 };
    private static final int[] ORDERS = { 1, 2 };

    final HouseSearchFilterActivity host;

    HouseFilterFormHost(final HouseSearchFilterActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, final int position, long l) {
        final Map row = (Map) host.items.get(position);
        switch (position) {
            case 0:
            case 3: {
                Intent intent = new Intent();
                intent.setClass(host.context, position == 0 ? HouseSearchAreaListActivity.class
                        : HouseSearchFilterPropertyActivity.class);
                intent.putExtra("intValue", (Integer) row.get("intValue"));
                intent.putExtra("value", (String) row.get("value"));
                host.startActivityForResult(intent, position);
                host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case 6:
                showRadiusDialog(row);
                break;
            default: {
                final int[] codes = position == 1 ? BUILD_TYPES : position == 2 ? STATUSES
                        : position == 4 ? PRICES : ORDERS;
                String[] names = new String[codes.length];
                for (int i = 0; i < codes.length; i++)
                    names[i] = name(position, codes[i]);
                new AlertDialog.Builder(host.context).setTitle((String) row.get("name"))
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int code = codes[which];
                                if (position == 1)
                                    host.buildType = code;
                                else if (position == 2)
                                    host.status = code;
                                else if (position == 4)
                                    host.avePrice = code;
                                else
                                    host.order = code;
                                row.put("value", name(position, code));
                                row.put("intValue", code);
                                host.adapter.notifyDataSetChanged();
                            }
                        }).show();
                break;
            }
        }
    }

    private String name(int position, int code) {
        return position == 1 ? host.buildTypeName(code) : position == 2 ? host.statusName(code)
                : position == 4 ? host.priceName(code) : host.orderName(code);
    }

    private void showRadiusDialog(final Map row) {
        final EditText input = new EditText(host.context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(host.radius));
        Button plus = new Button(host.context);
        plus.setText("+");
        plus.setOnClickListener(new AmountIncrementListener(this, input));
        LinearLayout layout = new LinearLayout(host.context);
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(plus);
        new AlertDialog.Builder(host.context).setTitle("距离(km)").setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            host.radius = Integer.parseInt(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        row.put("value", host.radius + "km");
                        row.put("intValue", host.radius);
                        host.adapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
