/*
 * Loads conversations with LoadConversationsTask and shows them in a pull-to-refresh list.
 * MessageLoadCallback handles first loads and reloads, and ActivitiesLoadCallback handles pull
 * refreshes. Tapping a row stores it in selectedContact and opens the chat screen for a result.
 * onActivityResult then works on that stored row, so the click must come first on the same
 * instance. refresh() and the loaded flag gate repeated loads as in the other lists, but this
 * class never sets loaded back to true. No broadcast receiver is registered here.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.domain.ConversationItem;
import com.zalvafen.smartcity.college.message.activitys.BlacklistActivity;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.message.activitys.MessageDialogHistoryActivity;
import com.zalvafen.smartcity.college.message.task.LoadConversationsTask;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterMessageActivity;
import com.zalvafen.smartcity.college.personalcenter.ui.adapter.MessageListAdapter;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

import java.util.List;

/**
 * Conversation list with history and blacklist buttons. MessageLoadCallback places the entries
 * from SmartCityApplication.buildServiceConversations at the top.
 */
@SuppressLint("ValidFragment")
public class MessageListFragment extends Fragment implements OnClickListener,
		OnItemClickListener, Refreshable, OnRefreshListener {

	MessageListAdapter adapter;

	PullToRefreshListView2 refreshView;
	View loadingView;
	View refreshButton;

	TextView emptyText;

	private LoadConversationsTask loadTask;

	/**
	 * Starts true so the first refresh() loads. loadMessages clears it and nothing here sets it
	 * again, so refresh() loads at most once.
	 */
	private boolean loaded = true;

	private MessageLoadCallback loadCallback = new MessageLoadCallback(this);
	private ActivitiesLoadCallback refreshCallback = new ActivitiesLoadCallback(
			this);

	private Boolean immediatelyLoad;

	/**
	 * The row picked by the last item click, kept so onActivityResult can decide whether to add it
	 * to the adapter.
	 */
	private ChatMessage selectedContact;

	private View historyButton;
	private View blacklistButton;

	public MessageListFragment() {
	}

	public MessageListFragment(boolean immediatelyLoad) {
		this.immediatelyLoad = immediatelyLoad;
	}

	public static MessageListFragment newInstance(boolean immediatelyLoad) {
		MessageListFragment fragment = new MessageListFragment(
				immediatelyLoad);
		return fragment;
	}

	/**
	 * Returns true if any buildServiceConversations entry (a ConversationItem) has user.id equal to id. The whole list is
	 * scanned, and an empty list gives false.
	 */
	private Boolean containsContact(int id) {
		Boolean flag = false;
		List<ConversationItem> conversations	 = SmartCityApplication.buildServiceConversations();
		for (int i = 0; i < conversations.size(); i++) {
			// Example: with entries whose users have ids 3 and 8, id 8 matches the second entry
			// and gives true, while id 5 gives false.
			if (id == conversations.get(i).user.id) {
				flag = true;
			}
		}

		return flag;
	}

	private void loadMessages() {
		// The reload button, refresh() and immediatelyLoad all come through here, and each of them
		// clears loaded.
		loaded = false;
		refreshButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new LoadConversationsTask(loadCallback);
		loadTask.execute();
	}

	@Override
	public void refresh() {
		if (loaded) {
			loaded = false;
			loadMessages();
		}
	}

	// pull-to-refresh: reload the list
	@Override
	public void onRefresh(RefreshEvent event) {
		// Pull refreshes go to a different callback from the first load and leave loaded
		// unchanged.
		loadTask = new LoadConversationsTask(refreshCallback);
		loadTask.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 51 is the request code set in onItemClick. Any other request code, or a result other
		// than RESULT_OK, is ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 51) {
			// selectedContact comes from the last item click. It is added to the adapter only if
			// its contact is not among the buildServiceConversations entries.
			if (!containsContact(selectedContact.contact.id)) {
				adapter.addMessage(selectedContact);
				// When the adapter holds exactly as many entries as buildServiceConversations, the unread flag
				// is cleared. This requires the activity to be a PersonalCenterMessageActivity.
				if (adapter.getCount() == SmartCityApplication.buildServiceConversations().size()) {
					((PersonalCenterMessageActivity) getActivity()).setUnread(false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activities_reload_button:
			loadMessages();
			break;
		// The history button has id group_my_activities and the blacklist button has id
		// group_my_groups, as wired in onViewCreated. Both screens are started from the
		// application context.
		case R.id.group_my_activities:
			startActivity(new Intent(getActivity()
					.getApplicationContext(),
					MessageDialogHistoryActivity.class));
			break;
		case R.id.group_my_groups:
			startActivity(new Intent(getActivity()
					.getApplicationContext(), BlacklistActivity.class));
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The constructor value wins. The saved flag is read only after recreation through the
		// no-argument constructor.
		if (immediatelyLoad == null && savedInstanceState != null) {
			immediatelyLoad = savedInstanceState
					.getBoolean("_immediatelyLoad");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.college_list_926_message, container, false);

		return view;
	}

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is shifted down by one before lookup. The chosen row's contact is passed as
		// _receiver, and 51 marks the result for onActivityResult.
		selectedContact = adapter.getMessageAt(position - 1);
		if (selectedContact != null) {
			startActivityForResult(new Intent(getActivity(),
					MessageChatActivity.class).putExtra("_receiver",
					selectedContact.contact), 51);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("_immediatelyLoad", immediatelyLoad);
	}

	@Override
	public void onStop() {
		// Clears the ImageLoader memory cache each time the fragment stops.
		ImageLoader.getInstance().clearMemoryCache();
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		historyButton = view
				.findViewById(R.id.group_my_activities);
		blacklistButton = view.findViewById(R.id.group_my_groups);

		refreshView = (PullToRefreshListView2) view
				.findViewById(R.id.list_view);
		adapter = new MessageListAdapter(getActivity());
		refreshView.setAdapter(adapter);
		// Pulling stays disabled until MessageLoadCallback gets a successful, non-empty result.
		refreshView.setMode(RefreshMode.DISABLED);
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);

		loadingView = view.findViewById(R.id.activities_loading_layout);
		refreshButton = view.findViewById(R.id.activities_reload_button);
		emptyText = (TextView) view.findViewById(R.id.activities_reload_text);
		refreshButton.setOnClickListener(this);

		historyButton.setOnClickListener(this);
		blacklistButton.setOnClickListener(this);

		// When immediatelyLoad is false, the list stays empty until refresh() or the reload button
		// starts a load.
		if (immediatelyLoad) {
			loadMessages();
		}
	}

}
