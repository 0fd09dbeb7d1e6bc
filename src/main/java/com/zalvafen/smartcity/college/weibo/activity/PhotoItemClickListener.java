/*
 * Handles taps on the compose screen's photo grid. The cell after the last bitmap is the add cell:
 * it hides the soft keyboard and builds a TransRestrictTabClickListener from the activity and the
 * grid. Any other cell opens the photo detail pager at that index.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.zalvafen.smartcity.utils.SelectedPhotos;

class PhotoItemClickListener implements AdapterView.OnItemClickListener{
	
	final CollegeWeiboPublishActivity publishActivity;
	
	PhotoItemClickListener(CollegeWeiboPublishActivity activity){
		publishActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id) {
		// The add cell sits after all photos, so its position equals the count of selected
		// bitmaps.
		if(pos == SelectedPhotos.bitmaps.size()) {
			InputMethodManager i = (InputMethodManager)
					publishActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus must be non-null here, since its window token is needed to hide the
			// keyboard.
			i.hideSoftInputFromWindow(publishActivity.getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
					
			TransRestrictTabClickListener photoAlert = new TransRestrictTabClickListener(publishActivity, 
					publishActivity, publishActivity.photoGrid);
		}
		else{
			Intent i = new Intent(publishActivity, CollegeWeiboPublishPhotoDetailActivity.class);
			i.putExtra("ID", pos);
			publishActivity.startActivity(i);
		}
	}
	
}
