/*
 * Opens the merchant detail screen for the tapped row, passing the row's shop_id as a long under
 * mid. No transition animation is set here.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.community.activity.ZoneMerchantDetailActivity;

import java.util.List;
import java.util.Map;

class MerchantItemClickListener implements AdapterView.OnItemClickListener {

    private final IndexFragment2 fragment;
    private final List<Map<String, Object>> items;

    MerchantItemClickListener(IndexFragment2 f, List<Map<String, Object>> items) {
        this.fragment = f;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> map = items.get(position);

        // shop_id must be stored as an Integer. It is widened to long through its decimal text, so
        // 42 becomes 42L.
        int shop_id = (Integer) map.get("shop_id");
        Intent it = new Intent();
        it.setClass(fragment.hostActivity, ZoneMerchantDetailActivity.class);
        it.putExtra("mid", Long.parseLong(String.valueOf(shop_id)));
        fragment.startActivity(it);
    }
}
