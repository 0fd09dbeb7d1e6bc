/*
 * Backs the list of pending member requests for one group; each row shows a user's avatar and name
 * with chat, accept and reject buttons. Button taps go to RequestButtonListener, which marks the
 * user, sets busy and runs a MemberApprovalTask. The result comes back through
 * AcceptRequestCallback or RejectRequestCallback, which remove the user or reset its state and
 * then clear busy. The package-private fields are the state these helpers share, and busy lets
 * only one request run at a time.
 */
package com.zalvafen.smartcity.college.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.ActivitiesManageActivity;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.services.PersonalcenterService;
import com.zalvafen.smartcity.college.task.MemberApprovalTask;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater;
	
	private RequestButtonListener buttonListener;
	
	private DisplayImageOptions displayOptions;
	
	private ImageLoader imageLoader;

	/**
	 * True while an approval task runs. Click handlers then show a tip instead of starting another
	 * task.
	 */
	boolean busy = false;

	int groupId;

	int userId;

	AcceptRequestCallback acceptCallback;

	RejectRequestCallback rejectCallback;

	/**
	 * User whose request is in flight. On success the callbacks remove this exact object from
	 * users.
	 */
	User selectedUser;

	MemberApprovalTask friendTask;
	
	List users;

	public FriendRequestAdapter(Context context, int groupId,int userId) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groupId = groupId;
		this.userId = userId;

		acceptCallback = new AcceptRequestCallback(this);
		rejectCallback = new RejectRequestCallback(this);
		
		buttonListener = new RequestButtonListener(this);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.emp_contact)
		.showImageForEmptyUri(R.drawable.emp_contact)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.build();
		users = new ArrayList();
	}
	
	/**
	 * Runs after a successful accept or reject. Once no requests remain, it clears the pending
	 * marker for this group and user, asks the hosting activity to refresh and broadcasts a status
	 * refresh action. The context must be an ActivitiesManageActivity for the cast to succeed.
	 */
	final void refreshIfEmpty(){
		if(getCount() == 0){
			PersonalcenterService.clearPendingStatus(Integer.valueOf(groupId), Integer.valueOf(userId));
			((ActivitiesManageActivity)this.context).refreshStatus();
			
			Intent intent=new Intent("android.receiver.action.activities_status_refresh");
			context.sendBroadcast(intent);
		}
	}

	public User getUser(int position){
		return (User)users.get(position);
	}
	
	/**
	 * Cancels any running approval task, allowing interruption, and drops the selected user.
	 */
	public void cancelPendingTask(){
		if(friendTask != null){
			friendTask.cancel(true);
		}
		selectedUser = null;
	}
	
	public void addUsers(List list){
		if(list != null && !list.isEmpty()){
			users.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * The context must be an Activity for the cast before startActivity.
	 */
	protected void openFriendDetail(int userId) {
		Intent intent = new Intent();
		intent.setClass(context, FriendDetailActivity.class);
		intent.putExtra(AppConstants.personIdKey, userId);
		((Activity) context).startActivity(intent);
	}

	/**
	 * 覆盖好友列表
	 * 
	 * @param users
	 */
	public void setUsers(List users) {
		// A non-empty list replaces the field by reference; a null or empty one clears the current
		// list instead.
		if (users != null && !users.isEmpty()) {
			this.users = users;
		}else{
			this.users.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RequestViewHolder holder;
		// Only a new row gets the chat and reject listeners here. The accept and reject listeners
		// are set again below according to the user's state.
		if (convertView == null) {
			holder = new RequestViewHolder(this);
			convertView = inflater.inflate(R.layout.friend_request, null);
			holder.image = (ImageView) convertView.findViewById(R.id.friend_icon);
			holder.name = (TextView) convertView.findViewById(R.id.friend_name);
			holder.chatButton= (Button) convertView.findViewById(R.id.primary);
			holder.acceptButton = (Button) convertView.findViewById(R.id.accept);
			holder.rejectButton = (Button) convertView.findViewById(R.id.reject);
			holder.chatButton.setTag(position);
			holder.chatButton.setOnClickListener(buttonListener);
			holder.rejectButton.setTag(position);
			holder.rejectButton.setOnClickListener(buttonListener);
			convertView.setTag(holder);
		} else {
			holder = (RequestViewHolder) convertView.getTag();
		}
		
		User user = this.getUser(position);
		
		// Tags are refreshed on every call because a recycled row still carries the position it
		// showed before.
		holder.chatButton.setTag(position);
		holder.acceptButton.setTag(position);
		holder.rejectButton.setTag(position);
		// State 1 means an accept is in flight and state 2 a reject. That button shows the
		// handling label and loses its listener, so a tap on it does nothing. Any other state
		// restores both labels and both listeners.
		if(user.state == 1){
			holder.acceptButton.setText(R.string.handling);
			holder.acceptButton.setOnClickListener(null);
		}else if(user.state == 2){
			holder.rejectButton.setText(R.string.handling);
			holder.rejectButton.setOnClickListener(null);
		}else{
			holder.acceptButton.setText(R.string.button_friend_accept);
			holder.rejectButton.setText(R.string.button_friend_reject);
			holder.acceptButton.setOnClickListener(buttonListener);
			holder.rejectButton.setOnClickListener(buttonListener);
		}
		
		holder.name.setText(user.name);
		// A new avatar listener is created on each bind. It reads the position from the image tag
		// set next.
		holder.image.setOnClickListener(new FriendAvatarClickListener(this));
		holder.image.setTag(position);
		this.imageLoader.displayImage(user.avatarUrl, holder.image, this.displayOptions);
		return convertView;
	}

}
