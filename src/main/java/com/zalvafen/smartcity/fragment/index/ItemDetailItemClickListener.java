/*
 * Opens the market item detail screen for a tapped list row. The row map at the tapped position
 * must hold a college_id that parses as an int. That value is sent as the _itemid extra, and the
 * host activity then plays the right-to-left slide transition.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.market.activitys.ItemDetailActivity;

import java.util.List;
import java.util.Map;

class ItemDetailItemClickListener implements AdapterView.OnItemClickListener {

    private final IndexFragment2 fragment;
    private final List<Map<String, Object>> items;

    ItemDetailItemClickListener(IndexFragment2 f, List<Map<String, Object>> latest_itemlist) {
        this.fragment = f;
        this.items = latest_itemlist;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> map = items.get(position);
        // Parsing goes through toString, so Integer and numeric String values both work.
        int college_id = Integer.parseInt(map.get("college_id").toString());
        Intent it = new Intent();
        it.setClass(fragment.hostActivity, ItemDetailActivity.class);
        it.putExtra("_itemid", college_id);
        fragment.startActivity(it);
        fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
