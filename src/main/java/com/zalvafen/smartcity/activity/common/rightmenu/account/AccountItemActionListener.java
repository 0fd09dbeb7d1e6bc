/*
 * Handles a tap on a list row's action view. It ignores repeated taps and taps made in delete
 * mode. Otherwise it hands the tapped record to activity.deleteRecord, but only for users whose id
 * is neither 0 nor 1000 and only when the record's icon is non-empty.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.text.TextUtils;
import android.view.View;

import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 条目上点击事件处理类
 */
class AccountItemActionListener extends StatusClickListener {

    final AccountUtilMainActivity activity;

    AccountItemActionListener(AccountUtilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickView) {
        if (super.isRepeatedTap()) {
            return;
        }

        // 删除模式下不响应
        if (activity.loadCallback.selectable) {
            return;
        }

        if (ClickGuard.isRepeatedTap()) {
            return;
        }

        // The view's tag holds the row index as text, and an index of -1 is ignored.
        int position = Integer.parseInt(clickView.getTag().toString());
        if (position != -1) {
            MenuEntry record = activity.displayRecords.get(position);
            if (activity.userType != 0 && activity.userType != 1000) {
                if (!TextUtils.isEmpty(record.getIcon())) {
                    activity.deleteRecord(activity.userType, record);
                }
            }
        }
    }
}
