/*
 * A fragment that shows the topic list for the "newest" category inside its own layout: it keeps
 * one CollegeWeiboHotTopicListActivity instance and places it in the college_weibo_topic_fragment
 * container whenever that instance is not yet added. Its own root view is inflated once in
 * onCreate and detached from any old parent before onCreateView returns it.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;

public class CollegeWeiboLatestTopicListActivity extends Fragment {

	private View rootView;
	private Context context;
	private CollegeWeiboHotTopicListActivity topicFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = getActivity()
				.getLayoutInflater()
				.inflate(
						R.layout.college_weibo_latest_topic,
						(ViewGroup) getActivity().findViewById(R.id.container),
						false);
		context = getActivity();
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstancesState) {
		if (topicFragment == null) {
			topicFragment = CollegeWeiboHotTopicListActivity.newInstance("newest");
		}
		// The same instance is kept across calls, so it is put in only while it is not
		// already added.
		if (!topicFragment.isAdded()) {
			// getFragmentManager returns the manager of the activity this fragment is attached to,
			// not this fragment's child manager.
			getFragmentManager()
					.beginTransaction()
					.replace(R.id.college_weibo_topic_fragment, topicFragment).commit();
		}
		ViewGroup parentView = (ViewGroup) rootView.getParent();
		if (parentView != null) {
			parentView.removeView(rootView);
		}
		return rootView;
	}

}
