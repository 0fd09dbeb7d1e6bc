package com.zalvafen.smartcity.college.personalcenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.domain.ConversationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信会话：每行为对方的名字和最后一条私信
 */
public class MessageListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List messages = new ArrayList();

	public MessageListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 会话（ChatMessage）；列表前面的客服（ConversationItem）转成以客服为对方的 ChatMessage
	 */
	public void setData(List list) {
		messages = new ArrayList();
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i) instanceof ConversationItem) {
				ConversationItem item = (ConversationItem) list.get(i);
				ChatMessage message = new ChatMessage();
				message.contact = item.user;
				message.content = item.content;
				message.messageId = item.messageId;
				message.type = item.messageType;
				messages.add(message);
			} else {
				messages.add(list.get(i));
			}
		}
		notifyDataSetChanged();
	}

	public void addMessage(ChatMessage message) {
		messages.add(message);
		notifyDataSetChanged();
	}

	/**
	 * 越界时为 null
	 */
	public ChatMessage getMessageAt(int position) {
		if (position < 0 || position >= messages.size()) {
			return null;
		}
		return (ChatMessage) messages.get(position);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessageAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.personal_message_row, parent, false);
		}
		ChatMessage message = getMessageAt(position);
		((TextView) view.findViewById(R.id.pc_message_name)).setText(message.contact.name);
		((TextView) view.findViewById(R.id.pc_message_content)).setText(message.getContent());
		((TextView) view.findViewById(R.id.pc_message_time)).setText(message.getTime());
		return view;
	}
}
