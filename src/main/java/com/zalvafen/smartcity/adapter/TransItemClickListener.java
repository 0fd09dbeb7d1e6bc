/*
 * Handles a tap on one row of a TransAccountAdapter list, bound to the row's position when the
 * listener is created. At click time it reads the adapter's items and edit state. Based on whether
 * the adapter is editing and whether the item is a DrivingLicence or a CarTransRecord, it opens
 * either a search result screen or an edit screen, passing the item's fields as intent extras.
 * Edit screens are started for a result, with request code 4 for a licence and 5 for a car, and
 * get "WHAT" set to "edit" and the position as "index".
 */
package com.zalvafen.smartcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.rightmenu.account.AccountTransAddCarActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.AccountTransAddPeopleActivity;
import com.zalvafen.smartcity.activity.common.trans.TransSearchCarResultActivity;
import com.zalvafen.smartcity.activity.common.trans.TransSearchPeopleResultActivity;
import com.zalvafen.smartcity.bean.trans.CarTransRecord;
import com.zalvafen.smartcity.bean.trans.DrivingLicence;
import com.zalvafen.smartcity.bean.trans.TransPlaceholder;
import com.zalvafen.smartcity.utils.StatusClickListener;

class TransItemClickListener extends StatusClickListener {
	/**
	 * Fixed at creation; if the list changes later, the click acts on whatever item is now at this
	 * index.
	 */
	private final int position;
	final TransAccountAdapter adapter;

	TransItemClickListener(TransAccountAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The handler acts only when isRepeatedTap() returns false; otherwise the click does nothing.
		if (!isRepeatedTap()) {
			String id = null, userID = null, licencePlate = null, carType = null;
			String docId = null;
			String userName = null;
			// 非编辑状态下 点击跳转，注意类型判断
			if (!adapter.editState.editing) {
				// An item of any other type matches neither branch, and the tap does nothing.
				if (adapter.items.get(position) instanceof DrivingLicence) {
					Intent intent = new Intent();
					intent.setClass(adapter.context, TransSearchPeopleResultActivity.class);
					TransPlaceholder transPlaceholer = (TransPlaceholder) adapter.items.get(position);
					if (transPlaceholer instanceof DrivingLicence) {
						userID = ((DrivingLicence) transPlaceholer).getNumber();
						userName = ((DrivingLicence) transPlaceholer).getName();
						docId = ((DrivingLicence) transPlaceholer).getFileNumber();
					}
					// The licence search gets the number, file number and name, and no result is
					// awaited.
					intent.putExtra("UserDriveLicense", userID);
					intent.putExtra("DocNumber", docId);
					intent.putExtra("UserName", userName);
					adapter.context.startActivity(intent);
					((Activity) adapter.context).overridePendingTransition(2130968590, 2130968577);
				} else if (adapter.items.get(position) instanceof CarTransRecord) {
					TransPlaceholder transPlaceholer = (TransPlaceholder) adapter.items.get(position);
					if (transPlaceholer instanceof CarTransRecord) {
						licencePlate = ((CarTransRecord) transPlaceholer).getNumber();
						// The record's user id is held in userName and sent under the user-id keys
						// below.
						userName = ((CarTransRecord) transPlaceholer).getUserId();
						carType = ((CarTransRecord) transPlaceholer).getType();
						userID = ((CarTransRecord) transPlaceholer).getId();
					}

					// A car with a non-empty user id opens the search result screen; a null or
					// empty user id opens the add-car screen in edit mode with request code 5.
					if (userName != null && !userName.equals("")) {
						Intent intent = new Intent();
						intent.setClass(adapter.context, TransSearchCarResultActivity.class);
						intent.putExtra("TransCarNum", licencePlate);
						intent.putExtra("TransUserId", userName);
						intent.putExtra("TransCarType", carType);

						adapter.context.startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(adapter.context, AccountTransAddCarActivity.class);
						intent.putExtra("WHAT", "edit");
						intent.putExtra("index", position);
						intent.putExtra("CarNumber", licencePlate);
						intent.putExtra("UserId", userName);
						intent.putExtra("CarType", carType);
						intent.putExtra("id", userID);
						((Activity) adapter.context).startActivityForResult(intent, 5);
						((Activity) adapter.context).overridePendingTransition(2130968590, 2130968577);
					}
					((Activity) adapter.context).overridePendingTransition(2130968590, 2130968577);
				}
			}
			// 编辑状态下修改用户信息or车辆信息
			else {
				// While editing, a licence opens AccountTransAddPeopleActivity for request code 4
				// with its number, file number, name and id.
				if (adapter.items.get(position) instanceof DrivingLicence) {
					Intent intent = new Intent();
					intent.setClass(adapter.context, AccountTransAddPeopleActivity.class);
					TransPlaceholder transPlaceholer = (TransPlaceholder) adapter.items.get(position);
					if (transPlaceholer instanceof DrivingLicence) {
						userID = ((DrivingLicence) transPlaceholer).getNumber();
						docId = ((DrivingLicence) transPlaceholer).getFileNumber();
						userName = ((DrivingLicence) transPlaceholer).getName();
						id = ((DrivingLicence) transPlaceholer).getId();
					}
					intent.putExtra("WHAT", "edit");
					intent.putExtra("index", position);
					intent.putExtra("UserDriveLicense", userID);
					intent.putExtra("DocNumber", docId);
					intent.putExtra("UserName", userName);
					intent.putExtra("id", id);
					((Activity) adapter.context).startActivityForResult(intent, 4);
					((Activity) adapter.context).overridePendingTransition(2130968590, 2130968577);
				} else if (adapter.items.get(position) instanceof CarTransRecord) {

					// While editing, a car opens the same add-car screen and extras as the
					// empty-user-id case above, with request code 5.
					Intent intent = new Intent();
					intent.setClass(adapter.context, AccountTransAddCarActivity.class);
					TransPlaceholder transPlaceholer = (TransPlaceholder) adapter.items.get(position);
					if (transPlaceholer instanceof CarTransRecord) {
						licencePlate = ((CarTransRecord) transPlaceholer).getNumber();
						userName = ((CarTransRecord) transPlaceholer).getUserId();
						carType = ((CarTransRecord) transPlaceholer).getType();
						id = ((CarTransRecord) transPlaceholer).getId();
					}
					intent.putExtra("WHAT", "edit");
					intent.putExtra("index", position);
					intent.putExtra("CarNumber", licencePlate);
					intent.putExtra("UserId", userName);
					intent.putExtra("CarType", carType);
					intent.putExtra("id", id);
					((Activity) adapter.context).startActivityForResult(intent, 5);
					((Activity) adapter.context).overridePendingTransition(2130968590, 2130968577);
				}
			}
		}
	}
}
