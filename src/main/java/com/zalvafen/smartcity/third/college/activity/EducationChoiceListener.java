/*
 * Receives the position picked in the education action sheet and writes it back into the form that
 * opened it. It stores the index, switches the label to the selected text colour and shows the
 * chosen name.
 */
package com.zalvafen.smartcity.third.college.activity;

import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheetListener;

class EducationChoiceListener implements ActionSheetListener {
	final EducationClickListener clickListener;
	
	EducationChoiceListener(EducationClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public void onSelect(int position) {
		// position indexes educationNames and educationIds alike, so 0 selects the no-limit entry.
		clickListener.activity.educationIndex = position;
		clickListener.activity.educationView.setTextColor(clickListener.activity.getResources().getColorStateList(R.color.text_color2));
		clickListener.activity.educationView.setText(clickListener.activity.educationNames[position]);
	}
}
