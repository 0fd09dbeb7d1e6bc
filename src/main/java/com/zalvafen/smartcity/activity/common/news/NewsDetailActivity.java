/*
 * Displays one news article in a web fragment and adds reading controls around it. Font size and
 * night mode restyle the loaded page by rewriting link hrefs with injected JavaScript; there is
 * also a comment bar, a share entry and swipe-to-exit. onCreate wires most views to one shared
 * click listener, reads the article id, type, title and thumbnail from the launching intent,
 * starts loadRunnable on a new thread and posts NewsWebFragmentLoader to run 500 ms later. The
 * handler, listener and loader objects in this package take this activity and use its
 * package-private fields and methods, so those fields are the state they share. Results of
 * launched screens come back through onActivityResult by request code, and share SDK outcomes are
 * passed on as messages to shareHandler.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;
import com.zalvafen.smartcity.ui.CommentEditText;
import com.zalvafen.smartcity.ui.PushButton;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.HashMap;

public class NewsDetailActivity extends android.support.v4.app.FragmentActivity implements GestureDetector.OnGestureListener, View.OnTouchListener, PlatformActionListener {
	/**
	 * Not assigned within this class; onKeyDown, onPause and onResume check it for null, while the
	 * style and load helpers assume it is set.
	 */
	TemplateWebViewFragment webFragment;
	Context context;
	
	private GestureDetector gestureDetector;
	/**
	 * Filled from the display metrics in onCreate; being static, it holds whatever the last
	 * created instance measured, and onFling compares swipe distance against half of it.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	ImageView backButton;
	TextView commentCountView;
	RadioButton tabDetailButton;
	RadioButton tabCommentButton;

	TableLayout tableLayout;
	LinearLayout shareLayout;
	
	RadioButton fontSmallButton;
	RadioButton fontMediumButton;
	RadioButton fontLargeButton;
	PushButton nightModeButton;

	RadioButton tabVoteButton;
	RadioButton tabInfoButton;
	
	LinearLayout commentBarLayout;
	LinearLayout commentLayout;
	CommentEditText commentEditText;
	ImageView sendCommentButton;
	ImageView commentButton;
	String commentText;
	
	InputMethodManager inputMethodManager;

	boolean panelsOpen = false;
	boolean isFinished = false;
	
	int newsId;
	
	Handler uiHandler;
	
	/**
	 * Filled from the result of request code 0 and summed by updateCommentCount; null until that
	 * result arrives.
	 */
	int[] voteValues = null;
	
	String fullUrl = "";
	
	// share info
	private String newsDescription = "";
	/**
	 * Seconds since the epoch, set when the share screen is opened; a request 2 result adds its
	 * expires_in seconds to it.
	 */
	private long lastOpenTime = 0;
	private String thumbUrl;
	String newsTitle = "";
	/**
	 * Stays -1 until a request 5 result carries a count other than -1.
	 */
	int commentCount = -1;

	int displayMode = 1;
	
	/**
	 * Replaced in onCreate by the intent's type_cid extra, or by "0-0" when that extra is missing,
	 * so this value only holds before onCreate.
	 */
	String newsType = "6-43";  // 默认的内容类型
	
	/**
	 * Refreshed in onCreate and on a request 6 result; the values 0 and 1000 skip the comment
	 * thread started there.
	 */
	int uid = 0;
	String userId = "";
	
	UserSession userInfo;

	Runnable loadRunnable = new NewsFeelingLoader(this);
	
	
	/**
	 * The numeric article id is appended directly after the contentid parameter, and loadArticle
	 * may add a type parameter after it.
	 */
	private String articleUrl = "http://www.portal.example/main/article?platform=android&contentid=";
	private String shareUrl = "http://www.portal.example/main/share?platform=android&contentid=";
	
	/**
	 * One listener instance serves the back, tab, share, font and comment views registered in
	 * onCreate.
	 */
	private StatusClickListener clickListener = new NewsDetailClickListener(this);
	Runnable submitCommentRunnable = new NewsCommentCountLoader(this);

	
	  /**
	   * Sends an analytics event with the content id converted to a string.
	   */
	  private void reportEvent(int contentId)
	  {
		    com.umeng.analytics.MobclickAgent.onEvent(this, "", String.valueOf(contentId));
	  }

	/**
	 * Loading a javascript: URL runs the script against the page already shown, so this only has
	 * an effect once the page holding that element id has loaded. The id and url are placed inside
	 * single quotes without escaping, so neither may contain a quote; for example id news_style_2
	 * with url X runs document.getElementById('news_style_2').href='X'.
	 */
	private void updateLinkHref(String id, String url)
	{
      String js = "javascript:document.getElementById('" + id + "').href='" + url + "'";
      this.webFragment.webView.loadUrl(js);
	}

	/**
	 * Stored as a string; restorePreferences turns it back into an int with Integer.parseInt.
	 */
	void saveFontSize(int value) {
		PreferenceStore.getInstance(this.context).putString("font_size", String.valueOf(value));
	}
	
	/**
	 * Wraps one image URL in minimal HTML with zero body margin and 100% width, so the image is
	 * scaled to the view width.
	 */
	void loadImageHtml(String url){	//单张图片，load imge directly
		String imgTemple = "<html><head></head><body style=\"margin: 0px;\"><img style=\"width:100%;\" src=\"URL_HTML\"></body></html>";
		String imgHtml = imgTemple.replace("URL_HTML", url);
		this.webFragment.webView.loadDataWithBaseURL(null,imgHtml,"text/html","utf-8",null);
	}
	
	/**
	 * Stored as the text "true" or "false" under the font_back key, which restorePreferences reads
	 * back.
	 */
	void saveNightMode(boolean value) {
		PreferenceStore.getInstance(this.context).putString("font_back", String.valueOf(value));
	}

	/**
	 * The parameter hides the newsId field. For id 42 and type 6-43 the loaded URL is articleUrl
	 * followed by 42&type=6-43; a null or empty type adds no type parameter.
	 */
	void loadArticle(int newsId)
	{
      fullUrl = this.articleUrl + newsId;
      if ((this.newsType != null) && (this.newsType.length() > 0))
        this.fullUrl += "&type=" + this.newsType;
      this.webFragment.loadUrl(this.fullUrl);
	}

	  /**
	   * Night mode points the news_style_1 link at the dark stylesheet and sets a dark WebView
	   * background; day mode sets a white background and passes no stylesheet path.
	   */
	  void applyNightStyle(boolean isNight)
	  {
	    String stylePath = "";
	    if (isNight) {
	      stylePath = "http://www.portal.example/assets/style-dark.css";
	      this.webFragment.webView.setBackgroundColor(Color.parseColor("#222222"));
	    } else {
	      this.webFragment.webView.setBackgroundColor(Color.parseColor("#ffffff"));
	    }
	    updateLinkHref("news_style_1", stylePath);
	  }

	/**
	 * Case 0 links the style-l sheet and highlights the small button, case 1 highlights the medium
	 * button with no sheet path, and case 2 links style-s and highlights the large button. The
	 * highlighted button gets the first color list and background, and the other two get the
	 * second pair. Any other value changes no buttons but still calls updateLinkHref with no path.
	 */
	void applyFontSize(int size)
	  {
	    String cssName = "";
	    switch (size)
	    {
	    case 0:
	      cssName = "http://www.portal.example/assets/style-l.css";
	      ColorStateList colorStateList = getResources().getColorStateList(2131165367);
	      fontSmallButton.setTextColor(colorStateList);
	      colorStateList = getResources().getColorStateList(2131165369);
	      fontMediumButton.setTextColor(colorStateList);
	      fontLargeButton.setTextColor(colorStateList);
	      fontSmallButton.setBackgroundResource(2130837594);
	      fontMediumButton.setBackgroundResource(2130837593);
	      fontLargeButton.setBackgroundResource(2130837593);
	      break;
	    case 1:
	      ColorStateList colorStateList_1 = getResources().getColorStateList(2131165367);
	      fontMediumButton.setTextColor(colorStateList_1);
	      colorStateList_1 = getResources().getColorStateList(2131165369);
	      fontSmallButton.setTextColor(colorStateList_1);
	      fontLargeButton.setTextColor(colorStateList_1);
	      fontSmallButton.setBackgroundResource(2130837593);
	      fontMediumButton.setBackgroundResource(2130837594);
	      fontLargeButton.setBackgroundResource(2130837593);
	      break;
	    case 2:
	      cssName = "http://www.portal.example/assets/style-s.css";
	      ColorStateList colorStateList_2 = getResources().getColorStateList(2131165367);
	      fontLargeButton.setTextColor(colorStateList_2);
	      colorStateList_2 = getResources().getColorStateList(2131165369);
	      fontMediumButton.setTextColor(colorStateList_2);
	      fontSmallButton.setTextColor(colorStateList_2);
	      fontSmallButton.setBackgroundResource(2130837593);
	      fontMediumButton.setBackgroundResource(2130837593);
	      fontLargeButton.setBackgroundResource(2130837594);
	    }
	    updateLinkHref("news_style_2", cssName);
	  }

	/**
	 * Opens the share screen with request code 1, and onActivityResult clears isOpening when that
	 * request returns. The share text is the title followed by the share URL with id and type,
	 * while news_url carries a separate open-with link. With a thumbnail, message type 3 is set
	 * and the image goes as a locally cached path when the loader has one, otherwise as the remote
	 * URL.
	 */
	private void openShareActivity(boolean isAutoShare)
	  {
	    Intent intent = new Intent(this, ShareAllActivity.class);
	    intent.putExtra("type", 1);
	    intent.putExtra("id", this.newsId);
	    intent.putExtra("title", this.newsTitle);
	    String shareContent = this.newsTitle + "" + this.shareUrl + this.newsId + "&type=" + this.newsType;
	    
	    String shareFoxe = "http://www.share.example/app/share/open_with?action=news&id=" +this.newsId + "&type=" +this.newsType;
	    intent.putExtra("news_url", shareFoxe);
	    intent.putExtra("text", shareContent);
	    if ((this.thumbUrl != null) && (this.thumbUrl.length() > 0)) {
	      intent.putExtra("message_type", 3);
	      String imagePath = SmartCityApplication.imageLoader.getCachedPath(this.thumbUrl);
	      if (imagePath != null) {
	        intent.putExtra("imagePath", imagePath);
	      } else
	        intent.putExtra("remoteImagePath", this.thumbUrl);
	    }
	    
	    intent.putExtra("silent", isAutoShare);
	    intent.putExtra("show_189", true);
	    
	    byte[] weibo = new byte[10];
	    weibo[0] = 8;
	    weibo[1] = 10;
	    
	    weibo[3] = 1;
	    weibo[4] = 3;
	    weibo[5] = 9;
	    weibo[6] = 4;
	    
	    weibo[7] = 5;
	    weibo[8] = 6;
	    weibo[9] = 7;

	    intent.putExtra("weibo", weibo);
	    startActivityForResult(intent, 1);
	  }
	
	/**
	 * Reapplies the saved font size and night mode to the buttons and page, with size 1 and day
	 * mode when values are missing or empty. A stored size that is not a number makes
	 * Integer.parseInt throw. Boolean.parseBoolean gives false for anything other than "true",
	 * ignoring case, and the night mode value read is written back afterwards.
	 */
	final void restorePreferences() {
		PreferenceStore store = PreferenceStore.getInstance(this.context);
		String font = store.getString("font_size");
		if ((font == null) || (font == "") || (font.length() == 0)) {
			font = "1";
		}
		int value = Integer.parseInt(font);
		this.applyFontSize(value);

		font = store.getString("font_back");
		if ((font == null) || (font == ""))
			font = "false";
		if (font.length() == 0)
			font = "false";
		
			boolean mode = Boolean.parseBoolean(font);
			
			this.nightModeButton.isOpen = mode;
			this.nightModeButton.refreshState();
			this.applyNightStyle(mode);
			this.saveNightMode(mode); //保存新的模式值
			this.saveNightMode(mode);
	}
    
    /**
     * Both handlers bind to the looper of the calling thread, here the main thread, and are
     * created in onCreate before any background thread starts. Share SDK callbacks post to
     * shareHandler.
     */
    private void initHandler() {
		uiHandler = new NewsDetailHandler(this);
		shareHandler = new Handler();
	}
    
    /**
     * Shows commentCount as text, so the initial -1 appears as "-1" until a count is set.
     */
    final void updateCommentCount() {
	    int sum = 0;
	    if (voteValues != null) {
	      for (int i = 0; i < voteValues.length; i++) {
	        sum += voteValues[i];
	      }
	    }
	    this.commentCountView.setText(commentCount+ "");
	}

	/**
	 * Copies the edit text into commentText. Empty text shows a toast, enables the send button
	 * again so the user can retry, and returns false.
	 */
	final boolean validateComment(){
        boolean isValid = true;
        commentText = this.commentEditText.getText().toString();
        if(commentText.equals("") || commentText == null ){
        	Toast.makeText(context, "评论内容不能为空！", 0).show();
        	sendCommentButton.setEnabled(true);
        	isValid = false;
        }
        return isValid;
	}
    
    /**
     * Receives what codes 3 for cancel, 4 for complete and 5 for error, the last with the message
     * text as obj.
     */
    private Handler shareHandler;
    
    /**
     * Set by tryOpenShare and cleared when request code 1 returns, so repeated taps cannot open a
     * second share screen meanwhile.
     */
    private boolean isOpening = false;
	
	boolean isCommentAllowed = true;
	
	PageCallback webListener = new NewsDetailWebListener(this);



	

	/**
	 * Every touch reaches the gesture detector first, so a fling anywhere, including over the
	 * WebView, can call exitToMain. The detector's result is ignored, so normal dispatch still
	 * happens.
	 */
	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
	
	/**
	 * While a share screen is opening, a tap only shows a wait toast; otherwise it records the
	 * open time in seconds and opens the share screen in non-silent mode.
	 */
	public void tryOpenShare(){
		if (isOpening){
			Toast.makeText(context, "正在打开，请稍等！", 1000).show();
		}
		else {
			lastOpenTime = System.currentTimeMillis() / 1000;
			isOpening = true;
			openShareActivity(false);
		}
	}
	
	/**
	 * When SmartCityApplication.activeFlag is false, MainActivity is started before this screen
	 * finishes with a custom exit animation.
	 */
	public void exitToMain(){
		if (!SmartCityApplication.activeFlag){
			Intent intent = new Intent(this.context, MainActivity.class);
			startActivity(intent);
		}
		((Activity) this.context).finish();
		overridePendingTransition(0, 2130968594);
	}

	/**
	 * Dispatches on request code only and never checks resultCode. Cases 0, 5 and 2 read extras
	 * from data, so they need a non-null intent, and case 2 throws if expires_in is not a number.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		switch (requestCode) {

		case 0:
		    data.getIntExtra("comment_count", -1);
		    voteValues = data.getIntArrayExtra("vote_value");
		    break;
		// A count of -1 means the extra was absent, and the shown count stays as it was.
		case 5:
			int newCount = data.getIntExtra("comment_add_counts", -1);
			if (newCount != -1) {
		      commentCount = newCount;
		      commentCountView.setText(commentCount + "");
		    }
			
			break;
		case 1:
			isOpening = false;
			break;
		case 2:
			String tokenStr = data.getStringExtra("access_token");
			String expiresStr = data.getStringExtra("expires_in");
			
			lastOpenTime = lastOpenTime + Integer.parseInt(expiresStr);
			String openIdStr = data.getStringExtra("open_id");
			break;
			
		// Re-reads the session user id so a user who signed in on the launched screen can submit.
		case 6:
			uid = UserSession.getInstance().getUserId();
		    if ((uid != 0) && (uid != 1000))
		    {
		      new Thread(submitCommentRunnable).start();
		    }
		}
		// Hands the web fragment the results of the requests it made.
		super.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Posted rather than handled here, so the work runs on the thread that created shareHandler.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		shareHandler.sendEmptyMessage(3);
	}

	@Override
	public void onComplete(Platform platform, int action,HashMap<String, Object> res) {
		shareHandler.sendEmptyMessage(4);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903474);

		this.context = this;
		
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
		
		LogUtil.log("", "NewsDetailActivity");
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		//点按和滑屏事件
		gestureDetector =new GestureDetector(this);
		gestureDetector.setIsLongpressEnabled(true);
		
		this.backButton = ((ImageView) findViewById(2131362705));
		this.backButton.setOnClickListener(this.clickListener);

		this.commentCountView = ((TextView) findViewById(2131363316));
		this.commentCountView.setText("");
		this.commentCountView.setOnClickListener(this.clickListener);
		
		this.tabCommentButton = ((RadioButton) findViewById(2131363330));
		this.tabCommentButton.setOnClickListener(this.clickListener);

		this.tabVoteButton = ((RadioButton) findViewById(2131363328));
		this.tabVoteButton.setOnClickListener(this.clickListener);

		this.tabInfoButton = ((RadioButton) findViewById(2131363329));
		this.tabInfoButton.setOnClickListener(this.clickListener);
		
		this.tableLayout = ((TableLayout) findViewById(2131363322));
		
		this.shareLayout = ((LinearLayout) findViewById(2131362888));
		this.shareLayout.setOnClickListener(this.clickListener);
		
		this.tabDetailButton = ((RadioButton) findViewById(2131363331));
		this.tabDetailButton.setOnClickListener(this.clickListener);

		this.fontSmallButton = ((RadioButton) findViewById(2131363325));
		this.fontSmallButton.setOnClickListener(this.clickListener);
		
		commentBarLayout = (LinearLayout) (findViewById(2131363321));

		commentLayout = (LinearLayout) findViewById(2131363317);
		commentEditText = (CommentEditText) findViewById(2131363320);
		sendCommentButton = (ImageView) findViewById(2131363319);

		sendCommentButton.setOnClickListener(this.clickListener);
		
		commentButton = (ImageView) findViewById(2131363318);
		commentButton.setOnClickListener(this.clickListener);
		
		this.nightModeButton = ((PushButton) findViewById(2131363323));
		this.nightModeButton.setOnStatusListener(new NewsToggleListener(this));

		this.fontSmallButton = ((RadioButton) findViewById(2131363325));
		this.fontSmallButton.setOnClickListener(this.clickListener);

		this.fontMediumButton = ((RadioButton) findViewById(2131363326));
		this.fontMediumButton.setOnClickListener(this.clickListener);

		this.fontLargeButton = ((RadioButton) findViewById(2131363327));
		this.fontLargeButton.setOnClickListener(this.clickListener);

		// Handlers are created before the intent is read and before any thread is started below.
		initHandler();
		
		Intent intent = getIntent();
		this.newsId = intent.getIntExtra("id", -1);
		
		// A pid extra, when present, records a notification click in the stats database.
		int pid = intent.getIntExtra("pid", -1);
		if (pid != -1) {
			StatsDatabase.execWrite(this.context, "insert into notification_click(pid) values(?)", new Object[] { Integer.valueOf(pid) });	
		}  
		
		this.reportEvent(this.newsId);
		
		this.newsType = intent.getStringExtra("type_cid");
		if ((this.newsType == null) || (this.newsType == "")) {
			this.newsType = "0-0";
		}

		newsTitle = intent.getStringExtra("title");
		newsDescription = intent.getStringExtra("description");
		thumbUrl = intent.getStringExtra("thumb");

		new Thread(loadRunnable).start();
		
		this.userInfo = UserSession.getInstance();
		uid = this.userInfo.getUserId();
		// A non-empty user name gives the user type followed by the name; otherwise the numeric
		// user id as text.
		if(this.userInfo.getUserName()!=""){
			userId = this.userInfo.getUserType() + this.userInfo.getUserName();
		}
		else{
			userId = "" + userInfo.getUserId();
		}
		
		//share SDK 
		ShareSDK.initSDK(context);
		
		// The handler is bound to the main thread, so the fragment loader runs there 500 ms after
		// onCreate.
		Handler handler = new Handler();
		handler.postDelayed(new NewsWebFragmentLoader(this), 500L);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	/**
	 * For two platforms, a message containing that platform's specific error code becomes an
	 * "already followed" notice. The message, which may be null, is sent to shareHandler as what
	 * code 5.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		String msg = throwable.getMessage();
		if (msg != null && msg.length() > 0){
			if (platform.getName().equals("TencentWeibo") && msg.contains("80103")){
				msg = "已关注此用户！";
			}
			else if (platform.getName().equals("SinaWeibo") && msg.contains("20506")){
				msg = "已关注此用户！";
			}
		}
		Message msgInfo = shareHandler.obtainMessage();
        msgInfo.what = 5;
        msgInfo.obj = msg;
        shareHandler.sendMessage(msgInfo);
	}

	/**
	 * Only horizontal travel counts: a left-to-right swipe longer than half the screen width
	 * exits. On a 720 px wide screen the finger must move right more than 360 px. Velocity and
	 * right-to-left swipes are ignored.
	 */
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		boolean isFling = false;
		
		float dist = event2.getX() - event1.getX();
		if (dist > screenWidth / 2) {
			this.exitToMain();
			isFling = true;
		}
		return isFling;
	}

	/**
	 * Back first lets the fragment dismiss an open progress dialog, and the screen exits only when
	 * there is no fragment or nothing was dismissed. The key is consumed in both cases.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.webFragment == null || !webFragment.dismissProgressDialog()){
				this.exitToMain();
			} 
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public void onPause() {
		super.onPause();
		
		//umeng
		com.umeng.analytics.MobclickAgent.onPause(this);
		
		// WebView.onPause is reached through reflection, and any failure there is swallowed so
		// pausing the activity never throws.
		try {
			if ((this.webFragment != null) && (this.webFragment.webView != null))
		      	Class.forName("android.webkit.WebView").getMethod("onPause", new Class[0]).invoke(this.webFragment.webView, new Object[0]);//此处的invoke()写法上有些特别可以参考java里面关于方法反射的介绍
		}
		catch (Exception e) {
		}
		
		
	}

	@Override
	public void onResume() {
		super.onResume();

		//umeng
		com.umeng.analytics.MobclickAgent.onResume(this);
		
		// Mirrors onPause: reflection failures are swallowed.
		try {
			if ((this.webFragment != null) && (this.webFragment.webView != null))
		        Class.forName("android.webkit.WebView").getMethod("onResume", new Class[0]).invoke(this.webFragment.webView, new Object[0]); //此处的invoke()写法上有些特别可以参考java里面关于方法反射的介绍
		}
		catch (Exception e) {
		}
		
	}

	
	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY) {
		return false;
	}


	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	/**
	 * Returning the detector's result lets a recognised gesture consume the event for any view
	 * using this as its touch listener.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {

		return gestureDetector.onTouchEvent(event);
	}

}
