/*
 * Screen listing the comments on one object, identified by the _objType, _objId and _objTitle
 * extras. onCreate builds the query template, pager, callbacks, dialogs and views, then starts the
 * first page load; pull-up loads further pages through the shared pager, while pull-down reloads
 * from the first page. Row and reply listeners fill copiedText, replyToId and shareBitmap and call
 * showCommentMenu, whose buttons come back to onClick to praise, reply, copy or share. The send
 * button posts a new comment, or a reply to replyToId after the reply button sets postMode to 2.
 * Leaving returns the comment count to the caller.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.college.activitys.BaseCheckLoginActivity;
import com.zalvafen.smartcity.college.comment.adapter.CommentAdapter;
import com.zalvafen.smartcity.college.comment.task.CommentListTask;
import com.zalvafen.smartcity.college.comment.task.CommentPraiseTask;
import com.zalvafen.smartcity.college.comment.task.CommentPublishTask;
import com.zalvafen.smartcity.college.comment.task.CommentReplyTask;
import com.zalvafen.smartcity.college.domain.Comment;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.widgets.CommentEditText;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

import java.util.Timer;

/**
 * 评论主页面
 *
 */
public class CommentListActivity extends BaseCheckLoginActivity implements View.OnClickListener, PullToRefreshListener  {

	/**
	 * Callback objects are built once in initTasks and reused by every task of their kind.
	 */
	private CommentLoadCallback loadCallback;
	private ReplyCallback replyCallback;
	private PublishCallback postCallback;
    private PraiseCallback topCallback;
    private RefreshCallback olderLoadCallback;
    private LoadMoreCallback newerLoadCallback;

	// value
	private String objType = "";
	private int  objId = -1;
	private String objTitle = "";
	/**
	 * Query template carrying only objType and objId, shared by all list loads.
	 */
	private Comment pendingComment;
	/**
	 * 1 sends a new comment, 2 sends a reply to replyToId; the reply button sets 2 and sending a
	 * reply resets it to 1.
	 */
	private int postMode = 1;
	String userLocation = "";
	/**
	 * Set to 1 by the comment row listener and to 2 by the reply listener.
	 */
	int replyType = 1;
	/**
	 * Id of the comment or reply last tapped; it is the target of a reply sent in postMode 2.
	 */
	int replyToId = 0;
	/**
	 * Returned to the caller under _comment_count and kept across saved instance state.
	 */
	int commentCount = -1;
	int topCommentCount;
	private int topCommentId = 0;
	int selectedPosition;
	String inputText;
	String copiedText;
	Bitmap shareBitmap;
	/**
	 * True while the share screen is open, so repeated share taps only show a toast; cleared when
	 * request 1 returns.
	 */
	private boolean isSharing = false;
	private Timer inputTimer;
	/**
	 * Paging state for pull-up loads; CommentLoadCallback sets its last id from the final comment
	 * of the first page.
	 */
	ItemQuery commentPager;
	InputMethodManager inputMethodManager;
	// tasks
	private CommentListTask loadTask;
	private CommentPublishTask postTask;
	private CommentReplyTask replyTask;
	private CommentPraiseTask topTask;
	// view
	LoadingDialog loadingDialog;
	private Dialog topMenuDialog;
	private Dialog replyMenuDialog;
	RadioButton topButton;
	private RadioButton replyButton;
	private RadioButton shareButton;
	private RadioButton reportButton;
	private RadioButton copyButton;
	private WindowManager.LayoutParams topMenuParams;
	private WindowManager.LayoutParams replyMenuParams;
	PullToRefreshListView2 listView;
	CommentAdapter adapter;
	View backView;
	View loadingView;
	View emptyView;
	TextView emptyText;
	LinearLayout bottomBar;
	private TextView inputHintView;
	LinearLayout inputBar;
	CommentEditText inputEdit;
	private ImageView closeButton;
	ImageView sendButton;
	// listeners
	private View.OnClickListener itemClickListener = new CommentItemClickListener(this);
	private View.OnClickListener replyClickListener = new ReplyClickListener(this);

	/**
	 * Shows the menu for the comment at position and stores its praise count and id for the praise
	 * button. Type 1 comments get the top menu (praise, reply, share, report, copy) at y = jiange
	 * from the window top, since that window uses LEFT|TOP gravity. Other comments get the
	 * copy-only menu, which keeps default centred gravity, so its y is an offset from the screen
	 * centre.
	 */
	final void showCommentMenu(int position,int jiange)
	  {
		    selectedPosition = position;
		    inputEdit.clearFocus();
		    Comment comment = adapter.getComment(position);
		    this.topCommentCount = comment.topCount;
		    this.topCommentId = comment.id;
		    if (comment.type == 1)
		    {
		      topButton.setText(new StringBuilder(String.valueOf(this.topCommentCount)).append("顶").toString());
		      this.topMenuParams.y = jiange;
		      this.topMenuDialog.onWindowAttributesChanged(this.topMenuParams);
		      this.topMenuDialog.show();
		    }
		    else
		    {
		      int height = AppUtils.getScreenHeight(this);
		      RelativeLayout buttonsLayout = (RelativeLayout)findViewById(R.id.titlebar2);
		      // 对话框居中显示，y 为相对屏幕中心的偏移
		      this.replyMenuParams.y = (jiange-height/2-buttonsLayout.getHeight());
		      this.replyMenuDialog.onWindowAttributesChanged(this.replyMenuParams);
		      this.replyMenuDialog.show();
		    } 
	  }
	/**
	 * Opens ShareAllActivity with the object's id and title, a prefixed text and the last row
	 * snapshot; request code 1 lets onActivityResult clear isSharing when it returns.
	 */
	private void shareComment(boolean silent)  
	{  
		Intent intent=new Intent(this, ShareAllActivity.class);
		// 功能：分享评论
			 
		  intent.putExtra("type", 7);  
		  intent.putExtra("id", this.objId);
		  intent.putExtra("title", this.objTitle); 
		  intent.putExtra("text", new StringBuilder("//分享智慧城市评论：").append(this.objTitle).append(" ，").toString());
		  intent.putExtra("bitmap", this.shareBitmap);
		  intent.putExtra("silent", silent);
		  intent.putExtra("show_189", true);
		  intent.putExtra("weibo", new byte[] { 8, 10, 0, 1, 3, 9, 4, 5, 6, 7 });
		  startActivityForResult(intent, 1);  
	}
    private void loadUserLocation()
    {
	      // Prefers the session's province plus located city; with no located city it falls back
	      // to a fixed province plus the session city name.
	      if (!"".equals(session.getLocationCity()))
	    	  userLocation = (session.getProvince() + session.getLocationCity());
	      else
	    	  userLocation = ("湖北省" + session.getCityName());
    }
    /**
     * Must run before loadComments: it copies objType and objId into pendingComment as they are at
     * this moment, creates the pager and callbacks, then builds the views and dialogs.
     */
    private void initTasks() {  
	    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
	    pendingComment = new Comment();  
	    pendingComment.objType = objType;  
	    pendingComment.objId = objId;  
	    commentPager = new ItemQuery();
	    postCallback = new PublishCallback(this);
	    replyCallback = new ReplyCallback(this);
	    topCallback = new PraiseCallback(this);
	    loadCallback = new CommentLoadCallback(this);
	    olderLoadCallback = new RefreshCallback(this);
	    newerLoadCallback = new LoadMoreCallback(this);
	    initViews();
   } 
   
   private void initViews() {  
   	initDialogs();
   	backView = findViewById(R.id.back_layout);
    listView = (PullToRefreshListView2) findViewById(R.id.comment_list);  
    // Pulling stays off until the first load succeeds and CommentLoadCallback switches the mode to
    // BOTH.
    listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.DISABLED);
    adapter = new CommentAdapter(this, itemClickListener, replyClickListener);
    listView.setAdapter(adapter);
    loadingView = findViewById(R.id.loading_layout);  
    loadingView.setVisibility(View.INVISIBLE);  
    emptyView = findViewById(R.id.empty_layout);  
    emptyText = (TextView)findViewById(R.id.empty_text);
    bottomBar = (LinearLayout) findViewById(R.id.bottom_layout);
    inputHintView = (TextView) findViewById(R.id.input_hint_text);  
    inputBar = (LinearLayout) findViewById(R.id.comment_input_layout);
    inputEdit = (CommentEditText) findViewById(R.id.comment_edit_text);  
    closeButton = (ImageView) findViewById(R.id.comment_close_button);
    closeButton.setOnClickListener(this); 
    sendButton = (ImageView) findViewById(R.id.comment_send_button);  
    sendButton.setOnClickListener(this); 
    inputHintView.setOnClickListener(this);
    emptyView.setOnClickListener(this);
    listView.setOnRefreshListener(this);
    backView.setOnClickListener(this);
   } 
   private void initDialogs()
   {
		loadingDialog = new LoadingDialog(this);  
		loadingDialog.setCancelable(true);  
		loadingDialog.setCanceledOnTouchOutside(false);  
		loadingDialog.setMessageResource(R.string.post_success);  
		
		topMenuDialog = new Dialog(this, R.style.menu_dialog);
		topMenuDialog.setContentView(R.layout.pop_popup_menu2_layout);
		Window topMenuWindow = this.topMenuDialog.getWindow();
		topMenuWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		topMenuWindow.setLayout(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		topMenuParams = topMenuDialog.getWindow().getAttributes();
		topMenuParams.x = 0;
		topMenuParams.y = 0;
		topMenuParams.alpha = 1.0F;
		topMenuDialog.setCanceledOnTouchOutside(true);

		topButton = (RadioButton) topMenuDialog.findViewById(R.id.comment_top_button);
		// topCommentCount is still 0 here; showCommentMenu rewrites this text for each comment.
		topButton.setText(new StringBuilder(String.valueOf(topCommentCount)).append("顶").toString());
		replyButton = (RadioButton) topMenuDialog.findViewById(R.id.comment_reply_button);
		shareButton = (RadioButton) topMenuDialog.findViewById(R.id.comment_share_button);
		reportButton = (RadioButton) topMenuDialog.findViewById(R.id.comment_report_button);
		copyButton = (RadioButton) topMenuDialog.findViewById(R.id.comment_copy_button);
		topButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);

		replyMenuDialog = new Dialog(this, R.style.menu_dialog);
		replyMenuDialog.setContentView(R.layout.pop_popup_menu_layout);
		Window replyMenuWindow = replyMenuDialog.getWindow();
		replyMenuWindow.setLayout(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		replyMenuParams = replyMenuDialog.getWindow().getAttributes();
		replyMenuParams.x = 0;
		replyMenuParams.y = 0;
		replyMenuParams.alpha = 1.0F;
		replyMenuDialog.setCanceledOnTouchOutside(true);
		// The field now points at the copy-only menu's button; the top menu's copy button keeps
		// the listener set above, and both reach the same onClick case.
		copyButton = ((RadioButton) replyMenuDialog.findViewById(R.id.comment_copy_button));
		copyButton.setOnClickListener(this);
        
   }
   /**
    * Swaps the empty view for the loading view; CommentLoadCallback hides the loading view and on
    * failure shows the empty view again, whose tap calls this again.
    */
   private void loadComments() {  
			  emptyView.setVisibility(View.INVISIBLE);  
			  loadingView.setVisibility(View.VISIBLE);
			  loadTask = new CommentListTask(loadCallback,pendingComment, commentPager);  
			  loadTask.execute();  
   }  
   final void hideInput() {  
		  // The keyboard is hidden only if the input method is active, but the input bar is always
		  // swapped back for the bottom bar.
		  if (inputMethodManager.isActive()) {  
			  inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);  
		  }  
		  inputBar.setVisibility(View.GONE);  
		  bottomBar.setVisibility(View.VISIBLE);  
	  }
   private boolean checkInputText() {  
	  boolean valid = false;  
	  // The trimmed text is kept in inputText for the send code; whitespace-only input counts as
	  // empty and re-enables the send button so the user can retry.
	  inputText = inputEdit.getText().toString().trim(); 
	  if (TextUtils.isEmpty(inputText)) {  
	    Toast.makeText(getApplicationContext(), R.string.input_text_empty,  
	    Toast.LENGTH_SHORT).show();
	    sendButton.setEnabled(true);
	  } else {  
	    valid = true;  
	  }  
	  return valid;  
	}
   private void finishWithResult() {  
    // Reuses the launching intent as the result carrying commentCount; both the back key and the
    // back view end here.
    Intent intent = getIntent();  
    intent.putExtra("_comment_count", commentCount);  
    setResult(RESULT_OK, intent);  
    finish();  
   } 
   /**
    * A new empty ItemQuery makes the reload start from the first page without touching
    * commentPager; results go to RefreshCallback.
    */
   @Override
   public void onPullDownToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent event) {  
    // Reload from the first page
    loadTask = new CommentListTask(olderLoadCallback, pendingComment, new ItemQuery());  
    loadTask.execute();  
   }
   public void shareCommentIfIdle()
   {
		if (isSharing)
		{
			Toast.makeText(getApplicationContext(), "正在打开，请稍等！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			isSharing = true;
			 shareComment(false);
		}
		
   }
   /**
    * Uses the shared commentPager so the next page continues after the last loaded comment;
    * results go to LoadMoreCallback.
    */
   @Override 
    public void onPullUpToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent event) {  
     // Load the next page
     loadTask = new CommentListTask(newerLoadCallback, pendingComment, commentPager);  
     loadTask.execute();  
    }
	
	@Override
	protected int getLayoutId() {
		return R.layout.comment_main_layout;
	}

	@Override
	protected void readIntent() {
		Intent intent=getIntent();
		if(null!=intent)
		{
			objType=intent.getStringExtra("_objType");
			objId=intent.getIntExtra("_objId", -1);
			objTitle=intent.getStringExtra("_objTitle");
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the share screen clears isSharing, whatever the result code.
		if (requestCode == 1)
			isSharing = false;
		if (resultCode == RESULT_OK) 
		{
			switch(requestCode) {
			// After a successful login request (code 100) the user location is reloaded from the
			// session.
			case 100:
	            if (session.isLoggedIn())
	            {
		              loadUserLocation();
	            }
	            break;
			case 1:  
				isSharing = false;
			}
		}

	}
	@Override
	public void onBackPressed() {
		finishWithResult();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_close_button:  
			   inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);  
			   inputEdit.clearFocus();
			   inputBar.setVisibility(View.GONE);  
			   bottomBar.setVisibility(View.VISIBLE);
			   break;  
		case R.id.comment_send_button:  
			   // Disabled at once so a double tap cannot send twice; it is re-enabled here only on
			   // empty input or a refused login.
			   sendButton.setEnabled(false);
			   if (checkInputText()) {
				   // New comment: requires login, then posts the object's type, id and title
				   // together with the user's id and location.
				   if (postMode == 1) {
				    if (checkLogin(true) == false) {
				     sendButton.setEnabled(true);
				     return;
				    }
				    loadingDialog.show();
				    // Submit comment
				    Comment comment=new Comment(); 
				    comment.objType=objType;
				    comment.objId=objId;
				    comment.objTitle=objTitle;
				    comment.content=inputText;
				    comment.user.id=session.getUserId();
				    comment.user.location=userLocation;
				    postTask = new CommentPublishTask(postCallback, comment);  
				    postTask.execute();  
				   } else if (postMode == 2) {
				    // Reply: resets to comment mode before sending, so the next send is a new
				    // comment unless the reply button is pressed again.
				    postMode = 1;
				    loadingDialog.show();
				    Comment comment=new Comment();
				    comment.content=inputText;
				    comment.user.id=session.getUserId();
				    comment.user.location=userLocation;
				    replyTask = new CommentReplyTask(replyCallback, replyToId, comment);  
				    replyTask.execute();  
				   }  
			  }  
			   break;
		case R.id.back_layout:
			finishWithResult();
			break;
		case  R.id.input_hint_text: 
			 bottomBar.setVisibility(View.GONE);  
			 inputBar.setVisibility(View.VISIBLE);
             inputEdit.setFocusable(true);
             inputEdit.requestFocus();
			 inputMethodManager.showSoftInput(inputEdit, 0);
			 break;  
		case  R.id.empty_layout:
			 loadComments();
			 break;
        // Praises the comment whose id showCommentMenu stored in topCommentId, but only when
        // logged in.
        case R.id.comment_top_button:
    	     if (checkLogin(true) == false) {
    	     }
    	     else
    	     {
    	    	 topTask = new CommentPraiseTask(topCallback,topCommentId);
    	    		topTask.execute();
    	     }
    	     break;
       case R.id.comment_reply_button:
    	   if (checkLogin(true) == false)
           {
               sendButton.setEnabled(true);
           }
           else
           {
             topMenuDialog.dismiss();
             inputBar.setVisibility(View.VISIBLE);
             bottomBar.setVisibility(View.GONE);
             inputEdit.setFocusable(true);
             inputEdit.requestFocus();
          	 // The keyboard is shown by ShowInputTask after 300 ms; the Timer is created once and
          	 // reused.
          	 if (inputTimer == null)
          		 inputTimer = new Timer();
          	 inputTimer.schedule(new ShowInputTask(this), 300);
             postMode = 2;
           }
    	   break;
       case R.id.comment_copy_button:
    	  // Copies the text last set by a row or reply listener; both menus are dismissed because
    	  // either may have been open.
    	  ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
    	  cmb.setText(copiedText);
    	  Toast.makeText(getApplicationContext(),R.string.copy_success,Toast.LENGTH_SHORT).show();
    	  topMenuDialog.dismiss();
    	  replyMenuDialog.dismiss();
    	  break;
       case R.id.comment_share_button:
    	  topMenuDialog.dismiss();
    	  shareCommentIfIdle();
    	  break;
       // After the login check this case falls through to default and does nothing more.
       case R.id.comment_report_button:
           if (checkLogin(true) == false)
        	   break;
       default:
          break; 
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initTasks runs before loadComments because loading needs the pager, callback and views
		// it creates.
		initTasks();
		loadUserLocation();
		loadComments();
	}
	@Override
	protected void onDestroy() {
		if (postTask != null) 
		  postTask.cancel(true);  
		  if(replyTask!=null)
		  replyTask.cancel(true);
		  if(topTask!=null)
		  topTask.cancel(true);
		  if(inputTimer!=null)
		  inputTimer.cancel();
		if(inputMethodManager!=null)
		if (inputMethodManager.isActive()) 
		  inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		if (loadingDialog != null && loadingDialog.isShowing()) 
		{
		  loadingDialog.dismiss();
		}
		// The share snapshot is recycled and nulled so its pixel memory is freed with the screen.
		if (shareBitmap != null && !shareBitmap.isRecycled()) 
		{  
		  shareBitmap.recycle();  
		  shareBitmap = null;  
		}    
		super.onDestroy();
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		 // Restores the four values saved in onSaveInstanceState, under the same keys the launch
		 // intent uses.
		 objType = savedInstanceState.getString("_objType");  
		 objId = savedInstanceState.getInt("_objId");  
		 objTitle = savedInstanceState.getString("_objTitle");
		 commentCount = savedInstanceState.getInt("_comment_count");
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onResume() {
		// Redraws the rows on return, e.g. from the share or login screen.
		if (adapter != null)
	      adapter.notifyDataSetChanged();
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // 保存评论对象信息与评论数
	    outState.putString("_objType", objType);  
	    outState.putInt("_objId", objId);
	    outState.putString("_objTitle",objTitle);  
	    outState.putInt("_comment_count", commentCount); 
	}
	@Override
	protected void onStop() {
		// Frees cached images from memory while the screen is not visible; the disk cache is kept.
		ImageLoader.getInstance().clearMemoryCache();
		super.onStop();
	}
	
}
