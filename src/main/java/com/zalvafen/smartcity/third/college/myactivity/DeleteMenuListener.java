/*
 * Handles the action sheet shown on a long press. When item id 1 (delete) is picked, it asks for
 * confirmation, and a DeleteConfirmListener then deletes the row at the stored position.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheetListener;
import com.zalvafen.smartcity.third.college.widget.DialogUtil;

class DeleteMenuListener implements ActionSheetListener {
	final ItemLongClickListener parent;
	private final int position;

	DeleteMenuListener(ItemLongClickListener itemLongClickListener, int position) {
		this.parent = itemLongClickListener;
		this.position = position;
	}

	@Override
	public void onItemSelected(int itemId) {
		// Other item ids are ignored; id 1 is the only item ItemLongClickListener adds.
		switch (itemId) {
		case 1:
			DialogUtil.showConfirm(parent.activity, "确定删除活动？", new DeleteConfirmListener(this, position),
					null);
			break;
		}
	}
}
