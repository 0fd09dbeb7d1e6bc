// Stand-in for the PLA multi-column list's PLA_AdapterView.OnItemClickListener (relocated copy).
package com.zalvafen.smartcity.utils.multicolumn.lib.internal;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(ClickableAdapterView parent, View view, int position, long id);
}
