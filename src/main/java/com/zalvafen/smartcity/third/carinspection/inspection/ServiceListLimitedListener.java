/*
 * Click listener for the limited card in ServiceListFragment. It builds an intent from the
 * fragment's host activity and starts LimitedActivity via the fragment's own startActivity.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.view.View;

class ServiceListLimitedListener implements View.OnClickListener{
	final ServiceListFragment fragment;
	
	ServiceListLimitedListener(ServiceListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(), LimitedActivity.class);
		this.fragment.startActivity(intent);
	}

}
