/*
 * Same shape as AccountPayState: two public flags that start false and are changed directly by
 * other classes.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

/**
 * AccountUtilMainActivity 使用的一组状态标记
 */
public class AccountQueryState {

    final AccountUtilMainActivity activity;

    public boolean selectable;

    public boolean queryable;

    public AccountQueryState(AccountUtilMainActivity activity) {
        this.activity = activity;
        this.selectable = false;
        this.queryable = false;
    }
}
