/*
 * Hosts the reservation screen: a two-tab header that switches between a map child and the
 * service-site list child inside one container, plus back and share buttons. onCreateView creates
 * both children or recovers them by tag and hides the list, so the map shows first. It hands this
 * fragment to TabCheckListener, BackClickListener and ShareClickListener so they can reach its
 * tabs, children and context. shareReservation launches the share screen for a result, and every
 * result that arrives here is forwarded to carListFragment, which handles the login reply.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;

import java.util.ArrayList;
import java.util.List;

public class ReservationFragment extends Fragment{
	public static boolean loaded=false;
	public static boolean paused=false;
	/**
	 * Set to the host activity at the end of onCreateView. BackClickListener casts it to Activity,
	 * and shareReservation builds its intent from it, so both depend on onCreateView having run.
	 */
	Context context;
	
	//两个切换框
    private RadioGroup tabGroup;
    RadioButton carTab;
    RadioButton reservationTab;
    
    //fragment管理器和事务
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    
    private List items=new ArrayList();  
    MapFragment secondaryFragment=null;
    CarListFragment carListFragment=null;
    
    private Boolean hasLoaded=false;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root=inflater.inflate(R.layout.fragment_reservation_main, container, false);
		
		/**
		 * 一、初始化主页面
		 */
		tabGroup=(RadioGroup)root.findViewById(R.id.tab_group);
		carTab=(RadioButton)root.findViewById(R.id.car_rbtn);
		reservationTab=(RadioButton)root.findViewById(R.id.reservation_rbtn);
		// Both children are created once, unless the manager still holds them, and added to the same container in one
		// transaction. TabCheckListener reuses these instances and relies on their isHidden state.
		fragmentManager=getFragmentManager();
		carListFragment=(CarListFragment)fragmentManager.findFragmentByTag("reservation_car_list");
		secondaryFragment=(MapFragment)fragmentManager.findFragmentByTag("reservation_map");
		if(carListFragment==null||secondaryFragment==null){
		carListFragment=new CarListFragment();
		secondaryFragment=new MapFragment();
		transaction=fragmentManager.beginTransaction();
		transaction.add(R.id.main_reservation_fragment_container, secondaryFragment, "reservation_map");
		transaction.add(R.id.main_reservation_fragment_container, carListFragment, "reservation_car_list");
		// Hiding the list in the same commit means the map is what first appears.
		transaction.hide(carListFragment);
		transaction.commit();
		}
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		
		((ImageView)root.findViewById(R.id.top_bar_reservation_back_button)).setOnClickListener(new BackClickListener(this));
		
		((ImageView)root.findViewById(R.id.top_bar_reservation_share_button)).setOnClickListener(new ShareClickListener(this));
		context=getActivity();
		
		return root;
	}
	/**
	 * 分享预约
	 */
	final void shareReservation(boolean silent){
		Intent intent = new Intent(context, ShareAllActivity.class);
		intent.putExtra("type", 8);
		intent.putExtra("id", -1);
		//标题
		intent.putExtra("title", "车辆预约年审");
		//文字
		intent.putExtra("text", "我在智慧武汉看到了“车辆预约年审”应用，太方便啦！");
		intent.putExtra("message_type",3);

		intent.putExtra("news_url","http://www.share-app.example/app/share/open_with?action=trans&id=5&cid=7");

		intent.putExtra("weibo", new byte[] { 8,10,0,1,3,9,4,5,6,7});
		// The silent flag travels as an extra; ShareClickListener always passes false.
		intent.putExtra("silent",silent);
		// Request code 0 comes back through onActivityResult below. CarListFragment ignores it
		// because it acts only on result code -1 (RESULT_OK), which the share screen never sets.
		startActivityForResult(intent, 0);
	}
	/**
	 * 接收从登陆窗口返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding is unconditional: every request code reaches carListFragment, which filters
		// on the result code and data itself.
		carListFragment.onActivityResult(requestCode, resultCode, data);
	}

}
