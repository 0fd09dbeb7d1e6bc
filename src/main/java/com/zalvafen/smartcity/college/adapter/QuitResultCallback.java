package com.zalvafen.smartcity.college.adapter;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;

/**
 * Receives the outcome of the quit task that ConfirmQuitListener starts.
 */
final class QuitResultCallback extends ActionResultCallback{
	
	final JoinedActivitiesAdapter adapter;
	
	QuitResultCallback(JoinedActivitiesAdapter adapter){
		this.adapter = adapter;
	}
	

	@Override
	public void onResult(int result) {
		// Result 1 removes the selected activity and shows a success toast. Any other value sets
		// its status back to 0, so getView offers the quit button again, and shows a failure
		// toast.
		switch(result){
		case 1:
			if(adapter.selectedActivity != null ){
				adapter.activities.remove(adapter.selectedActivity);
				adapter.notifyDataSetChanged();
				Toast.makeText(adapter.context, R.string.msg_quit_suc, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			adapter.selectedActivity.status = 0;
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.context, R.string.msg_quit_failed, Toast.LENGTH_SHORT).show();
			break;
		}
		// Cleared in every case so that QuitClickListener lets the next quit start.
		adapter.quitting = false;
		
	}

}
