package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.List;

/**
 * 订单列表的适配器：检测站、预约日期、地址、车牌和支付状态
 */
public class OrderAdapter extends BaseAdapter {
	private Context context;
	private List orders;

	public OrderAdapter(Context context, List orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// 还没有载入订单时为null
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
		}
		OrderItem item = (OrderItem) orders.get(position);
		((TextView) convertView.findViewById(R.id.order_item_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.order_item_time)).setText("预约日期：" + item.getTime());
		((TextView) convertView.findViewById(R.id.order_item_address)).setText(item.getAddress());
		((TextView) convertView.findViewById(R.id.order_item_car_number)).setText(item.getCarNum());
		TextView status = (TextView) convertView.findViewById(R.id.order_item_status);
		if (item.getChargeStatus() == 1) {
			status.setText("已支付");
			status.setBackgroundResource(R.drawable.all_select_notice_green_2);
		} else {
			status.setText("未支付");
			status.setBackgroundResource(R.drawable.order_item_red_backgroud);
		}
		return convertView;
	}
}
