/*
 * Bottom popup on the publish screen with camera, album and cancel buttons. The constructor
 * inflates the layout, starts its two animations, sizes the window to fill the parent, shows it at
 * the parent's bottom and wires the buttons, so no separate show call is needed. Each button's
 * listener reads activity from this popup and then dismisses it.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalvafen.smartcity.R;

public class TransRestrictTabClickListener extends PopupWindow {
	final CollegeWeiboPublishActivity activity;


	@SuppressWarnings("deprecation")
	public TransRestrictTabClickListener(CollegeWeiboPublishActivity activity, Context context,
			View parent) {
		super(context);
		this.activity = activity;


		View view = View.inflate(context, R.layout.college_weibo_publish_layout_popwindow, null);

		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.college_weibo_publish_layout_popwind_laypout);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_firmly));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// An empty BitmapDrawable gives the window a background, which PopupWindow relies on for
		// touches outside it to dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// The popup is shown before the buttons get their listeners; all three are wired before
		// the constructor returns.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button cameraButton = (Button) view.findViewById(R.id.college_weibo_publish_layout_popwin_btncamera);
		Button albumButton = (Button) view.findViewById(R.id.college_weibo_publish_layout_popwin_btnalbum);
		Button cancelButton = (Button) view.findViewById(R.id.college_weibo_publish_layout_popwin_btncancel);

		cameraButton.setOnClickListener(new PopupCameraClickListener(this));
		albumButton.setOnClickListener(new PopupAlbumClickListener(this));
		cancelButton.setOnClickListener(new PopupCancelClickListener(this));

	}


}
