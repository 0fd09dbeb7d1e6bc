/*
 * Reloads the request list after a successful delete. It reaches the activity through the chain
 * DeleteConfirmListener, DeleteMenuListener, ItemLongClickListener.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import com.zalvafen.smartcity.third.college.common.ResultCallback;

class DeleteResultCallback implements ResultCallback {
	final DeleteConfirmListener parent;

	DeleteResultCallback(DeleteConfirmListener deleteConfirmListener) {
		this.parent = deleteConfirmListener;
	}

	@Override
	public void onResult(int resultCode, Object result) {
		onDeleteFinished(resultCode, (String) result);
	}
	
	/**
	 * Both arguments are ignored; DeleteActivityTask calls this only when the server answered "1".
	 */
	public void onDeleteFinished(int resultCode, String result){
		parent.parent.parent.activity.loadRequests();
	}
}
