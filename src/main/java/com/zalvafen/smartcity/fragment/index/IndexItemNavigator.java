/*
 * Drives the four-source text ticker on the home page: each time the ticker view reports the
 * source tag and index it just showed, onPosition picks the next entry and shows it through
 * setRoadInfo with its tag and index, or moves on to the next source. Source 1 is menuItems, 2 a
 * single notice from preferenceHelper, 3 cachedList titles and 4 leftMenuItems content.
 * roadTextView2 holds the current source tag and roadTextView3 the index or redirect of the shown
 * entry. Position -2 means start the source from its first entry; -1 marks the notice of source 2
 * as already shown.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.bean.trans.TransRecord;
import com.zalvafen.smartcity.ui.OnPositionListener;

class IndexItemNavigator implements OnPositionListener {

	final IndexFragment2 fragment;

	IndexItemNavigator(IndexFragment2 fragmentParam) {
		this.fragment = fragmentParam;
	}

	@Override
	public void onPosition(int tag, int position) {
		// An exhausted source writes -2 into both text views and calls setRoadInfo("", nextTag, -2),
		// so the ticker cycles 1 → 2 → 3 → 4 → 1.
		switch (tag) {
		case 1: {
			// With no menu list at all, source 1 is skipped whatever the position.
			if (null == fragment.menuItems) {
				fragment.roadTextView2.setText(String.valueOf(-2));
				fragment.roadTextView3.setText(String.valueOf(-2));
				fragment.roadInfoView.setRoadInfo("", 2, -2);
				break;
			}
			if (-2 == position) {
				if (null != fragment.menuItems
						&& fragment.menuItems.size() > 0) {
					TransRecord menuItem = fragment.menuItems
							.get(0);
					String desc = menuItem.name + " " + menuItem.note;
					fragment.roadInfoView.setRoadInfo(desc, 1, 0);

					fragment.roadTextView1.setText("温馨提示");
					fragment.roadTextView2.setText(String.valueOf(1));
					fragment.roadTextView3.setText(String.valueOf(0));

				} else {
					fragment.roadTextView1.setText("温馨提示");
					fragment.roadTextView2.setText(String.valueOf(1));
					// When no other source has anything either, the pause message is set as plain
					// text and the change listener is cleared instead of handing off to source 2.
					if (fragment.preferenceHelper == null
							&& (fragment.cachedList == null || fragment.cachedList
									.size() == 0)
							&& (fragment.leftMenuItems == null || fragment.leftMenuItems
									.size() == 0)) {
						fragment.roadInfoView.setText("文字路况信息暂停服务");
						fragment.roadInfoView.setOnChangeTextListener(null);
					} else {
						// Otherwise the message is shown once and the next report starts source 2.
						fragment.roadInfoView.setRoadInfo("文字路况信息暂停服务", 2, -2);
					}
				}
			} else if (position == fragment.menuItems.size() - 1) {
				fragment.roadTextView2.setText(String.valueOf(-2));
				fragment.roadTextView3.setText(String.valueOf(-2));
				fragment.roadInfoView.setRoadInfo("", 2, -2);
			} else {
				// The following entry is shown as name plus note, and its index comes back in the
				// next report.
				TransRecord menuItem = fragment.menuItems
						.get(position + 1);
				String desc = menuItem.name + " " + menuItem.note;
				fragment.roadInfoView.setRoadInfo(desc, 1, position + 1);

				fragment.roadTextView1.setText("温馨提示");
				fragment.roadTextView2.setText(String.valueOf(1));
				fragment.roadTextView3.setText(String.valueOf(position + 1));
			}
			break;
		}
		case 2:
			if (-2 == position) {
				if (null != fragment.preferenceHelper) {
					fragment.roadTextView1.setText("温馨提示");
					fragment.roadTextView2.setText(String.valueOf(2));
					fragment.roadTextView3.setText(fragment.preferenceHelper.getRedirect());
					// The notice is reported with -1, so its next report falls into the branch
					// below and hands off to source 3.
					fragment.roadInfoView.setRoadInfo(
							fragment.preferenceHelper.getContent(), 2,
							-1);
				} else {
					fragment.roadTextView2.setText(String.valueOf(-2));
					fragment.roadTextView3.setText(String.valueOf(-2));
					fragment.roadInfoView.setRoadInfo("", 3, -2);
				}
			} else if (-1 == position) {
				fragment.roadTextView2.setText(String.valueOf(-2));
				fragment.roadTextView3.setText(String.valueOf(-2));
				fragment.roadInfoView.setRoadInfo("", 3, -2);
			}
			break;
		case 3:
			if (null == fragment.cachedList) {
				fragment.roadTextView2.setText(String.valueOf(-2));
				fragment.roadTextView3.setText(String.valueOf(-2));
				fragment.roadInfoView.setRoadInfo("", 4, -2);
			} else {
				if (-2 == position) {
					if (fragment.cachedList.size() > 0) {
						fragment.roadInfoView.setRoadInfo(
								fragment.cachedList.get(0).getTargetTitle(), 3, 0);
						fragment.roadTextView1.setText("温馨提示");
						fragment.roadTextView2.setText(String.valueOf(3));
						fragment.roadTextView3.setText(String.valueOf(0));
					} else {
						fragment.roadTextView2.setText(String.valueOf(-2));
						fragment.roadTextView3.setText(String.valueOf(-2));
						fragment.roadInfoView.setRoadInfo("", 4, -2);
					}
				} else {
					// Index 2 of a 3-title list is the last one and hands off to source 4; an
					// index beyond the end matches neither branch and changes nothing.
					if (position == fragment.cachedList.size() - 1) {
						fragment.roadTextView2.setText(String.valueOf(-2));
						fragment.roadTextView3.setText(String.valueOf(-2));
						fragment.roadInfoView.setRoadInfo("", 4, -2);
					} else if (position < fragment.cachedList.size()) {
						fragment.roadInfoView
								.setRoadInfo(fragment.cachedList.get(position + 1).getTargetTitle(),
										3, position + 1);
						fragment.roadTextView1.setText("温馨提示");
						fragment.roadTextView2.setText(String.valueOf(3));
						fragment.roadTextView3.setText(String.valueOf(position + 1));
					}
				}
			}
			break;
		case 4: {
			if (null == fragment.leftMenuItems) {
				fragment.roadTextView2.setText(String.valueOf(-2));
				fragment.roadTextView3.setText(String.valueOf(-2));
				fragment.roadInfoView.setRoadInfo("", 1, -2);
			} else {
				if (-2 == position) {
					if (fragment.leftMenuItems.size() > 0) {
						fragment.roadInfoView.setRoadInfo(fragment.leftMenuItems.get(0).getContent(), 4, 0);
						fragment.roadTextView1.setText("温馨提示");
						fragment.roadTextView2.setText(String.valueOf(4));
						// Like the notice of source 2, this source puts the entry's redirect
						// rather than its index into roadTextView3.
						fragment.roadTextView3.setText(fragment.leftMenuItems.get(0).getRedirect());
					} else {
						fragment.roadTextView2.setText(String.valueOf(-2));
						fragment.roadTextView3.setText(String.valueOf(-2));
						fragment.roadInfoView.setRoadInfo("", 1, -2);
					}
				} else {
					if (position == fragment.leftMenuItems.size() - 1) {
						fragment.roadTextView2.setText(String.valueOf(-2));
						fragment.roadTextView3.setText(String.valueOf(-2));
						fragment.roadInfoView.setRoadInfo("", 1, -2);
					} else {
						fragment.roadInfoView.setRoadInfo(fragment.leftMenuItems.get(position + 1).getContent(), 4, position + 1);
						fragment.roadTextView1.setText("温馨提示");
						fragment.roadTextView2.setText(String.valueOf(4));
						fragment.roadTextView3.setText(fragment.leftMenuItems.get(position + 1).getRedirect());
					}
				}
			}
			break;
		}
		// Tags outside 1 to 4 are ignored.
		default:
			break;
		}
	}

}
