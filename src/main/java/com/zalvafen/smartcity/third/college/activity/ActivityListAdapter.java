/*
 * Binds ActivityInfo entries from the inherited item list into list rows, one row per activity,
 * styled by the publisher's gender. getView inflates the row layout only when no recycled row is
 * given, caches its child views in an ActivityViewHolder stored as the row's tag, and on every
 * call restyles and refills that holder from the item at the position. A tap on the avatar goes
 * through ActivityItemClickListener back to openFriendDetail, which starts FriendDetailActivity
 * with that publisher's user id.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.common.BaseListAdapter;
import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;
import com.zalvafen.smartcity.third.college.friend.FriendInfo;

// 活动列表adpater
public class ActivityListAdapter extends BaseListAdapter {
    private final String TAG = "[ActivityListAdapter]";

    public ActivityListAdapter(Context context) {
        super(context);
    }

    /**
     * Maps a type code to a string resource followed by a full-width colon; codes 1, 2 and 3 each
     * have their own label, and any other value skips the switch and returns "", e.g. code 5 gives
     * an empty label.
     */
    private String getTypeLabel(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = context.getText(2131231517) + "：";
                break;
            case 2:
                typeName = context.getText(2131231516) + "：";
                break;
            case 3:
                typeName = context.getText(2131231515) + "：";
                break;
        }
        return typeName;
    }

    /**
     * Only the publisher's user id is passed, under the shared person-id key. The context is cast
     * to Activity to launch, so the adapter must be built with an Activity context or this throws
     * ClassCastException.
     */
    void openFriendDetail(FriendInfo publisher) {
        Intent intent = new Intent();

        intent.setClass(context, FriendDetailActivity.class);
        intent.putExtra(AppConstants.personIdKey, publisher.getUserId());
        ((Activity) context).startActivity(intent);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        // A recycled row skips inflation and the view lookups; only a fresh row pays for them.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the list attaches it later rather than the inflater.
            convertView = inflater.inflate(2130903557, null);

            holder = new ActivityViewHolder(this);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.friend_imageView);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.friend_name);
            holder.descText = (TextView) convertView
                    .findViewById(R.id.activity_desc);
            holder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.activity_type_icon);
            holder.typeText = (TextView) convertView
                    .findViewById(R.id.activity_type);
            holder.placeText = (TextView) convertView
                    .findViewById(R.id.activity_place);
            holder.statusBackground = (ImageView) convertView
                    .findViewById(R.id.status_background);
            holder.schoolText = (TextView) convertView
                    .findViewById(R.id.friend_school);
            holder.requirementText = (TextView) convertView
                    .findViewById(R.id.activity_requirement);
            holder.statusIcon = (ImageView) convertView
                    .findViewById(R.id.status_icon);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.friend_time);

            // The reuse branch below reads this tag back, so every row this adapter hands out must
            // carry a holder.
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        
        // Every entry in items must be an ActivityInfo or this cast throws; its publisher supplies
        // name, school, avatar and gender.
        ActivityInfo friend = (ActivityInfo) items.get(position);
        FriendInfo publisher = friend.getPublisher();
        
        int gender = publisher.getGender();
        // Two colour resources are fetched on each bind; textColor2 is used for gender 1 and
        // textColor1 for every other gender.
        int textColor1 = context.getResources()
                .getColor(2131165474);
        int textColor2 = context.getResources()
                .getColor(2131165473);
        // 根据gender填不同的颜色与图片
        if (gender == 1) {
            convertView.setBackgroundResource(2130838573);
            holder.statusBackground
                    .setBackgroundResource(2130838600);
            holder.statusIcon.setBackgroundResource(2130838611);
            if (friend.getState() == 1) {
                holder.typeIcon.setImageResource(2130838618);
            } else if (friend.getState() == 2) {
                holder.typeIcon.setImageResource(2130838614);
            } else if (friend.getState() == 3) {
                holder.typeIcon.setImageResource(2130838616);
            }
            holder.typeText.setTextColor(textColor2);
            holder.nameText.setTextColor(textColor2);
        } else {
            convertView.setBackgroundResource(2130838570);
            holder.statusBackground
                    .setBackgroundResource(2130838599);
            holder.statusIcon.setBackgroundResource(2130838610);
            if (friend.getState() == 1) {
                holder.typeIcon.setImageResource(2130838617);
            } else if (friend.getState() == 2) {
                holder.typeIcon.setImageResource(2130838613);
            } else if (friend.getState() == 3) {
                holder.typeIcon.setImageResource(2130838615);
            }
            holder.typeText.setTextColor(textColor1);
            holder.nameText.setTextColor(textColor1);
        }

        holder.nameText.setText(publisher.getDisplayName());
        holder.schoolText.setText(publisher.getSchoolName());
        // Fields are shown as the getters return them: start time fills the description line,
        // place the place line and remark the requirement line.
        holder.descText.setText(friend.getStartTime());
        holder.typeText.setText(getTypeLabel(friend.getState()));
        holder.placeText.setText(friend.getPlace());
        // Joins end time, the character 至, address and contact, e.g. end "A", address "B", contact
        // "C" gives "A至B C"; a null part is printed as "null".
        holder.timeText.setText(friend.getEndTime() + "至" + friend.getAddress()
                + " " + friend.getContact());
        holder.requirementText.setText(friend.getRemark());

        // Placeholder avatar picked by gender: one for 1, one for 0 and a third for any other
        // value.
        int fallbackResId;
        if (gender == 1) {
            fallbackResId = 2130838585;
        } else if (gender == 0) {
            fallbackResId = 2130838583;
        } else {
            fallbackResId = 2130838584;
        }
        CommonTool
                .loadImage(holder.icon, fallbackResId, publisher.getImageUrl(), publisher.getPhone());
        // A new listener per bind ties the avatar tap to this row's current publisher, not to
        // whoever the recycled row showed before.
        holder.icon.setOnClickListener(new ActivityItemClickListener(this, publisher));
        return convertView;
    }
}
