/*
 * Toggles the enabled flag of the tapped row, which the delete action in AccountMainClickListener
 * reads to pick the rows to remove, then redraws the list.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class AccountItemCheckListener extends StatusClickListener {

    final AccountUtilMainActivity activity;
    /**
     * Holds the state set by the latest tap; for example, a row that was off becomes on, and this
     * field then reads true.
     */
    boolean selected = false;

    AccountItemCheckListener(AccountUtilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickView) {
        if (super.isRepeatedTap()) {
            return;
        }

        int position = Integer.parseInt(clickView.getTag().toString());
        selected = !activity.displayRecords.get(position).isEnabled();
        activity.displayRecords.get(position).setEnabled(selected);
        activity.recordAdapter.notifyDataSetChanged();
    }
}
