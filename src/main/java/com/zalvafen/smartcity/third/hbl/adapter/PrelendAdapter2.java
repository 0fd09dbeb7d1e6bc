/*
 * Adapts a raw List of Prelend records to rows of the book-info list item layout. Each row shows
 * the book name, the register date, the handle date and a status label. getView reuses recycled
 * rows through a PrelendViewHolder2 stored in the view's tag. addPrelends appends more records to
 * the same list and refreshes the view.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.domain.Prelend;

import java.util.List;

public class PrelendAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private List prelends;

	public PrelendAdapter2(Context context, List prelends) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.prelends = prelends;
	}

	public Prelend getPrelend(int position) {

		// The cast is unchecked, so the list must hold only Prelend objects or a
		// ClassCastException is thrown.
		return (Prelend) prelends.get(position);

	}

	public void addPrelends(List prelends) {

		// A null or empty batch is ignored and sends no notification, so the list is not redrawn.
		if (prelends != null && !prelends.isEmpty()) {
			this.prelends.addAll(prelends);
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return prelends == null ? 0 : prelends.size();
	}

	@Override
	public Object getItem(int position) {
		return getPrelend(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrelendViewHolder2 holder;
		if (convertView == null) {
			holder = new PrelendViewHolder2(this);
			// Only new rows inflate the layout and look up their views; recycled rows take the
			// holder from their tag instead.
			convertView = inflater.inflate(
					R.layout.ext_hbl_bookinfo_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.top_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.bookinfo_list_item_subtitle);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.bookinfo_list_item_detail);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.bookinfo_list_item_status);
			convertView.setTag(holder);
		} else {
			holder = (PrelendViewHolder2) convertView.getTag();
		}

		Prelend prelend = getPrelend(position);
		holder.titleView.setText(prelend.bookName);
		holder.subtitleView.setText(prelend.registerDateStr);
		holder.detailView.setText(prelend.handleDateStr);

		int status = 0;

		// Map the prelend state code to its status label
		switch (prelend.state) {
		case 0:
			status = R.string.hbl_prelend_status_preparing;
			break;
		case 1:
			status = R.string.hbl_prelend_status_confimed;
			break;
		case 2:
			status = R.string.hbl_prelend_status_printed;
			break;
		case 3:
			status = R.string.hbl_prelend_status_lended;
			break;
		case 4:
			status = R.string.hbl_prelend_status_noantecipated;
			break;
		case 5:
			status = R.string.hbl_prelend_status_damage;
			break;
		case 6:
			status = R.string.hbl_prelend_status_twobook;
			break;
		case 7:
			status = R.string.hbl_prelend_status_nostock;
			break;
		case 9:
			status = R.string.hbl_prelend_status_registered;
			break;
		default:
			status = R.string.hbl_unknow;

		}

		// status is a string resource ID, so setText loads the localized label.
		holder.statusView.setText(status);

		return convertView;
	}

}
