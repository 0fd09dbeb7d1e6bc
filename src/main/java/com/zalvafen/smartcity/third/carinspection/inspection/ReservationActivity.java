/*
 * Hosts the reservation screens: a form, a calendar and a list fragment all go into one container
 * in onCreate, with only the form visible at first. The fragments, the three time-slot TextViews,
 * the help view and the vehicle violation text sit in public static fields, so other classes reach
 * them without a reference to this activity. The back image finishes the activity and the help
 * view opens HelpActivity.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.carinspection.reservation.ReservationFormFragment;
import com.zalvafen.smartcity.third.carinspection.reservation.ReservationFragment;
import com.zalvafen.smartcity.third.carinspection.reservation.ReservationFragment2;

public class ReservationActivity extends android.support.v4.app.FragmentActivity{

	private int itemId;
	public static ReservationFormFragment mainFragment;
	public static ReservationFragment2 listFragment;
	public static ReservationFragment calendarFragment ;
	public static TextView slotOneView, slotTwoView, slotThreeView;
	public static TextView helpView;
	/**
	 * Built when the class loads, while the three slot fields are still null, so onCreate writes
	 * indexes 0 to 2 itself.
	 */
	public static TextView[] slotViews = {slotOneView, slotTwoView, slotThreeView};
	/** 查询到的车辆违章信息，检查项列表显示它 */
	public static VehicleInfo vehicleInfo = new VehicleInfo();

	public static class VehicleInfo {
		public String violations = "";
	}
	
	public int getItemId(){
		return itemId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation);
		
		ImageView back = (ImageView) findViewById(R.id.reservation_back);
		back.setOnClickListener(new ReservationBackListener(this));
		
		// Read through getItemId; 0 when the intent has no "id" extra.
		itemId = getIntent().getIntExtra("id", 0);
		
		helpView = (TextView) findViewById(R.id.activity_help);
		helpView.setOnClickListener(new ReservationHelpListener(this));
		
		slotOneView = (TextView) findViewById(R.id.time_slot_one);
		slotTwoView = (TextView) findViewById(R.id.time_slot_two);
		slotThreeView = (TextView) findViewById(R.id.time_slot_three);
		slotViews[0] = slotOneView;
		slotViews[1] = slotTwoView;
		slotViews[2] = slotThreeView;
		
		helpView = (TextView) findViewById(R.id.activity_help);
		
		// All three fragments share fragment_container. Two are hidden in the same transaction, so
		// changing the visible screen later is a show/hide, not a replace.
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		
	    mainFragment = new ReservationFormFragment();
	    listFragment = new ReservationFragment2();
	    calendarFragment = new ReservationFragment();
	    
	    transaction.add(R.id.fragment_container, mainFragment);
	    transaction.add(R.id.fragment_container, calendarFragment);
	    transaction.add(R.id.fragment_container, listFragment);
	    transaction.hide(calendarFragment);
	    transaction.hide(listFragment);
	    transaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	int selectedTab = 0;
}
