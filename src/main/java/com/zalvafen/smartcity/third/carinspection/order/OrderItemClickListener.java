/*
 * Opens a screen when an order row is tapped. The tapped position is moved back by one to index
 * the fragment's items. A valid item's fields are copied into a Bundle under short keys and passed
 * to OrderInforActivity. An invalid item opens ReservationActivity instead.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFragment listFragment;

    OrderItemClickListener(OrderFragment fragment) {
        listFragment = fragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        // the list has a header row, so positions are shifted by one
        i--;
        // Validity comes from OrderListLoader, which clears it when the reservation date is
        // missing or unreadable.
        if (((OrderItem) listFragment.items.get(i)).isValid()) {
            Bundle bundle = new Bundle();
            bundle.putString("name", ((OrderItem) listFragment.items.get(i)).getName());
            bundle.putString("num", ((OrderItem) listFragment.items.get(i)).getNum());
            bundle.putString("addr", ((OrderItem) listFragment.items.get(i)).getAddress());
            bundle.putString("time", ((OrderItem) listFragment.items.get(i)).getTime());
            bundle.putDouble("la", ((OrderItem) listFragment.items.get(i)).getLatitude());
            bundle.putDouble("lo", ((OrderItem) listFragment.items.get(i)).getLongitude());
            bundle.putString("money", ((OrderItem) listFragment.items.get(i)).getMoney());
            bundle.putString("carnum", ((OrderItem) listFragment.items.get(i)).getCarNum());
            bundle.putString("carid", ((OrderItem) listFragment.items.get(i)).getCarId());
            bundle.putBoolean("isdriver", ((OrderItem) listFragment.items.get(i)).isDriver());
            bundle.putBoolean("isdriverpay", ((OrderItem) listFragment.items.get(i)).isDriverPay());
            bundle.putInt("chargestatus", ((OrderItem) listFragment.items.get(i)).getChargeStatus());
            // The Intent is built from the fragment's host activity because a Fragment is not
            // itself a Context.
            Intent intent = new Intent(listFragment.getActivity(), OrderInforActivity.class);
            intent.putExtras(bundle);
            listFragment.getActivity().startActivity(intent);
        } else {
            // No extras are attached here, so the opened screen gets nothing about the tapped
            // item.
            Intent intent = new Intent(listFragment.getActivity(), ReservationActivity.class);
            listFragment.getActivity().startActivity(intent);
        }
    }
}
