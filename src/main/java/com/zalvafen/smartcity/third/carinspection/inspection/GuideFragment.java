/*
 * Fragment for the static service-guide page; onCreateView only inflates the guide layout without
 * attaching it and adds no further behaviour.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;

/*
 * 服务指南引导页面
 */

public class GuideFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.guide, container, false);
	}
}
