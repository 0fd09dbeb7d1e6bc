/*
 * Shows a one-item action sheet offering delete when a row is long-pressed. The choice goes to
 * DeleteMenuListener with the raw position, which DeleteConfirmListener later shifts by one for
 * the leading row. MyRequestListActivity attaches this listener for every list type except 3.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.college.common.actionsheet.ActionItem;
import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheet;
import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheetListener;

import java.util.ArrayList;
import java.util.List;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyRequestListActivity activity;

	ItemLongClickListener(MyRequestListActivity myRequestListActivity) {
		activity = myRequestListActivity;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		List<ActionItem> items = new ArrayList<ActionItem>();
		items.add(new ActionItem(1, "删除"));

		ActionSheetListener menuListener = new DeleteMenuListener(this, position);
		ActionSheet.show(activity, items, menuListener);
		// Returning true consumes the long press, so the plain item click does not also fire.
		return true;
	}
}
