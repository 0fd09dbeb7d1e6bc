/*
 * Opens AccountUtilAddOrQueryActivity in query mode for the tapped row, unless a repeated tap or
 * delete mode blocks it.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.StatusClickListener;

class AccountItemQueryListener extends StatusClickListener {

    final AccountUtilMainActivity activity;

    AccountItemQueryListener(AccountUtilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickView) {
        if (super.isRepeatedTap()) {
            return;
        }

        // loadCallback.selectable is set by the delete-mode toggle in AccountMainClickListener.
        if (activity.loadCallback.selectable) {
            return;
        }

        int position = Integer.parseInt(clickView.getTag().toString());
        if (position != -1) {
            MenuEntry record = activity.displayRecords.get(position);

            Intent intent = new Intent(activity, AccountUtilAddOrQueryActivity.class);
            intent.putExtra("tag", "query");// 表示是从查询方法进入的
            intent.putExtra("pay_type", activity.sourceType);
            // The row's url holds the account number or userInfo stored when the row was added,
            // and it is sent as the number to query.
            intent.putExtra("pay_number", record.getUrl());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
