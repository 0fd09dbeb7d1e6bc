/*
 * Inflates the service list layout and makes three views clickable. The limited card opens
 * LimitedActivity, the intro card opens IntroductActivity, and the view_more text gets
 * ServiceListMoreListener. Each listener receives this fragment, and the limited and intro
 * listeners start their activities through it.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class ServiceListFragment extends Fragment {

	private RelativeLayout limitedCard, introCard;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_service_list, container,
				false);
		limitedCard = (RelativeLayout) rootView.findViewById(R.id.limited_card);
		limitedCard.setOnClickListener(new ServiceListLimitedListener(this));
		TextView more = (TextView) rootView.findViewById(R.id.view_more);
		more.setOnClickListener(new ServiceListMoreListener(this));
		introCard = (RelativeLayout) rootView.findViewById(R.id.intro_card);
		introCard.setOnClickListener(new ServiceListIntroListener(this));
		return rootView;
	}
}
