/*
 * Handles the message and remove buttons in the member list, both of which carry their row
 * position as a view tag. Message opens a chat with that member; at position 0 it also passes the
 * activity id and a prefix naming the activity. Remove asks for confirmation in a dialog unless a
 * removal is already running, in which case it only shows a hint.
 */
package com.zalvafen.smartcity.college.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

final class ButtonClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;

    ButtonClickListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos;
        switch (view.getId()) {
            case R.id.action_sms:
                pos = (Integer) view.getTag();
                // Only the first row gets the activity context; every other row opens a plain chat
                // with just the receiver.
                if (pos == 0) {
                    Intent intent = new Intent(adapter.context, MessageChatActivity.class);
                    intent.putExtra("_receiver", adapter.getUser(pos));
                    intent.putExtra("activityid", adapter.activityId);
                    intent.putExtra("padding", "【活动："+adapter.activityName+"】");
                    adapter.context.startActivity(intent);
                } else {
                    adapter.context.startActivity(
                            new Intent(adapter.context,
                                    MessageChatActivity.class).putExtra("_receiver",
                                    adapter.getUser(pos))); // 点击向某发言人发消息
                }

                break;
            case R.id.action_remove:
                pos = (Integer) view.getTag();
                if (!adapter.removing) {
                    final MessageDialog dialog = new MessageDialog(adapter.context);
                    dialog.setMessage("删除该成员？");
                    // Confirmation is attached to the negative button slot, labelled yes, and
                    // cancel to the positive slot, labelled no; the position is captured now for
                    // the confirm handler.
                    dialog.setNegativeButton("是", new ConfirmClickListener(this, pos, dialog));
                    dialog.setPositiveButton("否", new CancelClickListener(this, dialog));
                    dialog.show();
                } else {
                    Toast.makeText(adapter.context, R.string.college_activity_member_remove_hint, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

}
