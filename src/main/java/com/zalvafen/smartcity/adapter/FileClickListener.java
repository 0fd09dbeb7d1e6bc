/*
 * Click handler for a guide row's file button: when isRepeatedTap() returns false, it parses the
 * stored file id as an int, opens NewsGovInfoListActivity with that int as the "id" extra and
 * applies the right-to-left slide transition.
 */
package com.zalvafen.smartcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsGovInfoListActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class FileClickListener extends StatusClickListener
{

	private final String fileId;
	final GuideListAdapter adapter;

	FileClickListener(GuideListAdapter adapter, String fileId)
	{
		this.adapter = adapter;
		this.fileId = fileId;
	}

	public void onClick(View v)
	{
		// Acts only when isRepeatedTap() returns false.
		if(!super.isRepeatedTap()) {
			Intent i = new Intent();
			i.setClass(adapter.context, NewsGovInfoListActivity.class);
			// Integer.parseInt throws NumberFormatException unless fileId is a decimal int string;
			// for example, "42" becomes 42.
			i.putExtra("id", Integer.parseInt(fileId));
			adapter.context.startActivity(i);
			((Activity)adapter.context).overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left);
		}
	}

}
