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
	    new Thread(new TabUpdateRunnable(this)).start();
	
	    
	    if (checkedId == activity.homeTab.getId()) {
	    	android.support.v4.app.z fragmentTransaction = activity.e().a();
            fragmentTransaction.c(activity.homeFragment);
            fragmentTransaction.b(orderFragment);
            fragmentTransaction.b(orderListFragment);
            fragmentTransaction.a();
        } 
	    else if (checkedId == activity.orderTab.getId()) {
	    	android.support.v4.app.z fragmentTransaction = activity.e().a();
            fragmentTransaction.b(activity.homeFragment);
            fragmentTransaction.c(orderFragment);
            fragmentTransaction.b(orderListFragment);
            fragmentTransaction.a();
            
            if (!UserSession.getInstance().isLoggedIn()) {
            	LoginUtil.startLogin(activity, 0);
    		}
        } 
	    else if (checkedId == activity.orderListTab.getId()) {
	    	android.support.v4.app.z fragmentTransaction = activity.e().a();
            fragmentTransaction.b(activity.homeFragment);
            fragmentTransaction.b(orderFragment);
            fragmentTransaction.c(orderListFragment);
            fragmentTransaction.a();
            
            if (!UserSession.getInstance().isLoggedIn()) {
				LoginUtil.startLogin(activity, 0);
		}
		}
	}

}
