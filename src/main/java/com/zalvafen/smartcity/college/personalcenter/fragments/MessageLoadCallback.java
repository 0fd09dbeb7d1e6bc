package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

/**
 * Handles the result of loadMessages. On success the buildServiceConversations entries always come first; any
 * other errorcode shows the error text and the reload button.
 */
final class MessageLoadCallback extends ListCallback {
	final MessageListFragment owner;

	MessageLoadCallback(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onConversationsLoaded(List list, int errorcode) {
		// stopping
		owner.loadingView.setVisibility(View.INVISIBLE);

		switch (errorcode) {
		case 1:
			// For a null or empty result the adapter gets only the buildServiceConversations entries, and the
			// refresh mode is left unchanged.
			if (list == null || list.isEmpty()) {
				List<ChatMessage> cities = SmartCityApplication.buildServiceConversations();

				if (list != null) {
					list.addAll(0, cities);
				}
				owner.adapter.setData(cities);
			} else {
				// The buildServiceConversations entries go in at index 0. For example, 2 entries plus 5 loaded
				// messages give 7 rows, with the 2 entries first.
				list.addAll(0, SmartCityApplication.buildServiceConversations());
				owner.adapter.setData(list);
				owner.refreshView.setMode(RefreshMode.PULL_FROM_START);
			}

			break;
		default:
			owner.emptyText.setText(R.string.server_error_and_check_network);
			owner.refreshButton.setVisibility(View.VISIBLE);
			break;
		}
	}

}
