package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.AdItem;

import java.util.ArrayList;

/**
 * Must be hosted by MainActivity: bindViews and the message listener cast context to it.
 */
public class HomeFragment extends Fragment {
	
	Context context;
	private View rootView;
	
	private ImageView avatarView;
	private LinearLayout infoLayout;
	private TextView nameText;
	private TextView accountText;
	private TextView coinText;
	private TextView signText;
	private Button loginButton;
	
	
	
	private void bindViews(){
		Button tv_setting = (Button) rootView.findViewById(R.id.tv_setting);
		Button tv_newsComment = (Button) rootView.findViewById(R.id.tv_newsComment);
		RelativeLayout bill = (RelativeLayout) rootView.findViewById(R.id.rl_bill);
		RelativeLayout wifi = (RelativeLayout) rootView.findViewById(R.id.rl_wifi);
		RelativeLayout shareAll=(RelativeLayout) rootView.findViewById(R.id.rl_share);
		TextView comment = (TextView) rootView.findViewById(R.id.rl_comment);
		TextView center_item = (TextView) rootView.findViewById(R.id.rl_personalcenter);
		TextView message = (TextView) rootView.findViewById(R.id.rl_message);
		((MainActivity)context).unreadImage=(ImageView) rootView.findViewById(R.id.messageRed);
		
		comment.setOnClickListener(new CommentClickListener(this));
		center_item.setOnClickListener(new PersonalCenterItemClickListener(this));
		message.setOnClickListener(new PersonalMessageClickListener(this));
		RelativeLayout wo_purchased = (RelativeLayout) rootView.findViewById(R.id.rl_purchased);
		tv_newsComment.setOnClickListener(new NewsCommentClickListener(this));
		tv_setting.setOnClickListener(new SettingClickListener(this));
		wo_purchased.setOnClickListener(new PurchasedClickListener(this));
		bill.setOnClickListener(new BillClickListener(this));
		wifi.setOnClickListener(new WifiClickListener(this));
		shareAll.setOnClickListener(new ShareClickListener(this));
	}
	
	/**
	 * With no session, opens the login screen with request code 2 and returns false, so callers
	 * skip their target screen.
	 */
	final Boolean checkLogin() {
		boolean result = true;
		UserSession session = UserSession.getInstance();
		if (!session.isLoggedIn()) {
			Intent intent = new Intent();
			intent.setClass(this.context, UserCenterLoginZHHBActivity.class);
			startActivityForResult(intent, 2);
			((Activity) this.context).overridePendingTransition(
					R.anim.view_in_anim, R.anim.view_out_anim);
			result = false;
		}
		return result;
	}
	
	private void bindSecondaryViews() {
		RelativeLayout personLogoLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_person_logo);
		personLogoLayout.setOnClickListener(new UserCenterClickListener(this));

		this.nameText = ((TextView) this.rootView.findViewById(R.id.tv_person_name));
		this.avatarView = ((ImageView) this.rootView.findViewById(R.id.iv_person_portrait));
		this.infoLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_logined));
		this.loginButton = ((Button) this.rootView.findViewById(R.id.tv_person));
		this.accountText = ((TextView) this.rootView.findViewById(R.id.tv_person_id));
		this.coinText = ((TextView) this.rootView.findViewById(R.id.tv_person_coin));
		this.signText = ((TextView) this.rootView.findViewById(R.id.tv_person_sign));
		UserCenterButtonClickListener onClickListener = new UserCenterButtonClickListener(this);
		this.loginButton.setOnClickListener(onClickListener);
	}

	public void refreshVipView() {
		
		RelativeLayout vip=(RelativeLayout) rootView.findViewById(R.id.rl_wifi);
		ImageView vipFlag_icon=(ImageView) rootView.findViewById(R.id.iv_vipFlag_mine);
		
		// Only vipFlag 1 shows the row and icon; any other value hides both. rl_wifi is the same
		// row WifiClickListener is bound to.
		if(SmartCityApplication.vipFlag==1){
			vip.setVisibility(View.VISIBLE);
			vipFlag_icon.setVisibility(View.VISIBLE);
		}else{
			vip.setVisibility(View.GONE);
			vipFlag_icon.setVisibility(View.GONE);
		}
		
	}
	
	public void showBanners(ArrayList banners) {
		// Width is screen width less 60dp, and height is a quarter of that. For example, 1080px
		// with dipToPx(60)=180 gives 900x225.
		int screenWidth = SmartCityApplication.screenWidth - SmartCityApplication.dpToPx(60.0F);
		int height = screenWidth / 4;
		ImageView adsOne = (ImageView) this.rootView.findViewById(R.id.iv_ads_mine);
		ImageView adsTwo = (ImageView) this.rootView.findViewById(R.id.iv_ads_mine_two);
		adsOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
		adsTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		adsOne.setOnClickListener(new FirstBannerClickListener(this,banners));
		adsTwo.setOnClickListener(new SecondBannerClickListener(this,banners));
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth, height);
		adsOne.setLayoutParams(param);
		adsTwo.setLayoutParams(param);
		// Both start hidden, so a short or empty list never leaves an old banner showing. The
		// banner listeners rely on a view being visible only when its entry exists.
		adsOne.setVisibility(View.GONE);
		adsTwo.setVisibility(View.GONE);
	    if((banners == null) || (banners.size() == 0))
	    	return;
	    // At most two entries are used; any further ones are ignored.
	    for (int i = 0; (i < banners.size()) && (i < 2); i++) {
	    	String imageUrl = ((AdItem)banners.get(i)).imageUrl;
	    	if(i==0){
	    		SmartCityApplication.imageLoader.displayImage(imageUrl, adsOne);
	    		adsOne.setVisibility(View.VISIBLE);
	    	}else{
	    		SmartCityApplication.imageLoader.displayImage(imageUrl, adsTwo);
	    		adsTwo.setVisibility(View.VISIBLE);
	    	}
	    }
	}
	
	public void refreshUserInfo()
	{
		UserSession session = UserSession.getInstance();
		if (session.isLoggedIn()) {
			String displayName = session.getNickname();
			// For user type 1, an empty nickname falls back to the login name.
			if ((session.getUserType() == 1) && ("".equals(displayName)))
				displayName = session.getUserName();
			String avatarUrl = session.getAvatarUrl();
			String userName = session.getUserName();
			// Level and coins are read after refreshState(); the name, avatar and account above
			// are read before it.
			session.refresh();
			String level = session.getLevel();
			int coins = session.getCoins();
			// A still-empty name gets a fixed label for user types 1 to 4; any other type leaves
			// it unchanged.
			if ((displayName == null) || (displayName.length() == 0)) {
				switch (session.getUserType()) {
				case 1:
					displayName = "匿名用户";
					break;
				case 2:
					displayName = "天翼账户已登录";
					break;
				case 3:
					displayName = "新浪账户已登录";
					break;
				case 4:
					displayName = "腾讯账户已登录";
					break;
				}
			}

			this.nameText.setText(displayName);
			this.infoLayout.setVisibility(View.VISIBLE);
			this.accountText.setVisibility(View.VISIBLE);
			this.accountText.setText(userName);
			this.coinText.setText(coins + "金币");
			this.signText.setText(level);
			this.loginButton.setVisibility(View.GONE);

			// A null or empty avatar URL shows the default portrait.
			if ((avatarUrl != null) && (avatarUrl.length() > 0)) {
				SmartCityApplication.imageLoader.displayImage(avatarUrl, this.avatarView);
			} else
				this.avatarView
						.setImageResource(R.drawable.usercentre_person_portrait_large);
		} else {
			this.nameText.setText("您还没有登录");
			this.infoLayout.setVisibility(View.GONE);
			this.accountText.setVisibility(View.GONE);
			this.loginButton.setVisibility(View.VISIBLE);
			this.avatarView
					.setImageResource(R.drawable.usercentre_person_portrait_large);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// With a null root, layout params declared on the layout's root element are not applied.
		rootView = inflater.inflate(R.layout.fragment_index_xd, null);
		// context must be set before bindViews, which casts it to MainActivity.
		context = this.getActivity();
		bindViews();
		bindSecondaryViews();
		return rootView;
	}
	
}
