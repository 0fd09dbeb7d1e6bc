/*
 * Handles the result of removing a member from FriendListAdapter. Result 1 removes pendingUser
 * from members and shows a success toast. Any other value sets its state to 0 and shows a failure
 * toast. In both cases removing is cleared so that another removal can start.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;

final class ListRemoveCallback extends ActionResultCallback{
	final FriendListAdapter owner;
	
	ListRemoveCallback(FriendListAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onResult(int result) {
		switch(result){
		case 1:
			if(owner.pendingUser != null){
				owner.members.remove(owner.pendingUser);
				owner.notifyDataSetChanged();
				Toast.makeText(owner.context, R.string.operation_success, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			owner.pendingUser.state = 0;
			owner.notifyDataSetChanged();
			Toast.makeText(owner.context, R.string.operation_fail, Toast.LENGTH_SHORT).show();
			break;
		}
		owner.removing = false;
		
	}

}
