/*
 * Abstract list adapter holding a shared item list and an optional context; subclasses supply the
 * row views.
 */
package com.zalvafen.smartcity.third.college.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的列表适配器
 */
public abstract class BaseListAdapter extends BaseAdapter {
    private final String tag = "[BaseListAdapter]";
    public Context context;
    protected List items;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference without copying it, and it does not notify the view of
     * the change.
     */
    public void setItems(List data) {
        this.items = data;
    }

    public int getCount() {
        return this.items == null?0:this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The row position doubles as the item id.
     */
    public long getItemId(int position) {
        return (long) position;
    }
}
