package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.widget.CompoundButton;

import java.util.TreeSet;

/**
 * 交通运政号列表的编辑状态：编辑时每行带选择框，点击行修改该项
 */
public class AccountAdapterListener implements CompoundButton.OnCheckedChangeListener {

	final AccountTransMainActivity activity;
	public boolean editing = false;
	/** 选中的行号，由小到大 */
	public TreeSet<Integer> selected = new TreeSet<Integer>();

	AccountAdapterListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			selected.add((Integer) button.getTag());
		} else {
			selected.remove(button.getTag());
		}
	}
}
