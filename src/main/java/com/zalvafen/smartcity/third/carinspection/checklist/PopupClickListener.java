package com.zalvafen.smartcity.third.carinspection.checklist;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvafen.smartcity.R;

class PopupClickListener implements android.view.View.OnClickListener {

	final InspectionItemAdapter adapter;

	PopupClickListener(InspectionItemAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		View pop=LayoutInflater.from(adapter.context).inflate(R.layout.pop, null);
		// Width is MATCH_PARENT and height is a fixed 200 pixels. With the background set
		// below, a touch outside dismisses it.
		PopupWindow pw=new PopupWindow(pop,ViewGroup.LayoutParams.MATCH_PARENT, 200, true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.color.popup_background));
		pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
}
