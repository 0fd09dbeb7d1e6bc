/*
 * Dialog cancel handler that dismisses the fragment's dialog, reaching the fragment through the
 * ShowInputDialogClickListener that created it.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ShowInputDialogClickListener clickListener;
	
    DismissClickListener(ShowInputDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		clickListener.fragment.dialog.dismiss();
	}	
}
