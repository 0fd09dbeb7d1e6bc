/*
 * Shows the comment thread for one news item and lets the user post, reply to, upvote, report and
 * share comments. onCreate reads the item id, title, type and comment settings from the launching
 * intent, then builds the handler, views and submit dialog. Network work runs in Runnable tasks
 * started on new threads, and results come back through the handler. The comment list, paging
 * cursor and the selected comment's id and type are shared fields that these tasks and the popup
 * read. Sign-in results under request codes 9, 10 and 11 restart the matching comment action.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.adapter.NewsListAdapter2;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.ui.CommentEditText;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsCommentActivity extends ParentTitleActivity {
	
	ProgressDialog submitProgressDialog;
	UserSession globalState;
	Handler handler;
	ImageView backButton, sendButton, inputActionButton;
	TextView actionTextView, statusText;
	CommentEditText commentInput;
	LinearLayout toolbarLayout, contentLayout;
	InputMethodManager inputMethodManager;
	
	RadioButton topOption,secondOption,thirdOption,fourthOption,reportOption;
	
	
	private LinearLayout loadingLayout;
	XListView commentListView;
	List<NewsComment> commentList = null;
	NewsListAdapter2 commentAdapter = null;
	boolean loadingFlag = false,hasMore = true;
	/**
	 * commentAddCount starts at -1 and is replaced by the intent's comment_count. onCreate then
	 * uses -1 again as the default if that extra is absent.
	 */
	int pageNumber = 1,loadPageCount = 1,contentId = 0,commentId = 0,selectedCommentId = 0,lastCommentId = 0,userStatus = 0,pageLimit = 10,floorNumber,commentAddCount = -1;
	int selectedPosition,dialogTop;
	
	int commentType = 0;
	
	Context activityContext;
	Dialog popupDialog;
	String commentText, contentType = "6-43",newsTitle = "",location = "", replyText;
	int allowComment;
	
	
	
	/** 评论按钮和点赞按钮监听器 */
	private StatusClickListener replyListener = new CommentItemClickListener(this);
	private StatusClickListener likeListener = new ReplyItemClickListener(this);  //点赞
	
	private StatusClickListener clickListener = new ActionClickListener(this);
	
	/**
	 * Each task is one shared Runnable instance. Every start wraps it in a new Thread, so two
	 * quick starts of the same task can run at once.
	 */
	private Runnable initialLoadTask = new FetchCommentsTask(this);
	Runnable topCommentTask = new UpvoteCommentTask(this);
	Runnable replyCommentTask = new SubmitReplyTask(this);
	Runnable reportCommentTask = new FavoriteCommentTask(this);
	Runnable sendCommentTask = new SubmitCommentTask(this);
	Runnable loadMoreTask = new LoadMoreCommentsTask(this);
	Runnable refreshTask = new CommentLoadTask(this);
	
	
	Bitmap shareBitmap;
	
	private boolean isOpening = false;
	private long lastOpenTime = 0l;
	String selectedText = "";
	
	/**
	 * 显示新闻评论的对话框
	 * @param position
	 */
	void showCommentDialog(int position){
		// Records the tapped row's count, id and type before any dialog is built. The option
		// listeners depend on these fields to know which comment to act on.
		selectedPosition = position;
		//清除评论框的焦点
		commentInput.clearFocus();
		floorNumber = commentList.get(position).getTopCount();
		commentId = commentList.get(position).getCommentId();
		commentType = commentList.get(position).getCommentType();
		
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.newsCommentRoot);  //布局的高度
		int iHeight = ((Activity)activityContext).getWindowManager().getDefaultDisplay().getHeight();   //屏幕的高度
		
		
		// Type 1 gets the full popup with upvote, reply and report options, anchored top-left at
		// dialogTop. Any other type gets a reply popup that only has the report option.
		if(commentType == 1) {   //如果是评论
			
			popupDialog = new Dialog(activityContext, R.style.dialog);
			popupDialog.setContentView(R.layout.dialog_comment_popup);
			Window dialogWindow = popupDialog.getWindow();
			dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);  //设置对话框的位置
			dialogWindow.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0;  //屏幕最左边
			lp.y = dialogTop;
			lp.alpha = 1.0f;
			
			LogUtil.log("dialog position = " + lp.y + ",iHeight=" + iHeight +",relativeHeight = " + layout.getHeight());
			
			popupDialog.onWindowAttributesChanged(lp);
			
			popupDialog.show();

			popupDialog.setCanceledOnTouchOutside(true);  //点击对话框外部时，Dialog会被dismiss掉
			
			topOption = (RadioButton)popupDialog.findViewById(R.id.radioCommPopupTop);
			// Shows the comment's upvote count followed by the upvote label. For example, a count
			// of 12 gives "12顶".
			topOption.setText(String.valueOf(floorNumber) + "顶");
			secondOption = (RadioButton)popupDialog.findViewById(R.id.radioCommPopupRichCount);
			thirdOption = (RadioButton)popupDialog.findViewById(R.id.radioCommPopupRichReply);
			fourthOption = (RadioButton)popupDialog.findViewById(R.id.radioCommPopupCloseReply);
			reportOption = (RadioButton)popupDialog.findViewById(R.id.radioCommPopupReport);
			
			topOption.setOnClickListener(clickListener);
			secondOption.setOnClickListener(clickListener);
			thirdOption.setOnClickListener(clickListener);
			fourthOption.setOnClickListener(clickListener);
			reportOption.setOnClickListener(clickListener);
		}
		
		else {  //如果是回复
			
			popupDialog = new Dialog(activityContext, R.style.dialog);  
			popupDialog.setContentView(R.layout.dialog_reply_popup);  //设置单选布局
			
			
			Window dialogWindow = popupDialog.getWindow();   
			dialogWindow.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);  //设置宽度
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0;
			// No gravity is set here, so y is an offset from the default centred position. For
			// example, dialogTop 900 and screen 1920 give 900 - 960 = -60.
			lp.y =  dialogTop - iHeight/2;      //对话框的y=顶置定位-屏幕的一半
			lp.alpha = 1.0f;
			popupDialog.onWindowAttributesChanged(lp);
			popupDialog.show();
			popupDialog.setCanceledOnTouchOutside(true); 
			
			reportOption = (RadioButton)popupDialog.findViewById(R.id.radioCommPopupReport);
			reportOption.setOnClickListener(clickListener);
			
		}
		
	
	}
	
	
	
	/**
	 * Stops both the pull-down refresh and pull-up load indicators, whichever was active, and
	 * stamps the current time as the refresh time.
	 */
	void finishRefresh(XListView listview) {
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date()));
    }
	
	
	 void updateCommentList(List li) {
	    	commentListView= (XListView) this.findViewById(R.id.commentListView);
	        commentListView.setPullRefreshEnable(true);
	        
	        // This check reads commentList before li replaces it on the following lines, so it
	        // reflects the size of the previously held list.
	        if (commentList.size()< 10) {//获取评论列表中的评论条数
          	  commentListView.setPullLoadEnable(false);//禁用上拉加载
	        }
	        else{
	        commentListView.setPullLoadEnable(true);
	        }
	        
	        commentList= li;
	        // Builds a new adapter and listener on every call instead of notifying the old
	        // adapter.
	        commentAdapter = new NewsListAdapter2(activityContext, R.layout.comment_item, commentList,replyListener,likeListener);
	        commentListView.setAdapter(commentAdapter);
	        commentListView.setXListViewListener(new CommentListLoadListener(this));
	}
	
	 
	private void startShare(boolean silent) {
		
		Intent intent = new Intent(activityContext,ShareAllActivity.class);

		intent.putExtra("type", 7);
		intent.putExtra("id", contentId);
		intent.putExtra("title", newsTitle);
		intent.putExtra("text", "//分享智慧城市跟帖：" + newsTitle + " ，");
		intent.putExtra("bitmap", shareBitmap);
		intent.putExtra("silent", silent);
		intent.putExtra("show_189", true);
		// startActivityForResult uses request code 1 so that onActivityResult can clear isOpening
		// when the share screen returns.
		byte[] weiboTypes = { 8, 10, 0, 1, 3, 9, 4, 5, 6, 7 };
		intent.putExtra("weibo", weiboTypes);
		startActivityForResult(intent, 1);
	}
	
	
	final boolean mergeComments(List originList, List toMergeList,
			boolean needHeader) {
		// Both branches append to commentList, and needHeader only decides whether it is cleared
		// first. The result is true only when toMergeList has at least one item; null or empty
		// returns false and leaves the list unchanged.
		boolean can_load_more = false;
		if (toMergeList != null && toMergeList.size() > 0) {
			if (needHeader) {
				commentList.clear();
				for (int i = 0; i < toMergeList.size(); i++) {
					NewsComment comment = (NewsComment) toMergeList.get(i);
					commentList.add(comment);
				}
			} else {
				for (int i = 0; i < toMergeList.size(); i++) {
					NewsComment comment = (NewsComment) toMergeList.get(i);
					commentList.add(comment);
				}
			}
			can_load_more = true;
		}
		return can_load_more;
	}


	
	final void refreshComments(List list) {
		// Resetting the cursor to 0 makes refreshTask fetch from the start of the thread.
		lastCommentId = 0;
		new Thread(refreshTask).start();
	}
	
	final void loadMoreComments(List list) {
		if (list.size() == 0) {
			lastCommentId = 0;
		} else {
			// The paging cursor is the id of the last comment shown. A last item with id -1 resets
			// the cursor to 0 and empties the list. For example, ids 41, 37, 30 give a cursor of
			// 30, while a trailing -1 restarts from 0.
			lastCommentId = ((NewsComment) list.get(list.size() - 1)).getCommentId();
			if (lastCommentId == -1) {
				lastCommentId = 0;
				commentList.clear();
			}
		}
		new Thread(loadMoreTask).start();
	}


	
	private void initViews() {
		
		statusText = (TextView)findViewById(R.id.textNewsComment);
		loadingLayout = (LinearLayout)findViewById(R.id.loadingLayout);
		commentInput = (CommentEditText)findViewById(R.id.commentInput);
		sendButton = (ImageView)findViewById(R.id.send);
		inputActionButton = (ImageView)findViewById(R.id.inputActionButton);
		toolbarLayout = (LinearLayout)findViewById(R.id.toolbarLayout);
		contentLayout = (LinearLayout)findViewById(R.id.contentLayout);		
		actionTextView = (TextView)findViewById(R.id.actionTextView);
		actionTextView.setOnClickListener(clickListener);	
		statusText.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		inputActionButton.setOnClickListener(clickListener);
		// loadComments can post to handler, so initHandler must already have run.
		loadComments();
	}
	

	
	
		private void initSubmitDialog()
		{
			// Creating the dialog and dismissing it at once leaves a ready instance that later
			// code can show without building it again.
			submitProgressDialog = ProgressDialog.show(activityContext, "", "正在提交评论，请稍等");	
			submitProgressDialog.setCancelable(true);
			submitProgressDialog.dismiss();
		}
		
		private void initHandler()
		{
			handler = new NewsCommentHandler(this);
		}
		
		
	    final boolean validateCommentInput() {
		
		// An empty input shows a toast and re-enables the send button, so the user can retry after
		// it was disabled.
		boolean allow = true;
		commentText = commentInput.getText().toString();
		if (commentText.equals("") || commentText == null) {
			Toast.makeText(activityContext, "评论内容不能为空！", 0).show();
			sendButton.setEnabled(true);
			allow = false;
		}

		return allow;
	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.newscontent_comment);

		activityContext = this;
		inputMethodManager = (InputMethodManager)getSystemService(activityContext.INPUT_METHOD_SERVICE);
		
		Intent intent = getIntent();
		// Each missing int extra falls back to -1. The string extras replace the field defaults
		// and are null when absent.
		allowComment = intent.getIntExtra("allow_comment", -1);
		commentAddCount = intent.getIntExtra("comment_count", -1);
		contentId = intent.getIntExtra("contentid", -1);
		contentType = intent.getStringExtra("contentType");
		newsTitle = intent.getStringExtra("newstitle");
		location = intent.getStringExtra("location");
	
		globalState = UserSession.getInstance();
		userStatus = globalState.getUserId();
		
		
		
		backButton = (ImageView) findViewById(R.id.topicLeft);				
		backButton.setOnClickListener(clickListener);
		
		// Order matters here: the handler must exist before initViews calls loadComments, and the
		// submit dialog needs activityContext, which is set above.
		initHandler();
		initViews();
		initSubmitDialog();
	}
	
	final void finishWithResult()
	{
		Intent intent = getIntent();
		// Returns the launching intent itself, with comment_add_counts added, as the result.
		intent.putExtra("comment_add_counts", commentAddCount);
		setResult(Activity.RESULT_OK, intent);
		((Activity)activityContext).finish();
		overridePendingTransition(0, R.anim.activity_pop_down);
	}
	
	public void showStatusText()
	{
		// The loading and status views are toggled together so that at most one of them is
		// visible.
		loadingLayout.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
	}
	
	public void showLoadingLayout()
	{
		loadingLayout.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.GONE);		
	}
	
	public void hideStatus()
	{
		loadingLayout.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
	}
	
	public void loadComments()
	{
		// commentList starts as null, so the first call always starts the fetch task. Later calls
		// only post message 0 to the handler.
		if (commentList != null)
		{
			Message msg = handler.obtainMessage();
			msg.what = 0;
			handler.sendMessage(msg);
		}
		
		else
		{
			new Thread(initialLoadTask).start();
		}
	}
	
	
	public void tryOpenShare() {
		// isOpening blocks a second share launch until request code 1 comes back. lastOpenTime is
		// recorded in seconds.
		if (isOpening) {
			Toast.makeText(activityContext, "正在打开，请稍等！", 1000).show();
		} else {
			lastOpenTime = System.currentTimeMillis() / 1000;
			isOpening = true;
			startShare(false);
		}
	}
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			isOpening = false;
			break;
		case 9:
			// After sign-in, the user id is read again from the session. The pending action runs
			// only if the id is neither 0 nor 1000; otherwise nothing is retried.
			userStatus = UserSession.getInstance().getUserId();
			if (userStatus != 0 && userStatus != 1000) {
				new Thread(topCommentTask).start();
			}
			break;
		case 10:
			userStatus = UserSession.getInstance().getUserId();
			if (userStatus != 0 && userStatus != 1000) {
				new Thread(replyCommentTask).start();
			}
			break;

		case 11:
			userStatus = UserSession.getInstance().getUserId();
			if (userStatus != 0 && userStatus != 1000) {
				new Thread(reportCommentTask).start();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes with a result. Auto-repeated back events are still
		// consumed below but do nothing.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finishWithResult();
		}
		// The back key is consumed; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	

	



	
}
