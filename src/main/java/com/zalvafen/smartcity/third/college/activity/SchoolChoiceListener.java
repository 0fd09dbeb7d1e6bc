/*
 * Receives the position picked in the school action sheet opened through AddActivityClickListener.
 * It writes the index, label colour and school name back to that listener's form, where position 0
 * is the no-limit entry.
 */
package com.zalvafen.smartcity.third.college.activity;

import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheetListener;

class SchoolChoiceListener implements ActionSheetListener {
	final AddActivityClickListener owner;
	
	SchoolChoiceListener(AddActivityClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onSelect(int position) {
		this.owner.activity.schoolIndex = position;
		this.owner.activity.schoolView.setTextColor(owner.activity.getResources().getColorStateList(R.color.text_color2));
		this.owner.activity.schoolView.setText(this.owner.activity.schoolNames[position]);
	}
}
