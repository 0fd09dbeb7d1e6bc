/*
 * Handles a tap on a share panel item by the platform name stored as the view's tag. Before
 * dispatching, it records share state in static fields of SmartCityApplication. SMS and email are
 * shared directly through ShareSDK with the panel as listener. WeChat and Yixin go through the
 * panel's helpers, with flag 1 for chat and 0 for moments. "more" opens the system chooser and
 * finishes the activity, "189" either starts authorization or uploads, and any other name opens
 * SharePageActivity.
 */
package com.zalvafen.smartcity.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.SharePageActivity;
import com.zalvafen.smartcity.activity.common.TianYiAuthorizationActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ShareItemClickListener extends StatusClickListener {
	final SharePanelView owner;
	ShareItemClickListener(SharePanelView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// A tap is ignored whenever the inherited isRepeatedTap() returns true.
		if(super.isRepeatedTap()) {
			return;
		}

		String sPlatform = (String) view.getTag();
		UserSession.getInstance();
		// A view without a tag returns here, before any static share state is changed.
		if(sPlatform == null) {
			return;
		}
		// awaitShareResult starts true for every tap and is cleared only in the SMS/email and
		// "more" branches.
		SmartCityApplication.awaitShareResult=true;
		SmartCityApplication.shareFromPanel=true;
		SmartCityApplication.isYixinMoments=false;
		// Missing type or id extras are stored as -1; both values also go into the SMS/email event
		// string.
		SmartCityApplication.screenOrientation = owner.intent.getIntExtra("type",-1);
		SmartCityApplication.screenState = owner.intent.getIntExtra("id", -1);
		if (ShortMessage.NAME.equals(sPlatform) || Email.NAME.equals(sPlatform)) {
			SmartCityApplication.awaitShareResult=false;
			Platform p = ShareSDK.getPlatform(owner.context, sPlatform);
			p.setPlatformActionListener(owner);
			owner.sharePlatform(p);
			owner.showNotification(5000,"分享操作正在后台进行…");
			// The event payload joins the platform name, type and id with '#', e.g. name#2#7 for
			// type 2 and id 7.
			SmartCityBackService.sendEvent(owner.context, 30002, sPlatform + "#" + SmartCityApplication.screenOrientation + "#" + SmartCityApplication.screenState);
		} else if (Wechat.NAME.equals(sPlatform)) {
			String text = owner.intent.getStringExtra("text");
			String title = owner.intent.getStringExtra("title");
			String imagePath = owner.intent.getStringExtra("imagePath");
			// The suffix starts with '&', so it relies on web_url already carrying a query string,
			// which prepareExtras builds.
			String url = owner.intent.getStringExtra("web_url") + "&share_plat=wx";
			String remImgPath = owner.intent.getStringExtra("remoteImagePath");
			int msgType = owner.intent.getIntExtra("message_type", 0);
			owner.shareToWechat(1, title, text, imagePath, url, remImgPath, msgType);
		} else if ("wechatmoments".equals(sPlatform)) {
			String text = owner.intent.getStringExtra("text");
			String title = owner.intent.getStringExtra("title");
			String imagePath = owner.intent.getStringExtra("imagePath");
			String url = owner.intent.getStringExtra("web_url") + "&share_plat=wx";
			String remImgPath = owner.intent.getStringExtra("remoteImagePath");
			int msgType = owner.intent.getIntExtra("message_type", 0);
			// Same extras as the chat branch, but flag 0 sends to moments.
			owner.shareToWechat(0, title, text, imagePath, url, remImgPath, msgType);
		} else if ("yixin".equals(sPlatform)) {
			String text = owner.intent.getStringExtra("text");
			String title = owner.intent.getStringExtra("title");
			String imagePath = owner.intent.getStringExtra("imagePath");
			String url = owner.intent.getStringExtra("web_url") + "&share_plat=yx";
			String remImgPath = owner.intent.getStringExtra("remoteImagePath");
			int msgType = owner.intent.getIntExtra("message_type", 0);
			owner.shareToYixin(1, title, text, imagePath, url, remImgPath, msgType);
		} else if ("yixinmoments".equals(sPlatform)) {
			String text = owner.intent.getStringExtra("text");
			String title = owner.intent.getStringExtra("title");
			String imagePath = owner.intent.getStringExtra("imagePath");
			String url = owner.intent.getStringExtra("web_url") + "&share_plat=yx";
			String remImgPath = owner.intent.getStringExtra("remoteImagePath");
			int msgType = owner.intent.getIntExtra("message_type", 0);
			// Only this branch sets isYixinMoments; every tap reset it to false above.
			SmartCityApplication.isYixinMoments=true;
			owner.shareToYixin(0, title, text, imagePath, url, remImgPath, msgType);
		} else if ("more".equals(sPlatform)) {
			SmartCityApplication.awaitShareResult=false;
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			String text = owner.intent.getStringExtra("text");
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// After the chooser starts, the hosting activity returns RESULT_OK with its own
			// starting intent and finishes, so the panel closes while the chooser is open.
			owner.getContext().startActivity(Intent.createChooser(sendIntent, "分享"));

			Intent startIntent = ((Activity)owner.getContext()).getIntent();
			((Activity)owner.getContext()).setResult(Activity.RESULT_OK, startIntent);
			((Activity) owner.getContext()).finish();
		}
		else if("189".equals(sPlatform)) {
			// The authorization result returns to the hosting activity with request code 2; when
			// the stored tokens are still valid, the upload starts at once.
			if(!owner.isTianYiAuthorized()) {
				Intent authIntent = new Intent(owner.getContext(), TianYiAuthorizationActivity.class );
				((Activity)owner.getContext()).startActivityForResult(authIntent, 2);
			} else {
				owner.uploadToTianYi();
			}
		} else {
			// Any other platform opens an editing page with all of the panel intent's extras plus
			// the platform name, started with request code 0.
			Platform p = ShareSDK.getPlatform(owner.context, sPlatform);
			Intent sharePage = new Intent(owner.getContext(), SharePageActivity.class);
			sharePage.putExtras(owner.intent.getExtras());
			sharePage.putExtra("platform", p.getName());
			((Activity)owner.getContext()).startActivityForResult(sharePage, 0);
			((Activity)owner.getContext()).overridePendingTransition(2130968590, 2130968577);
		}
	}

}
