/*
 * Opens the header module whose position is stored as the tapped view's tag. The tag text is
 * parsed as an index into indexData's header items, and the matching IndexAction builds its own
 * Intent. An index past the end of the list, or a null Intent, starts nothing.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.index.IndexAction;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

class IndexModuleClickListener extends StatusClickListener {
	final IndexFragment3 indexFragment;

	IndexModuleClickListener(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void onClick(View v) {
		// Proceeds only when the inherited isRepeatedTap() returns false.
		if (!super.isRepeatedTap()) {
			// 从TAG中取得该View对应的位置
			final int position = Integer.parseInt(v.getTag().toString());
			// indexData must already be loaded before a module can be tapped, since it is read
			// here without a null check.
			List<IndexAction> actions = indexFragment.indexData.getHeaderItems();

			if (actions != null && actions.size() > position) {
				IndexAction action = actions.get(position);
				LogUtil.log("模块", action.title + "," + action.type);
				Intent intent = action.createIntent(indexFragment.activity);
				if (intent != null) {
					indexFragment.startActivity(intent);
					indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		}
	}

}
