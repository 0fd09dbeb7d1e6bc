/*
 * Opens the module behind a tapped header entry. The view tag is an index into indexData's header
 * items, and the IndexAction at that index builds the Intent.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.index.IndexAction;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

class ModuleEntryClickListener extends StatusClickListener {

    private final IndexFragment2 fragment;

    ModuleEntryClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps reported by the base class end here.
        if (super.isRepeatedTap()) {
            return;
        }
        // 一度Module的处理
        int tag = Integer.parseInt(v.getTag().toString());

        List<IndexAction> list = fragment.indexData.getHeaderItems();
        // A null list, or a tag at or beyond the list size, ends the tap silently; for example,
        // tag 4 with four items.
        if (list == null || list.size() <= tag) {
            return;
        }
        IndexAction action = list.get(tag);
        // 打印Module的名称,类型
        LogUtil.log("模块", action.title + "," + action.type);
        Intent intent = action.createIntent(fragment.hostActivity);
        // createIntent may return null. In that case only the log line is written.
        if (intent != null) {
            fragment.startActivity(intent);
            fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
