/*
 * Handles taps on the fragment's menu grid by showing a short toast with the tapped position,
 * using the context the fragment saved in onCreate.
 */
package com.zalvafen.smartcity.college.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityGridFragment grid;

	GridItemClickListener(ActivityGridFragment grid) {
		this.grid = grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String msg = "index = " + position;
		Toast.makeText(grid.context, msg, Toast.LENGTH_SHORT).show();
	}

}
