/*
 * Steps a rotating tip line through four sources in turn: 1 is recent transport records, 2 is the
 * single notice in dataHelper, 3 is the pendingList tips, and 4 is the allItems notices. The
 * arguments are the source just shown (from) and the position shown in it (to), where -2 means the
 * start of that source. For each item it shows, it sets roadInfoView's text together with that
 * source and position, and writes the source number plus an index or redirect into firstValueText
 * and secondValueText, which IndexQuickEntryClickListener reads on a tap. After a source's last
 * item, it sets both values to "-2" and passes roadInfoView an empty text with the next source and
 * -2, cycling 1, 2, 3, 4 and back to 1.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.api.TipItem;
import com.zalvafen.smartcity.bean.trans.TransRecord;
import com.zalvafen.smartcity.ui.OnPositionListener;

class IndexNavigationListener implements OnPositionListener {
	final IndexFragment3 indexFragment;

	IndexNavigationListener(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void onPosition(int from, int to) {
		switch (from) {
		case 1:
			// A null record list hands over directly to source 2.
			if (indexFragment.recentItems == null) {
				indexFragment.firstValueText.setText("-2");
				indexFragment.secondValueText.setText("-2");
				indexFragment.roadInfoView.setRoadInfo("", 2, -2);
				return;
			}

			// -2 asks for the first record. Later calls pass the index last shown, and the record
			// at to + 1 is displayed.
			if (-2 == to) {
				if (indexFragment.recentItems != null && indexFragment.recentItems.size() > 0) {
					TransRecord item = indexFragment.recentItems.get(0);
					String msg = item.name + " " + item.note;
					indexFragment.roadInfoView.setRoadInfo(msg, 1, 0);
					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("1");
					indexFragment.secondValueText.setText("0");
				} else {
					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("1");
					if (indexFragment.dataHelper == null && (indexFragment.pendingList == null || indexFragment.pendingList.size() == 0)
							&& (indexFragment.allItems == null || indexFragment.allItems.size() == 0)) {
						indexFragment.roadInfoView.setText("文字路况信息暂停服务");
						indexFragment.roadInfoView.setOnChangeTextListener(null);
					} else {
						indexFragment.roadInfoView.setRoadInfo("文字路况信息暂停服务", 2, -2);
					}
				}
			} else {
				// Example with 3 records: to 0 shows record 1, to 1 shows record 2, and to 2 is
				// the last index, so the line moves on to source 2.
				if (to == indexFragment.recentItems.size() - 1) {
					indexFragment.firstValueText.setText("-2");
					indexFragment.secondValueText.setText("-2");
					indexFragment.roadInfoView.setRoadInfo("", 2, -2);
				} else {
					TransRecord item = indexFragment.recentItems.get(to + 1);
					String msg = item.name + " " + item.note;

					indexFragment.roadInfoView.setRoadInfo(msg, 1, to + 1);

					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("1");
					indexFragment.secondValueText.setText((to + 1) + "");
				}
			}
			break;

		case 2:
			if (-2 == to) {
				if (indexFragment.dataHelper != null) {
					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("2");
					// For source 2 the stored value is dataHelper.getRedirect(), which the click
					// handler opens as a URL.
					indexFragment.secondValueText.setText(indexFragment.dataHelper.getRedirect());

					// Passing -1 marks the single notice as shown, so the next call with to -1
					// ends source 2.
					indexFragment.roadInfoView.setRoadInfo(indexFragment.dataHelper.getContent(), 2, -1);
				} else {
					indexFragment.firstValueText.setText("-2");
					indexFragment.secondValueText.setText("-2");
					indexFragment.roadInfoView.setRoadInfo("", 3, -2);
				}
			} else if (-1 == to) {
				indexFragment.firstValueText.setText("-2");
				indexFragment.secondValueText.setText("-2");
				indexFragment.roadInfoView.setRoadInfo("", 3, -2);
			}
			break;

		case 3:
			// A null pendingList moves on to source 4, and so does an empty list at -2.
			if (indexFragment.pendingList == null) {
				indexFragment.firstValueText.setText("-2");
				indexFragment.secondValueText.setText("-2");
				indexFragment.roadInfoView.setRoadInfo("", 4, -2);
				return;
			}

			if (-2 == to) {
				if (indexFragment.pendingList.size() > 0) {
					TipItem tip = indexFragment.pendingList.get(0);
					indexFragment.roadInfoView.setRoadInfo(tip.getTargetTitle(), 3, 0);
					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("3");
					indexFragment.secondValueText.setText("0");
				} else {
					indexFragment.firstValueText.setText("-2");
					indexFragment.secondValueText.setText("-2");
					indexFragment.roadInfoView.setRoadInfo("", 4, -2);
				}
			} else {
				if (to == indexFragment.pendingList.size() - 1) {
					indexFragment.firstValueText.setText("-2");
					indexFragment.secondValueText.setText("-2");
					indexFragment.roadInfoView.setRoadInfo("", 4, -2);
				} else if (to < indexFragment.pendingList.size()) {
					TipItem tip = indexFragment.pendingList.get(to + 1);
					indexFragment.roadInfoView.setRoadInfo(tip.getTargetTitle(), 3, to + 1);
					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("3");
					indexFragment.secondValueText.setText("" + (to + 1));
				}
			}
			break;

		case 4:
			// A null or empty allItems wraps back to source 1.
			if (indexFragment.allItems == null) {
				indexFragment.firstValueText.setText("-2");
				indexFragment.secondValueText.setText("-2");
				indexFragment.roadInfoView.setRoadInfo("", 1, -2);
				return;
			}

			if (-2 == to) {
				if (indexFragment.allItems.size() > 0) {
					indexFragment.roadInfoView.setRoadInfo(indexFragment.allItems.get(0).getContent(), 4, 0);
					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("4");
					// Source 4 stores the notice's redirect rather than its index, and the tap
					// handler opens that value as a URL.
					indexFragment.secondValueText.setText(indexFragment.allItems.get(0).getRedirect());
				}

				else {
					indexFragment.firstValueText.setText("-2");
					indexFragment.secondValueText.setText("-2");
					indexFragment.roadInfoView.setRoadInfo("", 1, -2);
				}
			} else {
				if (to == indexFragment.allItems.size() - 1) {
					indexFragment.firstValueText.setText("-2");
					indexFragment.secondValueText.setText("-2");
					indexFragment.roadInfoView.setRoadInfo("", 1, -2);
				} else {
					indexFragment.roadInfoView.setRoadInfo(indexFragment.allItems.get(to + 1).getContent(), 4, to + 1);
					indexFragment.titleText.setText("温馨提示");
					indexFragment.firstValueText.setText("4");
					indexFragment.secondValueText.setText(indexFragment.allItems.get(to + 1).getRedirect());
				}
			}
			break;
		}
	}
}
