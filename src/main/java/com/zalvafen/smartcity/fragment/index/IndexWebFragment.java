/*
 * Hosts one of two community fragments in web_container, chosen from the user's city name in
 * UserSession. onStart makes the first choice once, and refreshCity re-reads the city name and
 * switches fragments when the choice changes.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;

public class IndexWebFragment extends Fragment {
    
    private Activity activity;
    
    /**
     * Limits the onStart setup to the first start.
     */
    private Boolean started = false;
    
    private String cityName;
    
    private Fragment fallbackFragment, cityFragment;
    
    private View contentView;
    
    /**
     * Replaces the container only when the wanted kind of fragment is not already held, so
     * repeated calls for the same city do nothing. Clearing the other field lets a later city
     * change swap back. commitAllowingStateLoss lets the swap proceed even after the activity has
     * saved its state.
     */
    private void switchFragment() {
        FragmentTransaction transaction = ((FragmentActivity) activity)
                .getSupportFragmentManager().beginTransaction();
        // this city has its own community page, every other city uses the generic one
        if ("\u54b8\u5b81\u5e02".equals(cityName)) {
            if (cityFragment == null) {
                cityFragment = new MyCommunityFragment();
                transaction.replace(R.id.web_container, cityFragment, "webview")
                        .commitAllowingStateLoss();
                fallbackFragment = null;
            }
        }
        else {
            if (fallbackFragment == null) {
                fallbackFragment = new CommunityFragment();
                transaction.replace(R.id.web_container, fallbackFragment, "webview")
                        .commitAllowingStateLoss();
                cityFragment = null;
            }
        }
    }

    public void refreshCity() {
        cityName = UserSession.getInstance().getCityName();
        switchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.index_webview, container, false);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            activity = getActivity();
            cityName = UserSession.getInstance().getCityName();
            switchFragment();
            started = true;
        }
    }
}
