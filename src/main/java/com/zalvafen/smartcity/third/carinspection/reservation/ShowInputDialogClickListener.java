/*
 * Opens a dialog with a numeric input capped at 18 characters by MaxLengthTextWatcher. A new
 * EditText and dialog are created on each click and stored on the fragment. ConfirmClickListener
 * reads the text from there, and both button handlers dismiss that dialog.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class ShowInputDialogClickListener implements View.OnClickListener {
	final ReservationFragment fragment;
	
    ShowInputDialogClickListener(ReservationFragment fragment) {
        this.fragment = fragment;
    }
    
    
	@Override
	public void onClick(View v) {
		fragment.idInput = new EditText(fragment.rootView.getContext());
		fragment.idInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		fragment.idInput.addTextChangedListener(new MaxLengthTextWatcher(18, fragment.idInput));
		
		fragment.dialog = new AlertDialog.Builder(fragment.rootView.getContext())
		.setTitle("请输入身份证号查询违章信息")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(fragment.idInput)
		.setPositiveButton("确定", fragment.positiveListener)
		.setNegativeButton("取消", new DismissClickListener(this))
		.show();
	}
}
