/*
 * Runs a direct, group or activity chat screen. readIntent picks the receiver and the optional
 * group and activity ids, and onLoginChecked builds the views and starts polling. A sent message
 * is added to the adapter at once and posted by SendMessageTask; its MessageSendListener callback
 * records the outcome and clears the sending flag. Polling alternates between MessageChatHandler
 * on the main thread and MessagePollTask on a worker thread, sharing lastMessageId, hasNewMessage
 * and destroyed through this activity's fields. An emoji ViewPager of three grids and a popup menu
 * complete the input area.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.callback.MessageSendCallback;
import com.zalvafen.smartcity.college.db.dao.MessageDbHelper;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.domain.EmojiGroup;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.message.adapter.MessageChatAdapter;
import com.zalvafen.smartcity.college.message.task.BlockUserTask;
import com.zalvafen.smartcity.college.message.task.SendMessageTask;
import com.zalvafen.smartcity.college.util.DateUtils;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;
import com.zalvafen.smartcity.college.widgets.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageChatActivity extends BaseLoginActivity implements
    View.OnClickListener, com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener {

  /**
   * Seconds between polls; MessagePollTask multiplies it by 1000 for the handler delay.
   */
  public static final int POLL_INTERVAL_SECONDS = SmartCityApplication.timeoutSeconds;
  ImageView emojiTab1Icon;
  ImageView emojiTab2Icon;
  ImageView emojiTab3Icon;
  private GridView emojiGridPage1;
  private GridView emojiGridPage2;
  private GridView emojiGridPage3;
  private MessageDbHelper messageDb;
  private SendMessageTask sendTask;

  private BlockUserTask blockTask;
  private BlacklistCallback blockCallback;
  LoadingDialog loadingDialog;
  private View backButton;
  private ImageView attachButton;
  private PopupMenu emojiPanel;
  com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2 listView;

  MessageChatAdapter messageAdapter;

  EditText inputEdit;

  private ImageButton sendButton;

  /**
   * Set only in readIntent; initViews, sending, blocking and polling all read its id or name.
   */
  User receiver;
  /**
   * Both ids are -1 when their extras are absent, which marks a direct chat; any other value turns
   * on padding and the reduced attach menu.
   */
  private int groupId;
  private int activityId;
  /**
   * Text put in front of each outgoing message's content in group or activity chats.
   */
  private String padding;
  /**
   * True from sendMessage until MessageSendListener gets a result; sendTextMessage refuses new
   * text meanwhile, so text sends wait for the previous one.
   */
  boolean sending;
  private ImageView showEmojiButton;
  private ImageView hideEmojiButton;
  private ViewPager emojiPager;
  /**
   * Guards blockReceiver against starting a second block request.
   */
  private boolean loadingFlag;
  ArrayList emojiPages;

  private LinearLayout emojiPanelLayout;

  /**
   * Id of the newest message known; "0" tells MessagePollTask to seed it from the adapter first.
   */
  String lastMessageId;
  /**
   * Set by MessagePollTask; when true, leaving through the back button returns RESULT_OK to the
   * caller.
   */
  boolean hasNewMessage;
  Runnable pollTask;
  private MessageSendCallback sendCallback;
  /**
   * Created in the constructor, which Android runs on the main thread, so its messages are handled
   * there: what 0 starts a poll and what 1 shows polled messages.
   */
  Handler pollHandler;

  /**
   * Checked by MessagePollTask before each poll, so no further poll is scheduled after onDestroy.
   */
  boolean destroyed;

  public MessageChatActivity() {
    sending = false;
    loadingFlag = false;
    lastMessageId = "0";
    hasNewMessage = false;
    pollTask = new MessagePollTask(this);
    sendCallback = new MessageSendListener(this);
    pollHandler = new MessageChatHandler(this);
    destroyed = false;
  }

  private void initViews() {
    messageDb = new MessageDbHelper(getApplicationContext());
    blockCallback = new BlacklistCallback(this);
    TextView title = (TextView) findViewById(R.id.title_layout);
    title.setText(receiver.name);
    loadingDialog = new LoadingDialog(this);
    // Not cancelable, so back presses and outside touches cannot close it while a block request
    // runs.
    loadingDialog.setCancelable(false);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setMessageResource(R.string.please_wait);
    backButton = findViewById(R.id.top_view_back);
    attachButton = (ImageView) findViewById(R.id.top_view_attach);
    emojiPanel = new PopupMenu(this, new ChatPanelListener(this));
    listView = (com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
    com.zalvafen.smartcity.utils.pulltorefresh.library.ILoadingLayout loadingLabelProxy = listView
        .getLoadingLayoutProxy(true, false);
    loadingLabelProxy.setPullLabel(getString(R.string.chat_pull_label));
    loadingLabelProxy.setReleaseLabel(getString(R.string.chat_release_label));
    loadingLabelProxy.setRefreshingLabel(getString(R.string.chat_refreshing_label));
    // The adapter gets the database and a per-pair key made of user id and receiver id, e.g. user
    // 12 chatting with 34 gives "12_34".
    messageAdapter = new MessageChatAdapter(this, messageDb,
        (new StringBuilder()).append(session.getUserId()).append("_").append(receiver.id).toString(), receiver.avatarUrl,
        session.getAvatarUrl(), new ResendClickListener(this));
    listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.DISABLED);
    listView.setAdapter(messageAdapter);
    ListView listPage = listView.getRefreshableView();
    // Scrolls to the last row so the newest stored message is visible when the screen opens.
    listPage.setSelection(messageAdapter.getCount() - 1);

    emojiPager = (ViewPager) findViewById(R.id.chat_emoji_container);
    inputEdit = (EditText) findViewById(R.id.chat_edittext);
    sendButton = (ImageButton) findViewById(R.id.chat_send_button);
    showEmojiButton = (ImageView) findViewById(R.id.chat_icon_emoji);
    hideEmojiButton = (ImageView) findViewById(R.id.chat_icon_emoji_sel);
    emojiPanelLayout = (LinearLayout) findViewById(R.id.chat_emoji_tab);
    emojiTab1Icon = (ImageView) findViewById(R.id.chat_emoji_tab1_icon);
    emojiTab2Icon = (ImageView) findViewById(R.id.chat_emoji_tab2_icon);
    emojiTab3Icon = (ImageView) findViewById(R.id.chat_emoji_tab3_icon);

    // Must run after emojiPager is found, because it sets the pager's adapter.
    setupEmojiPager();

    listView.setOnRefreshListener(this);
    backButton.setOnClickListener(this);
    attachButton.setOnClickListener(this);
    sendButton.setOnClickListener(this);
    showEmojiButton.setOnClickListener(this);
    hideEmojiButton.setOnClickListener(this);

  }

  private void setupEmojiGrid(GridView grid, EmojiGroup emojis[]) {
    List data = new ArrayList();
    // Always reads the first 24 entries, so each emoji array needs at least 24 or this throws
    // ArrayIndexOutOfBoundsException; later entries are ignored.
    for (int i = 0; i < 24; i++) {
      HashMap map = new HashMap();
      map.put("image", emojis[i].resId);
      data.add(map);
    }

    // SimpleAdapter binds the "image" value of each map to the chat_face_item_icon view of its
    // cell.
    SimpleAdapter sim_adapter = new SimpleAdapter(getApplicationContext(),
        data, R.layout.college_message_chat_emoji_item, new String[] { "image" },
        new int[] { R.id.chat_face_item_icon });
    grid.setAdapter(sim_adapter);
    // The click listener receives the same array the cells were built from.
    grid.setOnItemClickListener(new EmojiItemClickListener(this, emojis));
  }

  /**
   * Shows the message at once, scrolls to it and starts SendMessageTask; sending stays true until
   * MessageSendListener clears it.
   */
  void sendMessage(ChatMessage msg) {
    sending = true;
    // group and activity chats prefix the content with the padding from the intent
    if (groupId != -1 || activityId != -1) {
      msg.content = padding + msg.content;
    }

    messageAdapter.addMessage(msg);
    ListView listPage = listView.getRefreshableView();
    listPage.setSelection(messageAdapter.getCount() - 1);
    sendTask = new SendMessageTask(sendCallback, msg, groupId, activityId);
    sendTask.execute();
  }

  // Gives the returned id to the first message that has none yet
  void markSent(String messageId) {
    if (messageId != null && messageId.length() > 0) {
      for (int i = 0; i < messageAdapter.getCount(); i++) {
        ChatMessage chat = messageAdapter.getMessage(i);
        if (chat.messageId == null) {
          chat.messageId = messageId;
          messageAdapter.setMessage(i, chat);
          messageAdapter.notifyDataSetChanged();
          break;
        }
      }
    }
  }

  private void startPolling() {
    // One what-0 message starts the cycle; after each poll MessagePollTask schedules the next one
    // itself.
    pollHandler.sendEmptyMessage(0);
  }

  private void sendTextMessage() {
    // Trimming makes whitespace-only input count as empty, which shows the empty-content toast
    // instead of sending.
    String text = inputEdit.getText().toString().trim();
    if (!TextUtils.isEmpty(text)) {
      if (sending) {
        Toast.makeText(getApplicationContext(), R.string.message_sending_wait,
            Toast.LENGTH_SHORT).show();
      } else {
        ChatMessage msg = new ChatMessage();
        msg.sender.id = session.getUserId();
        msg.receiver.id = receiver.id;
        msg.setTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        msg.sender.name = session.getUserName();
        msg.type = 0;
        msg.content = text;
        msg.incoming = false;

        // The input is cleared and the emoji panel closed before the send starts, so the next
        // message begins from a blank field.
        inputEdit.setText("");

        emojiPager.setVisibility(View.GONE);
        emojiPanelLayout.setVisibility(View.GONE);

        sendMessage(msg);
      }
    } else {
      Toast.makeText(getApplicationContext(), R.string.message_content_empty,
          Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Shows a modal dialog and starts BlockUserTask for the receiver; BlacklistCallback receives the
   * outcome.
   */
  final void blockReceiver() {
    // Prevents a second block request while one is running.
    if (!loadingFlag) {
      loadingFlag = true;
      loadingDialog.show();
      blockTask = new BlockUserTask(blockCallback, receiver.id);
      blockTask.execute();
    }
  }

  private void setupEmojiPager() {
    LayoutInflater inflater = LayoutInflater.from(this);
    emojiPages = new ArrayList();
    // Inflated without a parent; the ViewPager attaches each grid later in instantiateItem.
    emojiGridPage1 = (GridView) inflater.inflate(R.layout.college_message_chat_emoji_grid,
        null);
    setupEmojiGrid(emojiGridPage1, EmojiGroup.FIRST_PAGE);
    emojiPages.add(emojiGridPage1);

    emojiGridPage2 = (GridView) inflater.inflate(R.layout.college_message_chat_emoji_grid,
        null);
    setupEmojiGrid(emojiGridPage2, EmojiGroup.SECOND_PAGE);
    emojiPages.add(emojiGridPage2);

    emojiGridPage3 = (GridView) inflater.inflate(R.layout.college_message_chat_emoji_grid,
        null);
    setupEmojiGrid(emojiGridPage3, EmojiGroup.THIRD_PAGE);
    emojiPages.add(emojiGridPage3);

    // The pager adapter reads emojiPages, so all three grids must be in the list before
    // setAdapter.
    MessageChatPagerAdapter pagerAdapter = new MessageChatPagerAdapter(this);
    emojiPager.setAdapter(pagerAdapter);
    emojiPager.setOnPageChangeListener(new PageChangeListener(this));
  }

  /**
   * Pulling is set to DISABLED in initViews and never changed here, so both pull callbacks are
   * left empty.
   */
  @Override
  public void onPullDownToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent refreshView) {

  }

  @Override
  protected void onLoginChecked(boolean starting) {
    if (starting == true) {
      // A direct chat with one's own id is refused and the screen closes; group and activity chats
      // may name the user as receiver.
      if (session.getUserId() == receiver.id && groupId == -1 && activityId == -1) {
        Toast.makeText(getApplicationContext(), R.string.message_cannot_chat_self,
            Toast.LENGTH_SHORT).show();
        finish();
      } else {
        initViews();
        // Polling starts only after initViews, because MessageChatHandler shows results through
        // messageAdapter and listView.
        startPolling();
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.college_message_chat;
  }

  @Override
  public void onPullUpToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent refreshView) {
  }

  @Override
  protected void readIntent() {
    // MessageDialogHistoryActivity passes only "_receiver", so chats opened from it get -1 for
    // both ids and are direct.
    Intent intent = getIntent();
    if (intent != null) {
      receiver = (User) intent.getParcelableExtra("_receiver");
      groupId = intent.getIntExtra("groupid", -1);
      activityId = intent.getIntExtra("activityid", -1);
      padding = intent.getStringExtra("padding");
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes the emoji pager first; a second back leaves through the top back button's path,
    // so the RESULT_OK rule covers both.
    if (emojiPager.getVisibility() == View.VISIBLE) {
      onClick(hideEmojiButton);
    } else {
      onClick(backButton);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.chat_icon_emoji:
      showEmojiButton.setVisibility(View.GONE);
      hideEmojiButton.setVisibility(View.VISIBLE);
      emojiPager.setVisibility(View.VISIBLE);
      emojiPanelLayout.setVisibility(View.VISIBLE);
      break;
    case R.id.chat_icon_emoji_sel:
      showEmojiButton.setVisibility(View.VISIBLE);
      hideEmojiButton.setVisibility(View.GONE);
      emojiPager.setVisibility(View.GONE);
      emojiPanelLayout.setVisibility(View.GONE);
      break;
    case R.id.chat_send_button:
      sendTextMessage();
      break;
    case R.id.top_view_back:
      if (hasNewMessage) {
        setResult(RESULT_OK);
      }
      finish();
      break;
    case R.id.top_view_attach:
      // Toggles the popup anchored at the input; in group or activity chats its second view is
      // hidden. The case then falls into default, which only breaks.
      if (emojiPanel.isShowing() == true) {
        emojiPanel.dismiss();
      } else {
        emojiPanel.showAt(inputEdit);
        if (groupId != -1 || activityId != -1) {
          emojiPanel.hideSecondView();
        }
      }
    default:
      break;
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // A placeholder item lets the options menu open at all, which is what triggers onMenuOpened.
    menu.add("menu");
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    // Each field is null-checked because initViews never runs when onLoginChecked is not called
    // with true or a self-chat closes early.
    if (emojiPages != null)
      emojiPages.clear();
    // destroyed is set, and both message kinds are removed, so queued polls and pending display
    // updates are dropped.
    destroyed = true;
    if (pollHandler != null) {
      pollHandler.removeMessages(0);
      pollHandler.removeMessages(1);
    }
    if (emojiPanel != null && emojiPanel.isShowing())
      emojiPanel.dismiss();
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    if (messageAdapter != null)
      messageAdapter.release();
    if (messageDb != null) {
      messageDb.close();
    }

    super.onDestroy();
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {

    // Shows the popup instead; returning false keeps the options menu itself from opening, so the
    // menu key acts like the attach button.
    emojiPanel.showAt(inputEdit);

    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
