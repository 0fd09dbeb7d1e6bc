/*
 * Hosts the car-inspection menu: it inflates six buttons that share one MenuClickListener, and it
 * relabels the login button from UserSession on each resume. When the authorization screen returns
 * a user, it starts a UserIdFetcher thread, whose outcome comes back through the LoginHandler. The
 * handler and callback fields are package-private and are used directly by those classes.
 */
package com.zalvafen.smartcity.third.carinspection.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;

public class MenuFragment extends Fragment {
	
	private Button loginButton;
	private Button introButton;
	private Button verityButton;
	private Button feedbackButton;
	private Button driverServiceButton;
	private Button callButton;
	
	/**
	 * Optional; MenuClickListener checks it for null before calling it.
	 */
	MenuCallback callback;
	
	/**
	 * Created with the fragment, so it is bound to the thread that builds the fragment;
	 * UserIdFetcher posts to it from its worker.
	 */
	Handler handler = new LoginHandler(this);
	public static String appKey = "YOUR_APP_KEY";
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (data != null) {
				// -1 is the fallback when the reply has no id, and negative ids stop here with no
				// lookup; the phone number is read from the name extra.
				int id = data.getIntExtra("id", -1);
				String phoneNum = data.getStringExtra("name");
				if (id < 0) {
					return;
				}
				
				Thread t = new Thread(new UserIdFetcher(this, phoneNum));
				t.start();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		
		loginButton = (Button) view.findViewById(R.id.login_button);
		verityButton = (Button) view.findViewById(R.id.verity_button);
		feedbackButton = (Button) view.findViewById(R.id.feedback_button);
		introButton = (Button) view.findViewById(R.id.introduction_button);
		driverServiceButton = (Button) view.findViewById(R.id.driver_service_button);
		callButton = (Button) view.findViewById(R.id.call_button);
		
		MenuClickListener listener = new MenuClickListener(this);
		
		loginButton.setOnClickListener(listener);
		introButton.setOnClickListener(listener);
		driverServiceButton.setOnClickListener(listener);
		callButton.setOnClickListener(listener);
		verityButton.setOnClickListener(listener);
		feedbackButton.setOnClickListener(listener);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		UserSession us = UserSession.getInstance();
		// Runs on every resume, so the label follows any session change made while another screen
		// was in front.
		if (us.isLoggedIn()) {
			loginButton.setText("用户：" + us.getUserName());
		} else {
			loginButton.setText("登 陆");
		}
	}

}
