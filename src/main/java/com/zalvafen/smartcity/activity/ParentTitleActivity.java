package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.ActivityStack;
import com.zalvafen.smartcity.utils.ModuleActiveLogger;

/**
 * Registers every live instance in ActivityStack. Subclasses that override onCreate or onDestroy
 * must call super to keep the add and remove paired.
 */
public class ParentTitleActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}

	public void showParentTitle(){
		String paText=getIntent().getStringExtra("parent_title");
		String curText=getIntent().getStringExtra("sub_title");
		// Logs only when parent_title is present; sub_title may still be null.
		if(paText!=null){
			ModuleActiveLogger.logModuleActive(this,paText,curText);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key-down of Back finishes the activity and returns true, so the key is consumed. Other
		// keys get default handling.
		boolean result=true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
		}else{
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
