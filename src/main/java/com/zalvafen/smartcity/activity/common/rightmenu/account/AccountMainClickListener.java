/*
 * Dispatches taps on the main pay-account screen by view id: back, the two tabs, add, a toggle of
 * every row's selection, delete, and the delete-mode toggle. Tabs "2" and "1" each keep a cached
 * list and a loaded flag on resultCallback. A tab fetches from the server only when its flag is
 * false and the user id is neither 0 nor 1000. Deleting splits the shown rows by their enabled
 * flag: server-backed users wait for AccountDeleteCallback to update the list, while local users
 * see the change at once.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.api.UserAccountApi;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.LinkedList;

class AccountMainClickListener extends StatusClickListener {

    final AccountUtilMainActivity activity;

    AccountMainClickListener(AccountUtilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (super.isRepeatedTap()) {
            return;
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.user_info_back:
                // 处理返回按钮点击事件
                activity.finish();
                activity.overridePendingTransition(0, R.anim.push_right_out);
                break;

            case R.id.account_utils_electricity:
                activity.sourceType = "2";
                activity.recordAdapter.setType(activity.sourceType);
                activity.selectTab(activity.sourceType);
                // The view is updated against the tab's cached list before any fetch, so an
                // unloaded tab first shows whatever its cache holds.
                activity.updateVisibility(true,
                activity.typeTwoSelected);
                // queryable is this tab's loaded flag, which AccountListCallback sets after a
                // successful fetch.
                if (activity.resultCallback.queryable) {
                    // 已加载过，直接显示
                    activity.showRecords(activity.typeTwoSelected);
                } else {
                    // Users with id 0 or 1000 keep their accounts only locally, so their cache is
                    // shown without a request.
                    if (activity.userType == 0 || activity.userType == 1000) {
                        activity.showRecords(activity.typeTwoSelected);
                    } else {
                        // 尚未加载过，先从服务端获取
                        activity.syncRecords();
                    }
                }
                break;

            case R.id.account_utils_water:
                activity.sourceType = "1";
                activity.recordAdapter.setType(activity.sourceType);
                activity.selectTab(activity.sourceType);
                activity.updateVisibility(true, activity.typeOneSelected);
                // Tab "1" uses selectable as its loaded flag in the same way.
                if (activity.resultCallback.selectable) {
                    activity.showRecords(activity.typeOneSelected);
                } else {
                    if (activity.userType == 0 || activity.userType == 1000) {
                        activity.showRecords(activity.typeOneSelected);
                    } else {
                        activity.syncRecords();
                    }
                }
                break;

            case R.id.account_info_add:
                // 处理“添加新缴费账号”的点击事件
                Intent intent = new Intent(activity.context, AccountUtilAddOrQueryActivity.class);
                intent.putExtra("tag", "add");
                intent.putExtra("pay_type", activity.sourceType);
                // Request code 1000 tags the reply; on a successful add, the screen returns the
                // new entry under addPayStruct.
                activity.startActivityForResult(intent, 1000);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.user_info_register:
                // 切换全部条目的选中状态
                String action = activity.addButton.getText().toString().trim();
                activity.addButton.setText(action.equals("") ? "" :
                        "");
                for (int i = 0; i < activity.displayRecords.size(); i++) {
                    MenuEntry entry = activity.displayRecords.get(i);
                    // Every shown row gets the same enabled value, decided by the button label as
                    // read before it was changed; AccountItemCheckListener toggles rows one at a
                    // time instead.
                    entry.enabled = !action.equals("");
                }
                activity.recordAdapter.notifyDataSetChanged();
                break;

            case R.id.user_info_query:
                // 处理“删除账号”的点击事件
                // 遍历当前显示列表，取出被选中的和未被选中的两个列表
                LinkedList<MenuEntry> tempRemove = new LinkedList<MenuEntry>();// 未选中的
                LinkedList<MenuEntry> removeList = new LinkedList<MenuEntry>();// 选中的
                for (int i = 0; i < activity.displayRecords.size(); i++) {
                    MenuEntry record = activity.displayRecords.get(i);
                    // For example, rows A, B and C with A and C selected give removeList [A, C]
                    // and tempRemove [B].
                    if (record.enabled) {
                        removeList.add(record);
                    } else {
                        tempRemove.add(record);
                    }
                }
                activity.removeRecords(removeList);

                activity.replaceRecords(removeList);

                // Server-backed users keep the rows on screen until AccountDeleteCallback confirms
                // the delete, and it then shows tempRemove.
                if (activity.userType != 0 && activity.userType != 1000) {
                    UserAccountApi.deleteAccounts(activity.userType, activity.sourceType, removeList,
                            new AccountDeleteCallback(this, tempRemove));
                } else {
                    // 显示未被删除的记录
                    activity.displayRecords.clear();
                    activity.displayRecords.addAll(tempRemove);
                    activity.recordAdapter.notifyDataSetChanged();
                    activity.updateVisibility(false, activity.displayRecords);
                }
                break;

            case R.id.user_info_clear:
                // 切换删除模式，删除模式下Tab不可点击，并清除所有选中状态
                String displayText = activity.clearButton.getText().toString().trim();
                activity.clearButton.setText(displayText.equals("") ? "" :
                        "");
                if (displayText.equals("")) {
                    activity.tabButtonTwo.setClickable(false);
                    activity.tabButtonOne.setClickable(false);
                } else if (displayText.equals("")) {
                    activity.tabButtonTwo.setClickable(true);
                    activity.tabButtonOne.setClickable(true);
                }
                activity.updateVisibility(!displayText.equals(""), activity.displayRecords);
                // AccountItemActionListener and AccountItemQueryListener check this flag to ignore
                // row taps while delete mode is on.
                activity.loadCallback.selectable = displayText.equals("");
                for (int i = 0; i < activity.displayRecords.size(); i++) {
                    activity.displayRecords.get(i).checked = displayText.equals("");
                    // Every row's selection is cleared on each toggle, so a selection never
                    // survives entering or leaving delete mode.
                    activity.displayRecords.get(i).enabled = false;
                }
                activity.recordAdapter.notifyDataSetChanged();
                break;
        }
    }

}
