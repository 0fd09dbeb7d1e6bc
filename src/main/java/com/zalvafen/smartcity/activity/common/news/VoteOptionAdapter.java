/*
 * Supplies one grid cell per entry in normalIcons. Each cell shows that icon as its background and
 * the matching feelingLabels text.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class VoteOptionAdapter extends BaseAdapter {
	final NewsVoteActivity td;
	
	private Context context;
	private LayoutInflater inflater;
	
	VoteOptionAdapter( NewsVoteActivity newsVoteActivity, Context t ) {
		td = newsVoteActivity;
		this.context = t;
		this.inflater = LayoutInflater.from( this.context );
	}
	
	@Override
	public int getCount() {
		// The count comes from normalIcons, so feelingLabels needs at least as many entries for
		// getView to index.
		return td.normalIcons.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the adapter itself for every position; getView reads the icons and
		// labels by index instead.
		return this;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// A recycled view is reused as it is, and only its icon and label are rebound below.
		if (v == null) {
			v = new View(context);
			v = inflater.inflate(R.layout.listitem_vote_image, null);
		}
		Drawable icon = td.getBaseContext().getResources().getDrawable(td.normalIcons[position]);
		TextView smile = (TextView) v.findViewById( R.id.feeling_icon_smile );
		smile.setBackgroundDrawable(icon);
		TextView tx = (TextView) v.findViewById( R.id.feeling_label_title );
		tx.setText( td.feelingLabels[position] );
		return v;
	}
}
