/*
 * Backs a list of activity members with two row layouts, one for the logged-in user and one for
 * every other member. Each bind tags the buttons and the avatar with the row position, so the
 * shared ButtonClickListener and the per-row AvatarClickListener can look up the member. Other
 * members get a remove button whose state follows their status. A removal is started by
 * ConfirmClickListener, which sets the package-visible pendingUser, removing and removeTask
 * fields; its result goes to ListRemoveCallback. Avatars load through the shared ImageLoader with
 * a default-avatar placeholder.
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
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.task.UpdateMemberTask;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {

    private final ImageLoader imageLoader;// 图片异步加载工具类
    protected Context context;
    private LayoutInflater inflater;

    /**
     * Captured once from UserSession at construction; it decides which rows use the own-user
     * layout and lack a remove button.
     */
    private int currentUserId; // Login user ID
    /**
     * setMembers keeps the caller's non-empty list itself, without copying it, and clears the list
     * otherwise; addMembers appends to whichever list is current.
     */
    List members;
    int groupId;
    int activityId;
    String activityName;

    private final DisplayImageOptions displayOptions;

    private final ButtonClickListener buttonListener;

    final ListRemoveCallback avatarListener;

    /**
     * Member whose removal is in flight; set by ConfirmClickListener and cleared by
     * cancelPendingRemove.
     */
    User pendingUser;
    /**
     * While true, ButtonClickListener refuses new removals with a hint; it is set when a removal
     * starts.
     */
    boolean removing = false;

    UpdateMemberTask removeTask;

    public FriendListAdapter(Context context, int groupId, int activityId, String activityName) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupId = groupId;
        this.activityId = activityId;
        this.activityName = activityName;
        this.currentUserId = UserSession.getInstance().getUserId();
        this.buttonListener = new ButtonClickListener(this);
        this.avatarListener = new ListRemoveCallback(this);

        this.imageLoader = ImageLoader.getInstance();
        // 下载图片时显示默认头像
        displayOptions = (new DisplayImageOptions.Builder())
                .showImageOnLoading(R.drawable.ic_avatar)
                .showImageForEmptyUri(R.drawable.ic_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true).resetViewBeforeLoading(true).build();
        members = new ArrayList();
    }

    /**
     * The cast is unchecked, so members must hold only User objects; an out-of-range position
     * throws.
     */
    public User getUser(int position) {
        return (User) members.get(position);
    }

    /**
     * Cancels any running removal task and forgets the pending member; removing and the member's
     * status are left as they are.
     */
    public void cancelPendingRemove() {
        if(this.removeTask != null) {
            this.removeTask.cancel(true);
        }

        this.pendingUser = null;
    }

    /**
     * Null or empty input is ignored, and then no refresh happens.
     */
    public void addMembers(List personList) {
        if (personList != null && !personList.isEmpty()) {
            this.members.addAll(personList);
            this.notifyDataSetChanged();
        }
    }

    protected void openFriendDetail(int memberId) {
        Intent intent = new Intent();
        intent.setClass(this.context, FriendDetailActivity.class);
        intent.putExtra(AppConstants.personIdKey, memberId);
        ((Activity) this.context).startActivity(intent);
    }

    /**
     * Null or empty input clears the current list; the view refreshes in both cases.
     */
    public void setMembers(List personList) {
        if (personList != null && !personList.isEmpty()) {
            this.members = personList;
        } else {
            this.members.clear();
        }

        this.notifyDataSetChanged();
    }

    public int getCount() {
        return members.size();
    }

    public Object getItem(int position) {
        return getUser(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the logged-in user's row and type 1 any other. This matches the count of 2
        // from getViewTypeCount, so a recycled view always has the layout its position needs.
        return getUser(position).id == currentUserId ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User user = getUser(position);
        ItemViewHolder holder;

        if (convertView == null) {
            holder = new ItemViewHolder(this);
            if (user.id == currentUserId) {
                convertView = inflater.inflate(
                        R.layout.college_itemview_activity_member_master, null);
                holder.primaryButton = (Button) convertView.findViewById(R.id.action_sms);
                // The own row's message button is visible only when at least one other member is
                // listed; with a single member it stays invisible but still takes its space.
                if (members.size() > 1) {
                    holder.primaryButton.setVisibility(Button.VISIBLE);
                } else {
                    holder.primaryButton.setVisibility(Button.INVISIBLE);
                }
                holder.primaryButton.setOnClickListener(this.buttonListener);// 点击发言列表中相应button
            } else {
                convertView = inflater.inflate(
                        R.layout.college_itemview_activity_member_slave, null);
                holder.primaryButton = (Button) convertView.findViewById(R.id.action_sms);
                holder.secondaryButton = (Button) convertView.findViewById(R.id.action_remove);
                holder.primaryButton.setOnClickListener(this.buttonListener);// 点击发言列表中相应button
            }
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            // A recycled view has the same type as this position, so its holder already holds the
            // right buttons.
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Tags are set on every bind because recycled views move between positions, and the click
        // handlers read them back.
        holder.primaryButton.setTag(position);// 标记点击位置，用于点击事件处理；
        if (user.id != currentUserId) {
            holder.secondaryButton.setTag(position);
            // Status 1 shows the status-1 label and drops the click handler, so that member cannot
            // be removed again; any other status keeps the remove action.
            if (user.status == 1) {
                holder.secondaryButton.setText(R.string.college_activity_member_status_1);
                holder.secondaryButton.setOnClickListener(null);
            } else {
                holder.secondaryButton.setText(R.string.college_activity_member_status_too);
                holder.secondaryButton.setOnClickListener(this.buttonListener);
            }
        }

        holder.title.setText(user.name);// 按名称；

        // A new listener is made on each bind; it reads the position from the image tag set next.
        holder.image.setOnClickListener(new AvatarClickListener(this));
        holder.image.setTag(position);
        // Null or empty URLs show the default avatar, as set in displayOptions.
        this.imageLoader.displayImage(user.avatarUrl, holder.image, displayOptions);// 按头像地址

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
