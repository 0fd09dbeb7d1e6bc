/*
 * Switches CarMainActivity's bottom tabs. Each check change starts a background thread that calls
 * updateTabState. It then shows the fragment for the checked tab and hides the other two in one
 * transaction. The home fragment comes from the activity, while the order and order list fragments
 * are passed in at construction. Choosing the order or order list tab while UserSession reports no
 * login calls LoginUtil.startLogin with the activity and 0.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.widget.RadioGroup;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.order.OrderFragment;
import com.zalvafen.smartcity.third.carinspection.orderlist.OrderListFragment;
import com.zalvafen.smartcity.third.carinspection.utils.LoginUtil;

/**
 * Tab切换事件
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener{
	final CarMainActivity activity;
	private final OrderFragment orderFragment;
	private final OrderListFragment orderListFragment;
	
	TabCheckedListener(CarMainActivity activity,
			OrderFragment orderFragment, OrderListFragment orderListFragment){
		this.activity = activity;
		this.orderFragment = orderFragment;
		this.orderListFragment = orderListFragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	    // updateTabState runs on its own thread for every change, separately from the fragment
	    // swap below.
	    new Thread(new TabUpdateRunnable(this)).start();
	
	    
	    // Tabs are matched by the activity's view ids; an id that matches none of the three
	    // changes no fragment.
	    if (checkedId == activity.homeTab.getId()) {
	    	android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(activity.homeFragment);
            fragmentTransaction.hide(orderFragment);
            fragmentTransaction.hide(orderListFragment);
            fragmentTransaction.commit();
        } 
	    else if (checkedId == activity.orderTab.getId()) {
	    	android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(activity.homeFragment);
            fragmentTransaction.show(orderFragment);
            fragmentTransaction.hide(orderListFragment);
            fragmentTransaction.commit();
            
            // The fragment switch is committed before this check, so the tab changes even when
            // login is started.
            if (!UserSession.getInstance().isLoggedIn()) {
            	LoginUtil.startLogin(activity, 0);
    		}
        } 
	    else if (checkedId == activity.orderListTab.getId()) {
	    	android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(activity.homeFragment);
            fragmentTransaction.hide(orderFragment);
            fragmentTransaction.show(orderListFragment);
            fragmentTransaction.commit();
            
            if (!UserSession.getInstance().isLoggedIn()) {
				LoginUtil.startLogin(activity, 0);
		}
		}
	}

}
