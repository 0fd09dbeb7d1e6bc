/*
 * Fragment that builds its whole view in code. A full-size XListView, using the
 * linear_dash_line_green drawable as a one-pixel divider, sits above a hidden TextView in a
 * vertical, centred LinearLayout. The content string survives recreation because it is written to
 * the saved-state bundle under "TestFragment:Content" and read back in onCreate.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.ui.XListView;

public final class PlaceholderFragment extends Fragment {
	/**
	 * Keeps this default until a saved state supplies another value.
	 */
	private String content = "???";

	public static PlaceholderFragment newInstance(String content) {
		PlaceholderFragment fragment = new PlaceholderFragment();

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores content only when a saved bundle exists and holds the key, so a fresh start
		// keeps the default.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey("TestFragment:Content")) {
			content = savedInstanceState.getString("TestFragment:Content");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		XListView listView = new XListView(getActivity());
		listView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		listView.setDivider(getResources().getDrawable(
				R.drawable.linear_dash_line_green));
		listView.setDividerHeight(1);

		TextView emptyView = new TextView(getActivity());
		// Added as GONE, so it takes no space in the layout below the list.
		emptyView.setVisibility(View.GONE);

		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(listView);
		layout.addView(emptyView);

		return layout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TestFragment:Content", content);
	}
}
