/*
 * Responds to a quit button in JoinedActivitiesAdapter. While a quit is already running it only
 * shows a tip. Otherwise it opens a confirmation dialog whose negative button starts the quit
 * through ConfirmQuitListener and whose positive button closes it through CancelQuitListener.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

final class QuitClickListener implements View.OnClickListener{

	final JoinedActivitiesAdapter adapter;
	
	QuitClickListener(JoinedActivitiesAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The position is read before the dialog opens and handed to ConfirmQuitListener, which
		// looks the activity up on confirm.
		int position = (Integer)v.getTag();
		// 不能退出
		if(adapter.quitting){
			Toast.makeText(adapter.context, R.string.handling_tip, Toast.LENGTH_SHORT).show();
		}else{
			// 显示退出对话框
			MessageDialog dialog = new MessageDialog(adapter.context);
			dialog.setMessage("退出该活动？");
			dialog.setNegativeButton("是", new ConfirmQuitListener(this, position, dialog));
			dialog.setPositiveButton("否", new CancelQuitListener(this, dialog));
			dialog.show();
		}
	}

}
