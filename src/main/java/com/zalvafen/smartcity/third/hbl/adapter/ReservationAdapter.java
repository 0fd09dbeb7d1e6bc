/*
 * Adapts a raw List of Reservation records to simple list rows. Each row shows the book title, the
 * reservation date, the cancel date and a status label. Recycled rows reuse a SimpleViewHolder
 * stored in their tag. addReservations appends records to the same list and refreshes the view.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.domain.Reservation;

import java.util.List;

public class ReservationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List reservations;

	public ReservationAdapter(Context context, List reservations) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.reservations = reservations;
	}

	public Reservation getReservation(int position) {

		// The cast is unchecked, so any element that is not a Reservation throws a
		// ClassCastException.
		return (Reservation) reservations.get(position);

	}

	public void addReservations(List reservations) {

		// A null or empty batch changes nothing and triggers no redraw.
		if (reservations != null && !reservations.isEmpty()) {
			this.reservations.addAll(reservations);
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return reservations == null ? 0 : reservations.size();
	}

	@Override
	public Object getItem(int position) {
		return getReservation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleViewHolder holder;
		// Only new rows inflate the layout and look up their views; recycled rows fetch the holder
		// from their tag.
		if (convertView == null) {
			holder = new SimpleViewHolder();
			convertView = inflater.inflate(R.layout.ext_hbl_simple_list_item,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.top_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.simple_list_item_subtitle);
			holder.detail = (TextView) convertView
					.findViewById(R.id.simple_list_item_detail);
			holder.amount = (TextView) convertView
					.findViewById(R.id.simple_list_item_amount);
			convertView.setTag(holder);
		} else {
			holder = (SimpleViewHolder) convertView.getTag();
		}

		Reservation reservation = getReservation(position);
		holder.title.setText(reservation.book.title);
		holder.subtitle.setText(reservation.resDateText);
		holder.detail.setText(reservation.cancelDateText);

		int status = 0;

		// Map the reservation state code to its status label
		switch (reservation.rank) {
		case 0:
			status = R.string.hbl_reservation_status_arrival;
			break;
		case 1:
			status = R.string.hbl_reservation_status_waiting;
			break;
		case 2:
			status = R.string.hbl_reservation_status_inposition;
			break;
		case 3:
			status = R.string.hbl_reservation_status_cancelled;
			break;
		case 4:
			status = R.string.hbl_reservation_status_sleeping;
			break;
		default:
			status = R.string.hbl_unknow;

		}

		// The label goes into the amount view and is passed as a resource ID, so setText resolves
		// the string.
		holder.amount.setText(status);

		return convertView;
	}

}
