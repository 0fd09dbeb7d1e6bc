/*
 * Receives the outcome of a reject request that RequestButtonListener starts and applies it to the
 * shared FriendRequestAdapter state.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;

final class RejectRequestCallback extends ActionResultCallback{
	
	final FriendRequestAdapter adapter;
	
	RejectRequestCallback(FriendRequestAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onResult(int result) {
		// Result 1 drops the selected user and calls refreshIfEmpty in case the list is now empty.
		// Any other value sets the user's state back to 0 so that getView restores both buttons.
		switch(result){
		case 1:
			if(adapter.selectedUser != null ){
				adapter.users.remove(adapter.selectedUser);
				adapter.notifyDataSetChanged();
				Toast.makeText(adapter.context, R.string.reject_tip1, Toast.LENGTH_SHORT).show();
				adapter.refreshIfEmpty();
			}
			break;
		default:
			adapter.selectedUser.state = 0;
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.context, R.string.reject_tip2, Toast.LENGTH_SHORT).show();
			break;
		}
		// Cleared in every case so that a new accept or reject can start.
		adapter.busy = false;
		
	}

}
