/*
 * Handles the three buttons of a request row, telling them apart by view id and finding the user
 * from the position in the view tag. The chat button opens MessageChatActivity with the user as
 * the _receiver extra. Accept and reject share one guarded path. Unless busy is set, they mark the
 * user as in progress, set busy and run a MemberApprovalTask whose result reaches the matching
 * callback.
 */
package com.zalvafen.smartcity.college.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.task.MemberApprovalTask;

final class RequestButtonListener implements View.OnClickListener{
	
	final FriendRequestAdapter adapter;
	
	RequestButtonListener(FriendRequestAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		switch(v.getId()){
		case R.id.primary:
			Intent intent = new Intent(adapter.context, MessageChatActivity.class);
			intent.putExtra("_receiver", adapter.getUser(position));
			adapter.context.startActivity(intent);
			break;
		case R.id.accept:
			if(adapter.busy){
				Toast.makeText(adapter.context, R.string.handling_tip, Toast.LENGTH_SHORT).show();
			}else{
				// State 1 makes getView show the handling label on accept. busy is set before the
				// task starts, so a second tap while it runs only shows the tip.
				adapter.selectedUser = adapter.getUser(position);
				adapter.selectedUser.state = 1;
				adapter.notifyDataSetChanged();
				adapter.busy = true;
				// 同意申请
				adapter.friendTask = new MemberApprovalTask(adapter.acceptCallback, adapter.groupId, adapter.userId, adapter.selectedUser.id);
				// Accept passes "1" to the task and reject passes "0"; this task's result goes to
				// acceptCallback.
				adapter.friendTask.execute("1");
			}

			break;
		case R.id.reject:
			if(adapter.busy){
				Toast.makeText(adapter.context, R.string.handling_tip, Toast.LENGTH_SHORT).show();
			}else{
				adapter.selectedUser = adapter.getUser(position);
				// State 2 marks the reject button as handling; the result of this task reaches
				// rejectCallback.
				adapter.selectedUser.state = 2;
				adapter.notifyDataSetChanged();
				adapter.busy = true;
				// 拒绝申请
				adapter.friendTask = new MemberApprovalTask(adapter.rejectCallback, adapter.groupId, adapter.userId, adapter.selectedUser.id);
				adapter.friendTask.execute("0");
			}

			break;
		default:
			break;
		}
	}

}
