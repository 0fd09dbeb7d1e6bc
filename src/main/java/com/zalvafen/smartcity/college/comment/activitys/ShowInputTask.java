/*
 * Timer task scheduled 300 ms after the reply button is pressed; on the Timer's thread it fetches
 * the input method service, asks it to show the keyboard for the input field, then toggles the
 * soft input.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowInputTask extends TimerTask {  
    final CommentListActivity activity;

	ShowInputTask(CommentListActivity activity) {
		this.activity = activity;
	}

      
     @Override  
     public void run() {  
       // 弹出键盘  
    	activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
    	activity.inputMethodManager.showSoftInput(activity.inputEdit, 2);  
    	activity.inputMethodManager.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);  
     }  
}
