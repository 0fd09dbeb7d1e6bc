// Stand-in for the PLA multi-column list's list view (PLA_AdapterView, relocated copy): a plain
// ListView, one card a row.
package com.zalvafen.smartcity.utils.multicolumn.lib.internal;

import android.content.Context;
import android.widget.ListView;

public class ClickableAdapterView extends ListView {
    public ClickableAdapterView(Context context) {
        super(context);
    }
}
