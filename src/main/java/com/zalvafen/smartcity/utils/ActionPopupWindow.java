package com.zalvafen.smartcity.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalvafen.smartcity.R;

public class ActionPopupWindow extends PopupWindow{

	View contentView;
	private Button okButton;
	private Button cancelButton;
	private Button closeButton;
	
	/**
	 * ok and cancel share one listener, which must tell them apart by view. close uses
	 * DismissClickListener.
	 */
	public ActionPopupWindow(Activity context,final StatusClickListener listener){
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.logged_actpop, null);
		
		okButton=(Button) contentView.findViewById(R.id.ok_button);
		cancelButton=(Button) contentView.findViewById(R.id.cancel_button);
		closeButton=(Button) contentView.findViewById(R.id.close_button);
		
		closeButton.setOnClickListener(new DismissClickListener(this));
		cancelButton.setOnClickListener(listener);
		okButton.setOnClickListener(listener);
				
		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Focusable, with a background set, so taps outside and the back key reach the popup.
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		// ARGB: black at alpha 0xb0 of 0xff, a dimmed backdrop.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		// A touch released above the content area dismisses the popup.
		contentView.setOnTouchListener(new OutsideTouchListener(this));
	}

}
