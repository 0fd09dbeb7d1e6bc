/*
 * Retries the grid load when the error text is tapped, showing the progress bar and hiding the
 * error before starting a new task.
 */
package com.zalvafen.smartcity.college.fragment;

import android.view.View;

class GridRetryClickListener implements View.OnClickListener {

	final ActivityGridFragment grid;

	GridRetryClickListener(ActivityGridFragment grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(View v) {
		grid.progressBar.setVisibility(View.VISIBLE);
		grid.errorView.setVisibility(View.GONE);
		grid.loadGrid();
	}

}
