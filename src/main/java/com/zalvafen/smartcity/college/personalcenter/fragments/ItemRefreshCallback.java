package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.widget.Toast;

import java.util.HashMap;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.R;

/**
 * Handles the result of a pull refresh. On failure the current list stays as it is.
 * refreshView.onRefreshComplete() is called on both paths.
 */
class ItemRefreshCallback extends ResultCallback {
	final ItemListFragment owner;

	ItemRefreshCallback(ItemListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(HashMap map, int errorcode) {
		switch (errorcode) {
		case 1:
			owner.adapter.setData(map);
			break;
		default:
			Toast
					.makeText(owner.getActivity(), R.string.list_load_more_failed,
							Toast.LENGTH_SHORT).show();
			break;
		}

		owner.refreshView.onRefreshComplete();
	}

}
