/*
 * Handles the buttons of the merchant search screen by view id: back closes the screen, search
 * runs the typed keyword, and each of the five tabs runs its own label as the keyword.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ZoneMerchantSearchClickListener extends StatusClickListener {
	final ZoneMerchantSearchAmapActivity activity;

	ZoneMerchantSearchClickListener(ZoneMerchantSearchAmapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isRepeatedTap is not consulted here, so every tap acts; ids not listed fall through the
		// switch and do nothing.
		switch (v.getId()) {
		case R.id.amapSearch_back:
			this.activity.finish();
			this.activity.overridePendingTransition(0,
					R.anim.push_right_out);
			break;
		case R.id.amapSearch_search:
			this.activity.showSoftInput();
			String keyWord = this.activity.searchEdit
					.getText().toString().trim();
			// The keyword is trimmed first, so input of only spaces counts as empty and shows a
			// toast instead of searching.
			if (keyWord == null || keyWord.length() == 0) {
				Toast.makeText(this.activity.getApplicationContext(),
						"搜索关键词不能为空！", Toast.LENGTH_SHORT).show();
			} else {
				this.activity.searchAmap(keyWord);
			}
			break;
		// Each tab first copies its trimmed label into the search box so the box shows what was
		// searched, then searches that label directly with no emptiness check.
		case R.id.amapSearch_tab1:
			this.activity.searchEdit.setText(
					this.activity.tab1.getText().toString().trim());
			this.activity.searchAmap(this.activity.tab1
					.getText().toString().trim());
			break;
		case R.id.amapSearch_tab2:
			this.activity.searchEdit.setText(
					this.activity.tab2.getText().toString().trim());
			this.activity.searchAmap(this.activity.tab2
					.getText().toString().trim());
			break;
		case R.id.amapSearch_tab3:
			this.activity.searchEdit.setText(
					this.activity.tab3.getText().toString().trim());
			this.activity.searchAmap(this.activity.tab3
					.getText().toString().trim());
			break;
		case R.id.amapSearch_tab4:
			this.activity.searchEdit.setText(
					this.activity.tab4.getText().toString().trim());
			this.activity.searchAmap(this.activity.tab4
					.getText().toString().trim());
			break;
		case R.id.amapSearch_tab5:
			this.activity.searchEdit.setText(
					this.activity.tab5.getText().toString().trim());
			this.activity.searchAmap(this.activity.tab5
					.getText().toString().trim());
			break;
		}
	}

}
