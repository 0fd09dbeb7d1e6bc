/*
 * Shows a web page in a TemplateWebViewFragment. onCreate reads url, title, header and footer
 * flags, bOther and ret from the intent. It adds user parameters to shop addresses, logs module
 * activity when a parent title is given, and posts a TemplateFragmentLoader to run after a short
 * delay. On back it optionally launches the component named in ret, and finishes unless the
 * fragment consumes the press by dismissing its progress dialog.
 */
package com.zalvafen.smartcity.open;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;
import com.zalvafen.smartcity.utils.ModuleActiveLogger;

public class OpenWebViewModelActivity extends FragmentActivity{
	String url;//地址
	String title;//标题title
	Boolean hideHeader;//隐藏头
	Boolean hideFooter;//隐藏尾
	boolean openOther;//是否打开其他
	
	private Context context;//上下文
	String returnTarget;//返回其他
	TemplateWebViewFragment webViewFragment=null;
   
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_open_guide);
		context=this;
		Intent intent=getIntent();
		url=intent.getStringExtra("url");
		title=intent.getStringExtra("title");
		hideHeader=intent.getBooleanExtra("hide_header", false);
		hideFooter=intent.getBooleanExtra("hide_footer", false);
		openOther = intent.getBooleanExtra("bOther", false);
		returnTarget = intent.getStringExtra("ret");
		
		// Needs a url extra, since appendUserParams calls contains on it before anything else.
		url=appendUserParams(url);
		initTitle();
		// The Handler is created on the UI thread in onCreate, so the loader runs there about 100
		// ms later; until it runs, webViewFragment can still be null.
		new Handler().postDelayed(new TemplateFragmentLoader(
				this), 100);
	}



	/** 如果url是商城地址附加上用户信息 */
	private String appendUserParams(String url) {
		if (url.contains("shop.smartcity.example")) {
			// Parameters are added when either open_id or user_mobile is missing, so a URL
			// carrying only one of them gets both appended again.
			if (!url.contains("open_id") || !url.contains("user_mobile")) {
				UserSession session = UserSession.getInstance();
				// Chooses the separator. For example, ".../item" becomes
				// ".../item?open_id=<id>&user_mobile=...", while ".../item?a=1" gets
				// "&open_id=..." appended. Mobile and nickname go through String.valueOf, so null
				// becomes "null" before Uri.encode; id and points are appended raw.
				if (url.contains("?")) {
					url = url + "&open_id=" + session.getUserId() + "&user_mobile="
							+ Uri.encode(String.valueOf(session.getMobile())) + "&username=" + Uri.encode(String.valueOf(session.getNickname()))
							+ "&jifen=" + session.getPoints();
				} else {
					url = url + "?open_id=" + session.getUserId() + "&user_mobile="
							+ Uri.encode(String.valueOf(session.getMobile())) + "&username=" + Uri.encode(String.valueOf(session.getNickname()))
							+ "&jifen=" + session.getPoints();
				}
			}
		}
		return url;
	}


	private void initTitle(){
		String parentTitle=getIntent().getStringExtra("parent_title");
		String subTitle=getIntent().getStringExtra("sub_title");
		// Logging only happens when a parent_title extra exists; subTitle may be null.
		if(parentTitle!=null){
			ModuleActiveLogger.logModuleActive(this, parentTitle, subTitle);
		}
	}
	PageCallback fragmentListener = new WebViewCallback(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// ret is read as "package;class", and the first two parts after splitting on ";" build
			// the ComponentName, e.g. "pkg;pkg.Main". This activity is started with a from extra
			// before this screen decides whether to finish.
			if (openOther && !TextUtils.isEmpty(returnTarget)) {
				String[] temp = returnTarget.split(";");
				ComponentName cn = new ComponentName(temp[0], temp[1]);

				Intent intent = new Intent();
				intent.putExtra("from", "smartcity");
				intent.setComponent(cn);
				startActivity(intent);
			}

			// Finishes only when no fragment has been attached yet or dismissProgressDialog
			// returns false; super.onKeyDown is still called afterwards in every case.
			if (webViewFragment == null || !webViewFragment.dismissProgressDialog()) {
				((Activity) context).finish();
				overridePendingTransition(0, R.anim.push_down_out);
			}

		}
		return super.onKeyDown(keyCode, event);
	}


}
