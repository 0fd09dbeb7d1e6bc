/*
 * Dialog OK handler that passes the trimmed ID number from the input dialog to the violation
 * search screen. The screen is started for result with request code 1000, which
 * ReservationFragment.onActivityResult checks, and then the dialog is dismissed.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.content.DialogInterface;
import android.content.Intent;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final ReservationFragment fragment;
	
    ConfirmClickListener(ReservationFragment fragment) {
        this.fragment = fragment;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("message", fragment.idInput.getText().toString().trim());
		intent.setClass(fragment.rootView.getContext(), Reservation_ViolationSearch.class);
		fragment.startActivityForResult(intent, 1000);
		fragment.dialog.dismiss();
	}
}
