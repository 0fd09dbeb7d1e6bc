/*
 * Applies the server's reply to deleting the selected pay accounts on AccountUtilMainActivity. It
 * holds the entries that were not selected, and on success makes them both the displayed list and
 * the current tab's cached list, so deleted rows disappear only once the server confirms. Every
 * outcome ends with updateVisibility(false, ...) on the displayed list.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.widget.Toast;

import com.zalvafen.smartcity.api.RequestCallback;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除缴费账号请求的回调
 */
class AccountDeleteCallback extends RequestCallback {

    final AccountMainClickListener parentListener;
    /**
     * 删除后保留的记录
     */
    private final LinkedList<MenuEntry> list;

    /**
     * list holds the unselected rows that AccountMainClickListener collected at delete time; for
     * example, rows A, B and C with A and C ticked give list [B].
     */
    AccountDeleteCallback(AccountMainClickListener parentListener, LinkedList<MenuEntry> list) {
        this.parentListener = parentListener;
        this.list = list;
    }

    @Override
    public void onStart() {
        Toast.makeText(parentListener.activity, "", 0).show();
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String retcode = json.getString("retcode");
            if (retcode.equals("1")) {
                // 删除成功
                parentListener.activity.displayRecords.clear();
                parentListener.activity.displayRecords.addAll(list);
                parentListener.activity.recordAdapter.notifyDataSetChanged();

                // 更新Tab页面缓存
                if (parentListener.activity.sourceType.equals("2")) {
                    parentListener.activity.typeTwoSelected.clear();
                    parentListener.activity.typeTwoSelected.addAll(list);
                } else
                if (parentListener.activity.sourceType.equals("1")) {
                    parentListener.activity.typeOneSelected.clear();
                    parentListener.activity.typeOneSelected.addAll(list);
                }

                // 设置可用
                if (parentListener.activity.clearButton.isShown()) {
                    parentListener.activity.tabButtonTwo.setClickable(true);
                    parentListener.activity.tabButtonOne.setClickable(true);
                }
                Toast.makeText(parentListener.activity, "", 0).show();
            } else {
                // 删除失败
                Toast.makeText(parentListener.activity, "", 0).show();
            }
        } catch (JSONException e) {
            Toast.makeText(parentListener.activity, "", 0).show();
        }
        parentListener.activity.updateVisibility(false, parentListener.activity.displayRecords);
    }
}
