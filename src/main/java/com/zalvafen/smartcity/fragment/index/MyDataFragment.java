/*
 * Embeds a TemplateWebViewFragment that shows the page at baseUrl under a fixed title, with a
 * loading overlay driven by MyDataWebCallback. onCreateView only inflates the layout. The views
 * are looked up and the web fragment is swapped into its container in onViewCreated, once the
 * layout exists.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;

public class MyDataFragment extends Fragment{
	private View rootView;
	/**
	 * Created with the fragment, so it is ready when initViews passes it to setListener.
	 */
	private PageCallback webCallback = new MyDataWebCallback(this);
	TemplateWebViewFragment webFragment;
	String baseUrl = "http://203.0.113.2:1001/wdsj/";
	RelativeLayout loadingLayout;
	ImageView loadingImage;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_my_data,
				container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View rootView,Bundle savedInstanceState){
		super.onViewCreated(rootView, savedInstanceState);
		initViews(rootView);
	}
	
	private void initViews(View rootView){
		Activity activity = this.getActivity();
		loadingLayout = (RelativeLayout)rootView.findViewById(R.id.layout_loading);
		((TextView)rootView.findViewById(R.id.guide_title)).setText("我的数据");
		// Hidden until the callback reports that a page is loading.
		loadingLayout.setVisibility(View.GONE);
		loadingImage = (ImageView)rootView.findViewById(R.id.myData_image_loading);
		// Requires a support FragmentActivity host; the web fragment goes into the activity's
		// manager, not this fragment's child manager.
		android.support.v4.app.FragmentTransaction tran = ((android.support.v4.app.FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
		webFragment = TemplateWebViewFragment.newInstance(baseUrl, "我的数据", true, true, true);
		webFragment.setListener(webCallback);
		// commitAllowingStateLoss avoids an exception if state was already saved, but this change
		// is dropped on restore.
		tran.replace(R.id.myData_web_container, webFragment,"webview").commitAllowingStateLoss();
	}
}
