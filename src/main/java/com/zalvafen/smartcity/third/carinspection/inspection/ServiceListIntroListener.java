/*
 * Click listener for the intro card in ServiceListFragment. It builds an intent from the
 * fragment's host activity and starts IntroductActivity via the fragment's own startActivity.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.view.View;

class ServiceListIntroListener implements View.OnClickListener{
	final ServiceListFragment fragment;
	
	ServiceListIntroListener(ServiceListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(), IntroductActivity.class);
		this.fragment.startActivity(intent);
	}

}
