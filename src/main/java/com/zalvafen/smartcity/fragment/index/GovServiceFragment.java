/*
 * Hosts a TemplateWebViewFragment that shows the page at baseUrl under a fixed title, with a
 * loading overlay. GovServiceWebCallback receives the page events and reads loadingLayout,
 * loadingImage, webFragment and baseUrl from this fragment, which is why those fields are
 * package-visible. carouselItems and handler are the fields CarouselLoader writes to and signals
 * through.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.List;

public class GovServiceFragment extends Fragment{	
	private Activity activity;
	private View rootView;
	private final int CODE_0 = 0,CODE_1 = 1,CODE_2 = 2, CODE_3 = 3, CODE_4 = 4, CODE_5 = 5;
	private final String categoryGov="XN_GOV",categoryAgent="XN_AGENT",categoryRes="XN_RES",categoryPub="XN_PUB";
	List carouselItems;
	RelativeLayout loadingLayout;
	ImageView loadingImage;
	TemplateWebViewFragment webFragment;
	Handler handler;
	private int currentIndex = 0;
	private Boolean resumed = false;
	private int retryCount = 4;
	/**
	 * Built when the fragment is constructed, so it exists before onCreateView hands it to the web
	 * fragment.
	 */
	private PageCallback webCallback = new GovServiceWebCallback(this);
	private Runnable carouselLoader = new CarouselLoader(this);
	String baseUrl = "http://203.0.113.1";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_gov_service,
				container, false);
		activity = getActivity();
		loadingLayout = (RelativeLayout)rootView.findViewById(R.id.layout_loading);
		((TextView)rootView.findViewById(R.id.guide_title)).setText("政务服务");
		// The overlay starts hidden; the web callback shows it while a page is loading.
		loadingLayout.setVisibility(View.GONE);
		loadingImage = (ImageView)rootView.findViewById(R.id.image_loading);
		// Casts the host to a support FragmentActivity and uses the activity's fragment manager,
		// not this fragment's child manager.
		android.support.v4.app.FragmentTransaction tran = ((android.support.v4.app.FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
		webFragment = TemplateWebViewFragment.newInstance(baseUrl, "政务服务", true, true, true);
		webFragment.setListener(webCallback);
		// Replaces whatever is in web_container under the tag webview. commitAllowingStateLoss
		// lets the commit run even after state was saved, but the change is lost if the activity
		// is restored.
		tran.replace(R.id.web_container, webFragment,"webview").commitAllowingStateLoss();
		return rootView;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if(resumed==false){
		}
		// Becomes true after the first onResume and stays true.
		resumed = true;
	}
}
