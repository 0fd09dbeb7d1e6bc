package com.zalvafen.smartcity.college.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.db.dao.MessageDbHelper;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.util.ExpressionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话的私信：先显示本地保存的，发出和收到的私信有了 id 后也保存到本地。
 * 发送失败的私信显示"重发"，点击交给 resendListener（tag 为位置）。
 */
public class MessageChatAdapter extends BaseAdapter {

	private Context context;
	private MessageDbHelper db;
	private String conversation;
	private String receiverAvatar;
	private String myAvatar;
	private View.OnClickListener resendListener;
	private List messages = new ArrayList();

	public MessageChatAdapter(Context context, MessageDbHelper db, String conversation,
			String receiverAvatar, String myAvatar, View.OnClickListener resendListener) {
		this.context = context;
		this.db = db;
		this.conversation = conversation;
		this.receiverAvatar = receiverAvatar;
		this.myAvatar = myAvatar;
		this.resendListener = resendListener;
		messages.addAll(db.loadMessages(conversation));
	}

	public void addMessage(ChatMessage msg) {
		messages.add(msg);
		if (msg.messageId != null) {
			db.saveMessage(conversation, msg);
		}
		notifyDataSetChanged();
	}

	/**
	 * 轮询收到的私信，已经显示的（同一 id）不再加入
	 */
	public void addMessages(List list) {
		for (int i = 0; i < list.size(); i++) {
			ChatMessage msg = (ChatMessage) list.get(i);
			if (indexOf(msg.messageId) == -1) {
				messages.add(msg);
				db.saveMessage(conversation, msg);
			}
		}
		notifyDataSetChanged();
	}

	private int indexOf(String messageId) {
		for (int i = 0; i < messages.size(); i++) {
			if (messageId != null && messageId.equals(getMessage(i).messageId)) {
				return i;
			}
		}
		return -1;
	}

	public ChatMessage getMessage(int position) {
		return (ChatMessage) messages.get(position);
	}

	public void setMessage(int position, ChatMessage msg) {
		messages.set(position, msg);
		if (msg.messageId != null) {
			db.saveMessage(conversation, msg);
		}
	}

	/**
	 * 正在发送的那条私信的结果：1 已发送，其他为发送失败
	 */
	public void setSendState(int state) {
		for (int i = messages.size() - 1; i >= 0; i--) {
			ChatMessage msg = getMessage(i);
			if (!msg.incoming && msg.status == 0) {
				msg.status = state == 1 ? 1 : 2;
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 最后一条有 id 的私信的 id，没有时为 "0"
	 */
	public String getLastMessageId() {
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (getMessage(i).messageId != null) {
				return getMessage(i).messageId;
			}
		}
		return "0";
	}

	public void removeItem(int position) {
		ChatMessage msg = (ChatMessage) messages.remove(position);
		if (msg.messageId != null) {
			db.deleteMessage(conversation, msg.messageId);
		}
		notifyDataSetChanged();
	}

	/**
	 * 重新读出本地保存的私信，未发出的保留在后面
	 */
	public void refresh() {
		List pending = new ArrayList();
		for (int i = 0; i < messages.size(); i++) {
			if (getMessage(i).messageId == null) {
				pending.add(messages.get(i));
			}
		}
		messages.clear();
		messages.addAll(db.loadMessages(conversation));
		messages.addAll(pending);
		notifyDataSetChanged();
	}

	public void release() {
		messages.clear();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.college_message_chat_item, parent, false);
		}
		ChatMessage msg = getMessage(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.chat_item_avatar);
		SmartCityApplication.imageLoader.displayImage(msg.incoming ? receiverAvatar : myAvatar, avatar);
		((TextView) convertView.findViewById(R.id.chat_item_time)).setText(msg.getTime());
		((TextView) convertView.findViewById(R.id.chat_item_content))
				.setText(ExpressionUtils.toExpressionSpan(context, msg.content));
		View resend = convertView.findViewById(R.id.chat_item_resend);
		resend.setVisibility(msg.status == 2 ? View.VISIBLE : View.GONE);
		resend.setTag(position);
		resend.setOnClickListener(resendListener);
		return convertView;
	}
}
