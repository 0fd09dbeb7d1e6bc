package com.zalvafen.smartcity.third.college.myactivity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteMenuListener parent;
	private final int position;

	DeleteConfirmListener(DeleteMenuListener myRequestMenuListener, int position) {
		this.parent = myRequestMenuListener;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The position counts the list's one leading row, so requests are indexed at position - 1. The delete type is the list's requestType.
		new DeleteActivityTask(parent.parent.activity,
				new DeleteResultCallback(this), parent.parent.activity.requestType,
				((RequestItem) parent.parent.activity.requests.get(this.position - 1)).getActivity()).execute();
	}
}
